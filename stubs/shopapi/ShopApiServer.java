/*
 * Stand-in for the shop's web API, which can't be had here. It runs on the JDK's own HTTP server
 * on a loopback port, loads its catalogue and customers from a JSON data file, answers the paths
 * that the app's ApiUrl builds with the keys that the app's models read, each answer wrapped in
 * {"Result": ...}, and keeps the codes, profile changes and view logs that the app sends in
 * memory. The app reaches it with http.proxyHost/http.proxyPort set to it, so each request names
 * the app's own host and is answered by its path.
 *
 * Start: java shopapi.ShopApiServer [data file, default stubs/shop-data.json] [port, default 0: a free one]
 */
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class ShopApiServer {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final int CODE_DAYS = 30;

    final JsonObject data;
    final JsonArray codes;
    final JsonArray logs = new JsonArray();
    final Random random = new Random();
    final HttpServer server;

    public ShopApiServer(String dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        codes = data.getAsJsonArray("Codes");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::Handle);
        server.start();
    }

    public int GetPort() {
        return server.getAddress().getPort();
    }

    public void Stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String dataFile = args.length > 0 ? args[0] : "stubs/shop-data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        ShopApiServer server = new ShopApiServer(dataFile, port);
        System.out.println("Shop API stand-in listening on 127.0.0.1:" + server.GetPort()
                + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.GetPort());
    }

    void Handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.startsWith("/img/")) {
                body = Image(path.substring("/img/".length()));
                type = "image/png";
            } else if (path.startsWith("/api/Product/")) {
                JsonObject answer = new JsonObject();
                answer.add("Result", Answer(path.substring("/api/Product/".length()), Query(uri.getRawQuery())));
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                throw new IllegalArgumentException("no such path: " + path);
            }
        } catch (RuntimeException e) {
            status = e instanceof IllegalArgumentException ? 404 : 500;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * The app percent-encodes its values as UTF-8, so only %XX escapes are decoded ("+" stays a
     * plus, as in a phone number).
     */
    static Map<String, String> Query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null)
            return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), Decode(pair.substring(eq + 1)));
        }
        return query;
    }

    static String Decode(String value) {
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized JsonElement Answer(String method, Map<String, String> q) {
        switch (method) {
            case "GetProductGroups":
                return GroupsUnder(Id(q, "parentId"));
            case "GetProducts": {
                double groupId = Id(q, "groupId");
                return Page(Filter("Products", "GroupId", groupId), q);
            }
            case "Search": {
                String key = Required(q, "key").toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonElement product : data.getAsJsonArray("Products"))
                    if (Text(product, "Name").toLowerCase(Locale.ROOT).contains(key))
                        found.add(product);
                return Page(found, q);
            }
            case "GetImageNames":
                return Find("Products", Id(q, "IdProduct")).getAsJsonArray("Images");
            case "GetSupplierProductAdress":
                return Find("Suppliers", Id(q, "supplierId")).getAsJsonArray("Branches");
            case "GenerateCode":
                return GenerateCode(Id(q, "productId"), Id(q, "userId"));
            case "GetGeneratedDiscountCodes":
                return CodesOf(Id(q, "userId"));
            case "Login":
                for (JsonElement customer : data.getAsJsonArray("Customers"))
                    if (Text(customer, "UserName").equals(q.get("userName"))
                            && Text(customer, "Password").equals(q.get("password")))
                        return customer;
                return JsonNull.INSTANCE;
            case "ChangeProfilData": {
                JsonObject customer = Find("Customers", Id(q, "id"));
                customer.addProperty("Name", Required(q, "name"));
                customer.addProperty("Phone", Required(q, "phone"));
                customer.addProperty("Address", Required(q, "address"));
                customer.addProperty("Birthday", Required(q, "birthdate"));
                customer.addProperty("Password", Required(q, "password"));
                return customer;
            }
            case "InsertProductGroupsLog":
            case "InsertProductLog": {
                JsonObject log = new JsonObject();
                log.addProperty("Kind", method);
                log.addProperty("Id", Id(q, method.equals("InsertProductLog") ? "productId" : "groupId"));
                log.addProperty("CustomerId", Required(q, "customerId"));
                log.addProperty("CreateDate", LocalDateTime.now().format(DATE));
                logs.add(log);
                return log;
            }
            default:
                throw new IllegalArgumentException("no such method: " + method);
        }
    }

    JsonArray GroupsUnder(double parentId) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : Filter("Groups", "ParentId", parentId)) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            group.addProperty("Count", ProductCount(group.get("Id").getAsDouble()));
            groups.add(group);
        }
        return groups;
    }

    /**
     * The products of a group and of every group below it.
     */
    int ProductCount(double groupId) {
        int count = Filter("Products", "GroupId", groupId).size();
        for (JsonElement child : Filter("Groups", "ParentId", groupId))
            count += ProductCount(child.getAsJsonObject().get("Id").getAsDouble());
        return count;
    }

    /**
     * One page (1-based pageNum of size products) of the given products, as the app's list rows.
     */
    JsonObject Page(JsonArray products, Map<String, String> q) {
        int pageNum = Integer.parseInt(Required(q, "pageNum"));
        int size = Integer.parseInt(Required(q, "size"));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(products.size(), pageNum * size); i++)
            list.add(Row(products.get(i).getAsJsonObject()));
        JsonObject page = new JsonObject();
        page.addProperty("TotalPageCount", (products.size() + size - 1) / size);
        page.add("List", list);
        return page;
    }

    JsonObject Row(JsonObject product) {
        JsonObject supplier = Find("Suppliers", product.get("SupplierId").getAsDouble());
        JsonArray images = product.getAsJsonArray("Images");
        JsonObject row = new JsonObject();
        row.add("Id", product.get("Id"));
        row.add("Name", product.get("Name"));
        row.add("Price", product.get("Price"));
        row.add("Description", product.get("Description"));
        row.add("CreateDate", product.get("CreateDate"));
        row.add("ImageURL", images.size() > 0 ? images.get(0) : JsonNull.INSTANCE);
        row.add("FK_PR_ProductGroup", product.get("GroupId"));
        row.add("GroupName", Find("Groups", product.get("GroupId").getAsDouble()).get("Name"));
        row.add("FK_SP_Supplier", supplier.get("Id"));
        row.add("SupplierName", supplier.get("Name"));
        row.add("SupplierURL", supplier.get("URL"));
        row.add("SupplierEmail", supplier.get("Email"));
        return row;
    }

    JsonObject GenerateCode(double productId, double customerId) {
        Find("Products", productId);
        Find("Customers", customerId);
        String code;
        do {
            code = String.format(Locale.ROOT, "%08X", random.nextInt() & 0x7fffffff);
        } while (CodeExists(code));
        LocalDateTime now = LocalDateTime.now();
        JsonObject discountCode = new JsonObject();
        discountCode.addProperty("Id", codes.size() + 1);
        discountCode.addProperty("Code", code);
        discountCode.addProperty("FK_CS_CustomerId", customerId);
        discountCode.addProperty("FK_SP_SupplierProductId", productId);
        discountCode.addProperty("CreateDate", now.format(DATE));
        discountCode.addProperty("EndDate", now.plusDays(CODE_DAYS).format(DATE));
        discountCode.addProperty("IsDeleted", 0);
        codes.add(discountCode);
        return discountCode;
    }

    boolean CodeExists(String code) {
        for (JsonElement existing : codes)
            if (Text(existing, "Code").equals(code))
                return true;
        return false;
    }

    JsonArray CodesOf(double customerId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : Filter("Codes", "FK_CS_CustomerId", customerId)) {
            JsonObject code = element.getAsJsonObject();
            JsonObject product = Find("Products", code.get("FK_SP_SupplierProductId").getAsDouble());
            JsonObject row = new JsonObject();
            row.add("Code", code.get("Code"));
            row.add("CreateDate", code.get("CreateDate"));
            row.add("EndDate", code.get("EndDate"));
            row.add("FK_CS_CustomerId", code.get("FK_CS_CustomerId"));
            row.add("SupplierProductName", product.get("Name"));
            row.add("SupplierName", Find("Suppliers", product.get("SupplierId").getAsDouble()).get("Name"));
            list.add(row);
        }
        return list;
    }

    /**
     * A small solid-colour PNG for each image name that a product lists; its colour follows the
     * name.
     */
    byte[] Image(String name) {
        boolean known = false;
        for (JsonElement product : data.getAsJsonArray("Products"))
            known |= product.getAsJsonObject().getAsJsonArray("Images").contains(new JsonPrimitive(name));
        if (!known)
            throw new IllegalArgumentException("no such image: " + name);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(name.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    JsonArray Filter(String table, String key, double value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table))
            if (row.getAsJsonObject().get(key).getAsDouble() == value)
                rows.add(row);
        return rows;
    }

    JsonObject Find(String table, double id) {
        JsonArray rows = Filter(table, "Id", id);
        if (rows.size() == 0)
            throw new IllegalArgumentException("no such row in " + table + ": " + id);
        return rows.get(0).getAsJsonObject();
    }

    static String Text(JsonElement row, String key) {
        return row.getAsJsonObject().get(key).getAsString();
    }

    static String Required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null)
            throw new IllegalArgumentException("missing parameter: " + name);
        return value;
    }

    /**
     * Ids arrive as the app writes its Double ids, e.g. "3.0".
     */
    static double Id(Map<String, String> q, String name) {
        try {
            return Double.parseDouble(Required(q, name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not an id: " + name);
        }
    }
}

/*
 * Builds the shop API request URLs by formatting fixed query templates with String.format. Each
 * template's first %s takes BaseUrl and the rest take the caller's arguments in order, while image
 * URLs use the Host root instead. Only the search, profile-change and login builders pass their
 * text through Uri.encode; the others insert their arguments as given.
 */
package com.cyledex.emallshopping.Api;

import android.net.Uri;

public class ApiUrl {
    private static final String Host = "http://shop-api.example"; //here should be your base url
    /**
     * Every API template starts from this /api/ path; image URLs use Host directly.
     */
    private static final String BaseUrl = Host + "/api/";
    private static final String ImageUrl = Host + "/img/%s";
    private static final String get_products_list = "%sProduct/GetProducts?groupId=%s&pageNum=%s&size=%s";
    private static final String get_productBy_name = "%sProduct/Search?key=%s&pageNum=%s&size=%s&";
    private static final String get_product = "%sProduct/GetProduct?productId=%s";
    private static final String get_product_groups_list = "%sProduct/GetProductGroups?parentId=%s&lang=%s";
    private static final String get_image_names = "%sProduct/GetImageNames?IdProduct=%s";
    private static final String get_discount_code = "%sProduct/GenerateCode?productId=%s&userId=%s";
    private static final String get_product_adress = "%sProduct/GetSupplierProductAdress?productId=%s&supplierId=%s";
    private static final String insert_product_group_log = "%sProduct/InsertProductGroupsLog?groupId=%s&customerId=%s";
    private static final String insert_product_log = "%sProduct/InsertProductLog?productId=%s&customerId=%s";
    private static final String get_login = "%sProduct/Login?userName=%s&password=%s";
    private static final String get_generated_discount_codes = "%sProduct/GetGeneratedDiscountCodes?userId=%s";
    /**
     * Placeholders must stay in the order GetCustomerSetUrl passes its arguments: base, id, name,
     * phone, address, birthdate, password.
     */
    private static final String set_customer_data = "%sProduct/ChangeProfilData?id=%s&name=%s&phone=%s&address=%s&birthdate=%s&password=%s";

    /**
     * Example: key "red shoes", page 1, size 20 gives BaseUrl +
     * "Product/Search?key=red%20shoes&pageNum=1&size=20&"; the ints fill %s through their string
     * form.
     */
    public static String GetProductByNameUrl(String key,int pageNum,int size)
    {
        return String.format(get_productBy_name, BaseUrl,Uri.encode(key),pageNum,size);
    }

    /**
     * Every value except the id is percent-encoded, so spaces or & in an address cannot split the
     * query.
     */
    public static String GetCustomerSetUrl(String id,String name,String phone,String address,String birthdate,String password)
    {
        return String.format(set_customer_data, BaseUrl,id,Uri.encode(name),Uri.encode(phone),Uri.encode(address),Uri.encode(birthdate),Uri.encode(password));
    }

    public static String GetGeneratedDiscountCodes(String userId)
    {
        return String.format(get_generated_discount_codes, BaseUrl, userId);
    }

    /**
     * Arguments go in unencoded, so callers pass plain ids and a language value.
     */
    public static String GetProductGroupsUrl(String parentId,String lang)
    {
        return String.format(get_product_groups_list, BaseUrl, parentId,lang);
    }

    public static String GetImageNamesUrl(String productId)
    {
        return String.format(get_image_names, BaseUrl, productId);
    }

    public static String GetDiscountCodeUrl(String productId,String userId)
    {
        return String.format(get_discount_code, BaseUrl, productId,userId);
    }

    public static String GetProductAdressUrl(String productId,String supplierId)
    {
        return String.format(get_product_adress, BaseUrl,productId,supplierId);
    }

    public static String GetInsertProductGroupsLogUrl(String groupId,String customerId){
        return String.format(insert_product_group_log,BaseUrl, groupId,customerId);
    }

    public static String GetProductsUrl(String groupId,String pageNum,String size){
        return String.format(get_products_list,BaseUrl, groupId,pageNum,size);
    }

    /**
     * Formats against Host rather than BaseUrl, so a name "a.jpg" yields Host + "/img/a.jpg"; the
     * name is not encoded.
     */
    public static String GetImageUrl(String imageName){
        return String.format(ImageUrl,imageName);
    }

    public static String GetInsertProductLogUrl(String productId,String customerId)
    {
        return String.format(insert_product_log,BaseUrl, productId,customerId);
    }

    public static String GetProductUrl(String productId){
        return String.format(get_product,BaseUrl, productId);
    }

    /**
     * Both user name and password are encoded before going into the query string.
     */
    public static String GetLoginUrl(String userName,String password){
        return String.format(get_login,BaseUrl, Uri.encode(userName),Uri.encode(password));
    }
}

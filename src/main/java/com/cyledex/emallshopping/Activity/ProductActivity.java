/*
 * Shows one product's details and lets a signed-in customer request a discount code for it. The
 * product object and a directory string come in through the intent, and InitComponents binds the
 * views that ReplaceData then fills. Two GET requests sent from onCreate answer asynchronously:
 * AddressListener fills the branch list and ImageNamesListener fills the image pager. The adapter
 * built by AddressListener stores its list in myList, which the branch click listener later
 * indexes to open a map. The customer is read once from preferences at creation, and the discount
 * button decides from that value whether to request a code or show a warning.
 */
package com.cyledex.emallshopping.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.chabbal.slidingdotsplash.SlidingSplashView;
import com.cyledex.emallshopping.Api.ApiUrl;
import com.cyledex.emallshopping.Api.JsonReguest;
import com.cyledex.emallshopping.Api.Services.GetDiscountCode;
import com.cyledex.emallshopping.Api.Services.GetImageNames;
import com.cyledex.emallshopping.Api.Services.GetSupplierAddress;
import com.cyledex.emallshopping.Constants;
import com.cyledex.emallshopping.ImageLoader.ImageLoader;
import com.cyledex.emallshopping.Model.Customer;
import com.cyledex.emallshopping.Model.SupplierProductAddress;
import com.cyledex.emallshopping.Model.VwSupplierProduct;
import com.cyledex.emallshopping.R;
import com.cyledex.emallshopping.Util.CustomSharedPreference;
import com.cyledex.emallshopping.Util.JsonParser;
import com.cyledex.emallshopping.Util.MainFunctions;
import com.cyledex.emallshopping.Util.ZoomOutPageTransformer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * Each listener below is a field, so it exists before onCreate passes it to JsonReguest.Send.
 */
public class ProductActivity extends AppCompatActivity {

    TextView product_name_tv;
    TextView product_ammount_tv;
    TextView supplier_name_tv;
    TextView url_tv;
    TextView product_address_tv;
    TextView product_directory_tv;
    ImageView backImageView;
    ImageView product_picture_img;
    ListView branchListView;
    TextView description_tv;
    ScrollView mainScrollView;
    Button backBtn;
    Customer customer;
    Button discount_code_btn;
    SlidingSplashView splashView;
    ViewPager mViewPager;
    TabLayout tabLayout;
    /**
     * Directory text taken from the intent extra under Constants.ProductDirectory and shown as-is
     * by ReplaceData.
     */
    String direc;
    LinearLayout website_linearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // The rest of onCreate and the discount click handler dereference product, so the starting
        // intent must carry this serializable extra.
        VwSupplierProduct product=(VwSupplierProduct) getIntent().getSerializableExtra(Constants.SelectedProductId);
        direc=getIntent().getStringExtra(Constants.ProductDirectory);
        // InitComponents must come first, because ReplaceData and the listeners write into the
        // view fields it assigns.
        InitComponents();
        ReplaceData(product);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Product id and supplier id are turned into strings for the URL builder; the reply
        // arrives later in AddressListener, not inline.
        String url = ApiUrl.GetProductAdressUrl( String.valueOf(product.getId()),String.valueOf(product.getFK_SP_Supplier()));
        JsonReguest.Send(getApplicationContext(), Request.Method.GET, url, AddressListener, null);

        url = ApiUrl.GetImageNamesUrl(String.valueOf(product.getId())) ;
        JsonReguest.Send(getApplicationContext(), Request.Method.GET, url, ImageNamesListener, null);

        // Read once here; null means no stored customer, and the click handler below keeps using
        // this snapshot until the activity is created again.
        customer=new JsonParser<Customer>().GetFromPreference(Customer.class,getApplicationContext(), Constants.CustomerData);
        discount_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a customer the code request goes out and DiscountCodeListener shows the
                // result; without one a warning dialog is shown and nothing is sent.
                if(customer!=null) {
                    String url = ApiUrl.GetDiscountCodeUrl(String.valueOf(product.getId()),String.valueOf(customer.getId()));
                    JsonReguest.Send(getApplicationContext(), Request.Method.GET, url, DiscountCodeListener, null);
                }else{
                    AlertDialog.Builder dialog= MainFunctions.ShowAlertDialog(ProductActivity.this,
                            ProductActivity.this.getResources().getString(R.string.warning),
                            ProductActivity.this.getResources().getString(R.string.get_discount_code_error),
                            true);
                    dialog.show();
                }
            }
        });

        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(ProductActivity.this, "heeey", Toast.LENGTH_SHORT).show();
            }
        });

        SetLanguage();

    }

    public void SetLanguage(){
        SharedPreferences sharedPreferences = CustomSharedPreference.Create(this);
        // Fallback here is "2", as in MainActivity; the stored value must parse as an int.
        String languageCode=sharedPreferences.getString(Constants.Language,"2");
        MainFunctions.ChangeLanguage(this,MainFunctions.GetLanguageName(Integer.parseInt(languageCode)));
    }
    /**
     * Set by the ProductAddressListAdapter constructor; it is the same list the adapter shows, so
     * list positions and click positions match.
     */
    private List<SupplierProductAddress> myList;

    Response.Listener<JSONObject> DiscountCodeListener=new Response.Listener<JSONObject>(){

        @Override
        public void onResponse(JSONObject response) {
            // A null parse result ends the callback without any dialog.
            GetDiscountCode discountCode=GetDiscountCode.parseJSON(response.toString());
            if (discountCode != null) {
                String code=discountCode.getResult().getCode();
                // The returned code becomes the dialog message under a localized title, with no
                // buttons added.
                AlertDialog.Builder builder = new AlertDialog.Builder(ProductActivity.this,R.style.AlertDialogStyle);
                builder.setTitle(ProductActivity.this.getResources().getString(R.string.get_discount_new_code))
                        .setMessage(code)
                        .show();


            }
        }
    };

    Response.Listener<JSONObject> AddressListener =new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            GetSupplierAddress supplierAddress=GetSupplierAddress.parseJSON(response.toString());
            if (supplierAddress != null) {
                List<SupplierProductAddress>list= supplierAddress.getResult();
                // Building the adapter also stores the list in myList and clears the address
                // header when the list is empty.
                ProductAddressListAdapter productAddressListAdapter=new ProductAddressListAdapter(list,getApplicationContext());
                branchListView.setAdapter(productAddressListAdapter);
                // Resets the outer scroll view to the top after the branch list has been filled.
                mainScrollView.scrollTo(0,0);
                mainScrollView.scrollTo(0,0);
                mainScrollView.scrollTo(0,0);
            }
        }
    };
    Response.Listener<JSONObject> ImageNamesListener =new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            GetImageNames getImageNames=GetImageNames.parseJSON(response.toString());
            if (getImageNames != null) {
                List<String> list= getImageNames.getResult();

                // For example, three names give three pages that each load their own image; an
                // empty list falls to the branch below.
                if(list.size()>0) {
                    ImageAdapter imageAdapter = new ImageAdapter(ProductActivity.this, list, true, list.size());
                    mViewPager.setAdapter(imageAdapter);
                }else {
                    // One page showing the placeholder image
                    ImageAdapter imageAdapter = new ImageAdapter(ProductActivity.this, list, false, 1);
                    mViewPager.setAdapter(imageAdapter);
                }

            }
        }
    };

    private  void InitComponents() {
        mViewPager = (ViewPager) findViewById(R.id.viewPageAndroid);
        // The first argument draws pages in reverse order while the transformer animates swipes.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // The tab strip is looked up inside the pager's own hierarchy, and autoRefresh true keeps
        // its dots in step with the adapter that ImageNamesListener sets later.
        tabLayout = (TabLayout) mViewPager.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager,true);
        discount_code_btn=(Button)findViewById(R.id.discount_code_btn);
        mainScrollView=(ScrollView)findViewById(R.id.mainScrollView);
        product_name_tv=(TextView)findViewById(R.id.product_name_tv);
        product_ammount_tv=(TextView)findViewById(R.id.product_ammount_tv);
        supplier_name_tv=(TextView)findViewById(R.id.supplier_name_tv);
        url_tv=(TextView)findViewById(R.id.urlTextView);
        product_directory_tv=(TextView)findViewById(R.id.product_directory_tv);
        backImageView =(ImageView) findViewById(R.id.backImageView);
        branchListView=(ListView)findViewById(R.id.branchListView);
        description_tv=(TextView)findViewById(R.id.description_tv);
        product_address_tv=(TextView)findViewById(R.id.product_address_tv);
        website_linearLayout=(LinearLayout)findViewById(R.id.website_linearLayout);
        branchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes myList, which backs the adapter, so the clicked row's
                // coordinates are used.
                String latitude=myList.get(position).getLatitude();
                String longitude=myList.get(position).getLongitude();

                // For latitude "40.4" and longitude "49.8" this builds geo:40.4,49.8?q=40.4,49.8;
                // the chooser lets the user pick which map app handles it.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"+ latitude + ","+ longitude +"?q="+ latitude + ","+ longitude));
                startActivity(Intent.createChooser(intent, "Launch Maps"));
            }
        });

    }

    private  void ReplaceData(VwSupplierProduct product){
        product_name_tv.setText(product.getName());
        // "#0.00" keeps at least one integer digit and exactly two decimals with no grouping, so
        // 0.5 becomes "0.50" and 1234.5 becomes "1234.50" before the currency string is appended.
        NumberFormat formatter = new DecimalFormat("#0.00");
        String ammount=formatter.format(product.getPrice())+" "+getResources().getString(R.string.aze_valute);
        product_ammount_tv.setText(ammount);
        supplier_name_tv.setText(product.getSupplierName());
        String url= product.getUrlSupplier();
        // With no supplier URL the website row only gets zero margins and url_tv keeps its layout
        // text; otherwise the display form is shown.
        if(url==null || url.isEmpty()){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, 0, 0, 0);
            website_linearLayout.setLayoutParams(params);
        }else {

            String urlDisplay=GetUrlDisplay(product.getUrlSupplier());
            url_tv.setText(urlDisplay);
        }
        product_directory_tv.setText(direc);
        description_tv.setText(product.getDescription());
    }

    public  String GetUrlDisplay(String url){
        url=url.replace("http://","").replace("https://","");
        String urlDisplay;
        if (url.contains("www")) {
            urlDisplay = url;
        } else {
            urlDisplay = "www." + url;
        }
        return urlDisplay ;
    }
    /**
     * Rows come from ProductActivity.myList instead of ArrayAdapter's own storage, because the
     * constructor points that outer field at the list passed in.
     */
    public class ProductAddressListAdapter extends ArrayAdapter<SupplierProductAddress> {

        /**
         * Scratch field that getView overwrites on every call; it does not hold its value between
         * calls.
         */
        View itemView;
        public ProductAddressListAdapter( List<SupplierProductAddress> List,Context context) {
            super(context, R.layout.product_address_layout, List);
            ProductActivity.this.myList=List;
            // An empty result blanks the address header text; the list itself then shows no rows.
            if(List.size()==0){
                product_address_tv.setText("");
            }
        }

        @Override
        public int getCount() {
            return ProductActivity.this.myList.size();
        }

        @Nullable
        @Override
        public SupplierProductAddress getItem(int position) {
            return ProductActivity.this.myList.get(position);
        }
        /**
         * Like itemView, reassigned on each getView call for the current position.
         */
        SupplierProductAddress address;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            itemView=convertView;
            address=ProductActivity.this.myList.get(position);
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            // A recycled convertView is reused and only a missing one is inflated; the four text
            // views are then looked up and overwritten for this position.
            if (itemView == null) {

                itemView = inflater.inflate(R.layout.product_address_layout, parent, false);
            }
            TextView cityTextView =(TextView)itemView.findViewById(R.id.cityTextView);
            TextView addressTextView =(TextView)itemView.findViewById(R.id.addressTextView);
            TextView phoneTextView =(TextView)itemView.findViewById(R.id.phoneTextView);
            TextView descriptionTextView =(TextView)itemView.findViewById(R.id.descriptionTextView);

            cityTextView.setText(address.getCityName());
            addressTextView.setText(address.getAddress());
            phoneTextView.setText(address.getPhone());
            descriptionTextView.setText(address.getDescription().toString());


            return itemView;

        }
    }
    /**
     * Page count comes from the caller rather than the list, so one placeholder page can be shown
     * when there are no names.
     */
    public class ImageAdapter extends PagerAdapter {
        Context mContext;
        List<String> imageNames;
        boolean hasImage;
        /**
         * Number of pages reported by getCount; when hasImage is false, imageNames is never read.
         */
        int size;

        ImageAdapter(Context context, List<String> imageNames,boolean hasImage,int size){
            mContext=context;
            this.imageNames=imageNames;
            this.hasImage=hasImage;
            this.size=size;
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            // A new loader is created for every page that is built.
            ImageLoader imageLoader=new ImageLoader(ProductActivity.this);
            if(hasImage){
                imageLoader.DisplayImage(ApiUrl.GetImageUrl(imageNames.get(position)),1,imageView);
            }else{
                imageView.setImageResource(R.drawable.noimage);
            }

            // The page is inserted at index 0 of the container; the pager positions it by the
            // adapter position.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added and returned for this
            // position.
            container.removeView((ImageView) object);
        }
    }

}

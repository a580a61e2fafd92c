/*
 * Browses a product catalogue in one ListView that shows either one level of product groups or a
 * paged list of products, fetched through JsonReguest with GroupListener and ProductListener as
 * the response callbacks. Tapping a group loads its subgroups or, for a container group, its
 * products, and a query submitted from the options menu loads products by name. The field level
 * counts depth from the root groups, product_group_dictionary caches each level's groups and
 * product_directs holds the breadcrumb names, so BackPressed can step up from the cache or refetch
 * the root. Paging state (part, totalPageCount, isLoadMore) drives the footer "more" button, which
 * appends the next page to current_products.
 */
package com.cyledex.emallshopping.Fragments;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyledex.emallshopping.Activity.ProductActivity;
import com.cyledex.emallshopping.Api.ApiUrl;
import com.cyledex.emallshopping.Api.JsonReguest;
import com.cyledex.emallshopping.Api.Services.GetPagedSupplierProducts;
import com.cyledex.emallshopping.Api.Services.GetProductGroups;
import com.cyledex.emallshopping.Constants;
import com.cyledex.emallshopping.ImageLoader.ImageLoader;
import com.cyledex.emallshopping.MainActivity;
import com.cyledex.emallshopping.Model.Customer;
import com.cyledex.emallshopping.Model.ProductGroup;
import com.cyledex.emallshopping.Model.VwSupplierProduct;
import com.cyledex.emallshopping.R;
import com.cyledex.emallshopping.Util.CustomSharedPreference;
import com.cyledex.emallshopping.Util.JsonParser;
import com.cyledex.emallshopping.Util.MainFunctions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MainFragment extends Fragment {
    //region Fields
    ListView product_group_lv;
    ImageView backImageView;
    TextView directoryTextView;
    Button loadMoreBtn;
    List<ProductGroup> current_groups;
    ProductGroup current_group;
    /**
     * Counts back-key events seen by the view's key listener; only odd counts act, so each press
     * is handled once.
     */
    int key = 0;
    /**
     * Counts consecutive back presses at the root level; the second one finishes MainActivity, and
     * any other navigation resets it to zero.
     */
    int closeCount = 0;
    /**
     * When non-zero, the next group response adopts this as level instead of incrementing;
     * BackPressed sets it to 1 before refetching the root groups.
     */
    int level_changer = 0;
    /**
     * Depth of what is shown: 1 is the root groups, each group response adds one, and the first
     * page of a product list adds one more.
     */
    int level = 0;
    /**
     * Current 1-based page of the product list; totalPageCount holds the page count from the
     * latest product response.
     */
    int part = 1;
    int totalPageCount = 0;
    boolean has_next = false;
    /**
     * True while the pending product response is a further page, so ProductListener does not raise
     * level a second time.
     */
    boolean isLoadMore = false;
    ProgressDialog dialog=null;
    /**
     * Decides how a row click is read: as an index into current_groups when true, into
     * current_products otherwise.
     */
    boolean listIsGroup = true;
    List<String> product_directs = new ArrayList<>();
    List<VwSupplierProduct> current_products = new ArrayList<>();
    /**
     * One cached group list per level, read by BackPressed to go up without a request.
     */
    Dictionary<Integer, List<ProductGroup>> product_group_dictionary = new Hashtable<>();
    //  Search View
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    /**
     * Marks a product list that came from a search, so "more" pages by searchValue and BackPressed
     * returns to the root.
     */
    private boolean isSearch = false;
    private String searchValue;
    //endregion

    //region Overide Methods
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submit starts a fresh search: the product list and page are reset and the
                    // breadcrumb cleared, so paging and back navigation treat the results as a new
                    // list.
                    current_products = new ArrayList<>();
                    directoryTextView.setText(query);
                    isSearch = true;
                    part=1;
                    searchValue = query;
                    product_directs.clear();
                    GetProductByName(query,part);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing is consumed without any request; a search runs only on submit.
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);


        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Returning false leaves the search item to the menu's default handling.
            return false;
        }
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        InitComponents(view);

        // The view needs focus in touch mode to receive key events through its OnKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key press reaches this listener as a down and an up event, so acting on odd
                // counts runs BackPressed once per press.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    key++;
                    if (key % 2 == 1) {
                        BackPressed();
                    }
                }
                // Returning true consumes every key, including back, so the activity's own back
                // handling does not run while this view has focus.
                return true;
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackPressed();
            }
        });

        product_group_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // The bottom is reached when the last visible index meets the item count, which
                // includes the footer; for example, with totalPageCount 3 the button hides once
                // part is 3.
                if (firstVisibleItem + visibleItemCount == totalItemCount) { //bottom of list!
                    if (!listIsGroup)
                    {
                    if (totalPageCount == part) {
                        loadMoreBtn.setVisibility(View.INVISIBLE);
                    } else {
                        loadMoreBtn.setVisibility(View.VISIBLE);
                    }
                    }
                }
            }
        });

        // Root groups use id "0"; since level starts at 0, the response sets it to 1.
        GetGroups("0");
        return view;
    }

    //endregion

    //region Metods
    private void InitComponents(View view) {
        product_group_lv = (ListView) view.findViewById(R.id.product_group_lv);
        product_group_lv.setOnItemClickListener(product_group_item_click);
        backImageView = (ImageView) view.findViewById(R.id.backImageView);
        directoryTextView = (TextView) view.findViewById(R.id.directoryTextView);
        // The "more" button is built in code and added as a list footer, after the data rows, so
        // row positions still index the data lists directly. It is not selectable, so no row click
        // reaches its position.
        loadMoreBtn = new Button(getContext());
        // Listener registered after the views are bound because GetProducts uses the part field,
        // which is incremented just before.
        SetPropertiesLoadMoreButton();
        product_group_lv.addFooterView(loadMoreBtn, null, false);

    }

    public void SetPropertiesLoadMoreButton() {
        loadMoreBtn.setText(getResources().getString(R.string.more));
        loadMoreBtn.setBackgroundColor(Color.WHITE);
        loadMoreBtn.setTextColor(getResources().getColor(R.color.colorBlue));
        loadMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listIsGroup && part < totalPageCount) {
                    part++;
                    isLoadMore = true;
                    if (isSearch) {
                        GetProductByName(searchValue, part);
                    }
                    else
                    {
                        GetProducts(current_group.getId().toString());
                    }
                }
            }
        });
    }

    public void GetUser(){

        // Reads the stored customer; when one exists the nav menu swaps login for logout and the
        // drawer header shows name and code, otherwise nothing changes.
        Customer customer = new JsonParser<Customer>().GetFromPreference(Customer.class,getContext(),Constants.CustomerData);
        if(customer!=null) {

            TextView user_fullname_txv = (TextView) getActivity().findViewById(R.id.user_fullname_txv);
            TextView user_email_txv = (TextView) getActivity().findViewById(R.id.user_email_txv);
            NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);
            MenuItem nav_login = navigationView.getMenu().findItem(R.id.nav_login);
            MenuItem nav_logout = navigationView.getMenu().findItem(R.id.nav_logout);
            nav_logout.setVisible(true);
            nav_login.setVisible(false);
            user_fullname_txv.setText(customer.getName());
            user_email_txv.setText(customer.getCode());
        }
    }


    //endregion

    private void GetGroups(String id) {
        int type = Request.Method.GET;
        // The language index is stored as a string (default "2") and parsed before being turned
        // into a name; a non-numeric stored value throws NumberFormatException here.
        String url = ApiUrl.GetProductGroupsUrl(id,MainFunctions.GetLanguageName(Integer.parseInt(CustomSharedPreference.Create(getContext()).getString(Constants.Language,"2"))));
        JsonReguest.Send(getContext(),type,url,GroupListener,dialog);
    }

    private void InsertGroupLog(String groupId,String logType){
        int type = Request.Method.GET;
        String url = ApiUrl.GetInsertProductGroupsLogUrl(groupId,logType);
        // Fire-and-forget log request: null listener and dialog, so the response is ignored and no
        // progress is shown.
        JsonReguest.Send(getContext(),type,url,null,null);
    }


    private void InsertProductLog(String productId,String logType){
        int type = Request.Method.GET;
        String url = ApiUrl.GetInsertProductLogUrl(productId,logType);
        JsonReguest.Send(getContext(),type,url,null,null);
    }


    private void GetProducts(String id) {

        int type = Request.Method.GET;
        // Page size is fixed at 10, and the page number comes from the part field rather than a
        // parameter.
        String url = ApiUrl.GetProductsUrl(id,part+"","10");
        JsonReguest.Send(getContext(),type,url,ProductListener,dialog);

    }

    private void GetProductByName(String name, int page) {
        // Cleared before the request so rows are read as products once results arrive.
        listIsGroup = false;

        int type = Request.Method.GET;
        String url = ApiUrl.GetProductByNameUrl(name,page,10);
        JsonReguest.Send(getContext(),type,url,ProductListener,dialog);

    }

    public String GetDirectory() {
        String directory = "";
        for (String data : product_directs) {
            // Each name is followed by a backslash, so ["A","B"] yields "A\B\" and an empty
            // breadcrumb yields "".
            directory = directory + data + "\\";
        }
        return directory;

    }

    private void BackPressed() {

        // Any back step ends in group mode with the "more" button hidden.
        listIsGroup = true;
        loadMoreBtn.setVisibility(View.INVISIBLE);
        // Leaving a search forces level 2 so the branch below refetches the root groups.
        if (isSearch) {
            level = 2;
            isSearch = false;
        }
        // At the root: the first press shows a toast, the second in a row finishes MainActivity.
        if (level == 1) {
            backImageView.setVisibility(View.INVISIBLE);
            directoryTextView.setText(getResources().getString(R.string.group));
            closeCount = closeCount + 1;

            if (closeCount == 1) {
                Toast.makeText(getContext(), getResources().getString(R.string.close_app_message), Toast.LENGTH_SHORT).show();
            } else if (closeCount == 2) {
                closeCount = 0;
                MainActivity.obj.finish();
            }
        }
        // From level 2 the root is refetched; level_changer 1 makes the response set level to 1
        // rather than 3.
        if (level == 2) {
            GetGroups("0");
            closeCount = 0;
            level_changer = 1;
            backImageView.setVisibility(View.VISIBLE);
        }
        // Deeper levels restore the parent's cached groups without a request; for example,
        // products at level 4 go back to the groups cached under 3.
        if (level > 2) {
            closeCount = 0;
            backImageView.setVisibility(View.VISIBLE);
            level--;
            current_groups = product_group_dictionary.get(level);
            ProductGroupListAdapter productGroupListAdapter = new ProductGroupListAdapter(current_groups, getContext());
            // Saving and restoring list state across the adapter swap keeps the scroll position.
            Parcelable state = product_group_lv.onSaveInstanceState();
            product_group_lv.setAdapter(productGroupListAdapter);
            product_group_lv.onRestoreInstanceState(state);
            productGroupListAdapter.notifyDataSetChanged();
        }
        // Drops the last breadcrumb name and redraws the path.
        if (product_directs.size() > 0) {
            closeCount = 0;
            product_directs.remove(product_directs.size() - 1);
            directoryTextView.setText(GetDirectory());
        }

    }

    //region Listener

    AdapterView.OnItemClickListener product_group_item_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In group mode the position indexes current_groups directly; the footer is not
            // selectable, so it never produces a click here.
            if (listIsGroup) {
                current_group = current_groups.get(position);
                product_directs.add(current_group.getName());

                // A container group opens its products from page 1 with a fresh list; any other
                // group loads its subgroups.
                if (current_group.getIsContainer()) {

                    listIsGroup = false;
                    isLoadMore = false;
                    part = 1;
                    current_products = new ArrayList<>();

                    GetProducts(current_group.getId().toString());
                } else {
                    listIsGroup = true;
                    GetGroups(current_group.getId().toString());
                }

                // Logged for every tapped group, whichever branch ran.
                InsertGroupLog(current_group.getId().toString(),"1");
                directoryTextView.setText(GetDirectory());
            } else {
                // Passes the product object and the breadcrumb to ProductActivity; putExtra needs
                // VwSupplierProduct to be Serializable or Parcelable.
                VwSupplierProduct product = current_products.get(position);
                InsertProductLog(product.getId().toString(),"1");
                Intent intent = new Intent(getContext(), ProductActivity.class);
                intent.putExtra(Constants.SelectedProductId, product);
                intent.putExtra(Constants.ProductDirectory, GetDirectory());
                startActivity(intent);
            }

        }
    };

    //endregion

    //region Adapters

    public class ProductGroupListAdapter extends ArrayAdapter<ProductGroup> {

        private List<ProductGroup> myList;
        View itemView;
        ProductGroup group;

        public ProductGroupListAdapter(List<ProductGroup> myList, Context context) {

            super(context, R.layout.group_list_item, myList);
            this.myList = myList;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when given one and inflates only when convertView is null.
            itemView = convertView;
            group = myList.get(position);

            if (itemView == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                itemView = inflater.inflate(R.layout.group_list_item,
                        parent, false);
            }
            TextView group_name_tv = (TextView) itemView.findViewById(R.id.group_name_tv);

            // Row label is name plus count in brackets, e.g. "Phones (12)".
            group_name_tv.setText(group.getName()+" ("+String.valueOf(group.getCount())+")");
            return itemView;
        }

    }

    public class ProductsListAdapter extends ArrayAdapter<VwSupplierProduct> {

        private List<VwSupplierProduct> myList;
        View itemView;
        VwSupplierProduct product;
        String valute = "";

        public ProductsListAdapter(List<VwSupplierProduct> myList, Context context) {

            super(context, R.layout.product_list_item, myList);
            this.myList = myList;
            // Currency suffix read once per adapter from resources.
            valute = getResources().getString(R.string.aze_valute);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            itemView = convertView;
            product = myList.get(position);

            if (itemView == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                itemView = inflater.inflate(R.layout.product_list_item,
                        parent, false);
            }

            ImageView product_picture_img = (ImageView) itemView.findViewById(R.id.product_picture_img);
            // A new ImageLoader is created for every row bound.
            ImageLoader loader = new ImageLoader(getContext());
            loader.DisplayImage(ApiUrl.GetImageUrl(product.getImageUrl()), 1, product_picture_img);

            TextView name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            TextView description_tv = (TextView) itemView.findViewById(R.id.description_tv);
            TextView ammount_tv = (TextView) itemView.findViewById(R.id.ammount_tv);
            // Two fixed decimals with at least one integer digit: 5 shows "5.00", 0.5 shows
            // "0.50", followed by the currency suffix.
            DecimalFormat df = new DecimalFormat("#0.00");
            name_tv.setText(product.getName());
            description_tv.setText(product.getSupplierName());
            ammount_tv.setText(df.format(product.getPrice()) + " " + valute);
            return itemView;
        }
    }

    //endregion

    //region Method

    public void LoadList(List<VwSupplierProduct> products) {

        // Appends rather than replaces, so current_products accumulates pages until a new group or
        // search resets it.
        for (int i = 0; i < products.size(); i++) {
            current_products.add(products.get(i));
        }

    }

    private void PutGroupsToDictionary(int level, List<ProductGroup> groups) {

        // Keeps one list per level, so the latest groups fetched at a depth are what BackPressed
        // restores.
        if (product_group_dictionary.get(level) != null)
            product_group_dictionary.remove(level);

        product_group_dictionary.put(level, groups);

    }

    //endregion

    //region Listener

    Response.Listener<JSONObject> GroupListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // Group lists are not paged, so the button is hidden on every group response.
            loadMoreBtn.setVisibility(View.INVISIBLE);
            GetProductGroups fromJson = GetProductGroups.parseJSON(response.toString());
            // A response that does not parse leaves level, the cache and the list untouched.
            if (fromJson != null) {
                // Normally each group response goes one level deeper, e.g. tapping a non-container
                // group at level 2 yields level 3; a pending level_changer overrides that once.
                if (level_changer != 0) {
                    level = level_changer;
                    level_changer = 0;
                } else {
                    level++;
                }

                if (level == 1) {
                    backImageView.setVisibility(View.INVISIBLE);
                    directoryTextView.setText(getResources().getString(R.string.group));
                } else {
                    backImageView.setVisibility(View.VISIBLE);
                }

                // The new groups are cached under the level just set before being shown.
                current_groups = fromJson.getProductGroup();
                PutGroupsToDictionary(level, current_groups);
                ProductGroupListAdapter productGroupListAdapter = new ProductGroupListAdapter(current_groups, getContext());
                Parcelable state = product_group_lv.onSaveInstanceState();
                product_group_lv.setAdapter(productGroupListAdapter);
                product_group_lv.onRestoreInstanceState(state);
                productGroupListAdapter.notifyDataSetChanged();
            }
        }
    };

    Response.Listener<JSONObject> ProductListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {

            GetPagedSupplierProducts fromJson = GetPagedSupplierProducts.parseJSON(response.toString());
            // Shown on every product response; the scroll listener hides it again at the bottom
            // when part equals totalPageCount.
            loadMoreBtn.setVisibility(View.VISIBLE);
            if (fromJson != null) {
                totalPageCount = fromJson.getResult().getTotalPageCount();
                LoadList(fromJson.getResult().getList());
                has_next = (fromJson.getResult().getTotalPageCount() < part);

                // Only the first page of a list deepens level; further pages keep it.
                if (!isLoadMore)
                    level++;
                // The adapter is rebuilt over the whole accumulated list, and restoring state
                // keeps the position so an appended page appears below the rows already seen.
                ProductsListAdapter list_adapter = new ProductsListAdapter(current_products, getContext());
                Parcelable state = product_group_lv.onSaveInstanceState();
                product_group_lv.setAdapter(list_adapter);
                product_group_lv.onRestoreInstanceState(state);
                list_adapter.notifyDataSetChanged();
            }

        }
    };

    //endregion

}

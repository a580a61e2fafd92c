/*
 * Hosts the navigation drawer and a content frame where drawer choices swap in fragments. onCreate
 * stores the instance in a static field, checks permissions, wires the toolbar and drawer,
 * reflects any stored customer in the drawer header and menu, then either loads MainFragment or,
 * with no network, shows a dialog whose button closes the activity. Sign-in state lives in
 * preferences as customer JSON under Constants.CustomerData; signing out overwrites it with "{}"
 * and swaps the login and logout items. Profile and discount-code screens are only opened when a
 * customer can be read from that key.
 */
package com.cyledex.emallshopping;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyledex.emallshopping.Fragments.AboutFragment;
import com.cyledex.emallshopping.Fragments.DiscountCodeFragment;
import com.cyledex.emallshopping.Fragments.LoginFragment;
import com.cyledex.emallshopping.Fragments.MainFragment;
import com.cyledex.emallshopping.Fragments.ProfileFragment;
import com.cyledex.emallshopping.Fragments.SettingsFragment;
import com.cyledex.emallshopping.Model.Customer;
import com.cyledex.emallshopping.Util.CustomSharedPreference;
import com.cyledex.emallshopping.Util.JsonParser;
import com.cyledex.emallshopping.Util.MainFunctions;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static MainActivity obj;
    DrawerLayout drawer;
    NavigationView navigationView;
    MenuItem nav_login;
    MenuItem nav_logout;
    TextView userfullname;
    TextView user_email_txv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        obj=this;
        CheckAndReguestPermissions();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        InitComponents();

        // The toggle links the toolbar's drawer button to the drawer, and syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        GetUser();
        // When offline, no fragment is placed in the content frame; the dialog's negative button
        // cancels it and finishes the activity.
        if(!isNetworkAviable()){
            AlertDialog.Builder dialogu= MainFunctions.ShowAlertDialog(this,"Diqqət","İnternet bağlantınız yoxdur.Zəhmət olmasa təkrar yoxlayın",false);

            dialogu.setNegativeButton("Sistemdən çıx", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            });

            dialogu.show();

        }else{
            SetFirstFragment();

        }
        // Menu titles are rewritten after the language is applied, and each title is read again
        // from resources.
        SetLanguage();
        ChangeMenuText();

    }

    public void SetLanguage(){
        SharedPreferences sharedPreferences = CustomSharedPreference.Create(this);
        // "2" is used when no language has been stored; the stored value must be numeric for
        // parseInt.
        String languageCode=sharedPreferences.getString(Constants.Language,"2");
        MainFunctions.ChangeLanguage(this,MainFunctions.GetLanguageName(Integer.parseInt(languageCode)));
    }
    private  void  InitComponents(){
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView=(NavigationView)findViewById(R.id.nav_view);
        nav_login=navigationView.getMenu().findItem(R.id.nav_login);
        nav_logout=navigationView.getMenu().findItem(R.id.nav_logout);

        // The drawer header is the first header view, and both user text views sit inside its
        // container layout.
        View headerLayout =navigationView.getHeaderView(0);
        LinearLayout headerLinearLayout=(LinearLayout) headerLayout.findViewById(R.id.navigation_header_container);
        userfullname=(TextView)headerLinearLayout.findViewById(R.id.user_fullname_txv);
        user_email_txv=(TextView)headerLinearLayout.findViewById(R.id.user_email_txv);
    }

    public void ChangeMenuText(){
        //menu items
        navigationView.getMenu().findItem(R.id.nav_profile).setTitle(getResources().getString(R.string.profile));
        navigationView.getMenu().findItem(R.id.nav_product_group).setTitle(getResources().getString(R.string.group));
        navigationView.getMenu().findItem(R.id.nav_code).setTitle(getResources().getString(R.string.discount_codes_list));
        navigationView.getMenu().findItem(R.id.nav_settings).setTitle(getResources().getString(R.string.settings));
        navigationView.getMenu().findItem(R.id.nav_about).setTitle(getResources().getString(R.string.about_us));
        navigationView.getMenu().findItem(R.id.nav_login).setTitle(getResources().getString(R.string.login));
        navigationView.getMenu().findItem(R.id.nav_logout).setTitle(getResources().getString(R.string.exit));

    }
    /**
     * Only a non-null customer changes the header and shows logout in place of login; otherwise
     * the layout's defaults stay.
     */
    public void GetUser(){
        Customer customer=new JsonParser<Customer>().GetFromPreference(Customer.class,this,Constants.CustomerData);
        if(customer!=null){
            userfullname.setText(customer.getName());
            user_email_txv.setText(customer.getUserName());
            nav_logout.setVisible(true);
            nav_login.setVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes an open drawer; with the drawer closed the press is consumed and the
        // activity stays.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each menu id picks one fragment class; logout also picks MainFragment while its dialog
        // is open.
        Class fragmentClass=null;
        int id = item.getItemId();

        if (id == R.id.nav_product_group) {
            fragmentClass=MainFragment.class;
        } else if (id == R.id.nav_settings) {
            fragmentClass=SettingsFragment.class;
        } else if (id == R.id.nav_profile) {
            fragmentClass=ProfileFragment.class;
        } else if (id == R.id.nav_code) {
            fragmentClass=DiscountCodeFragment.class;

        } else if (id == R.id.nav_about) {
            fragmentClass=AboutFragment.class;

        }   else if (id== R.id.nav_login) {
            fragmentClass=LoginFragment.class;

        } else if (id ==  R.id.nav_logout) {
            fragmentClass=MainFragment.class;
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.sign_out_title))
                    .setMessage(getResources().getString(R.string.sign_out_message))
                    .setCancelable(true);

            // Set up the buttons
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor= CustomSharedPreference.Create(MainActivity.this).edit();
                    // commit() writes synchronously, so later reads in this session see "{}".
                    editor.putString(Constants.CustomerData, "{}");
                    editor.commit();
                    // Clears the header and swaps menu visibility so the drawer matches the
                    // cleared preference without re-reading it.
                    userfullname.setText("");
                    user_email_txv.setText("");
                    nav_logout.setVisible(false);
                    nav_login.setVisible(true);
                }
            }).setNegativeButton(android.R.string.no, null);
            builder.show();

        }
        Fragment fragment = null;
        try {fragment = (Fragment) fragmentClass.newInstance();} catch (Exception e) { e.printStackTrace();}

        // Profile and discount codes need a signed-in customer
        if(fragmentClass==ProfileFragment.class || fragmentClass==DiscountCodeFragment.class){
            // If no customer can be read, a sign-in toast is shown and false is returned, so the
            // drawer stays open and nothing is replaced.
            Customer customer=new JsonParser<Customer>().GetFromPreference(Customer.class,getApplicationContext(),Constants.CustomerData);
            if(customer==null){
                Toast.makeText(this, getResources().getString(R.string.sign_in), Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        // Every fragment gets an empty argument bundle; no data is passed through it.
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        // Insert the fragment by replacing any existing fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();

        // Close the navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    /**
     * A network that is still connecting counts as available, and no active network returns false.
     */
    public boolean isNetworkAviable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo!=null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Loads MainFragment the same way SelectFragment does; onCreate calls it only when a network
     * is present.
     */
    void SetFirstFragment(){
        Class fragmentClass=MainFragment.class;
        Fragment fragment = null;
        try {fragment = (Fragment) fragmentClass.newInstance();} catch (Exception e) { e.printStackTrace();}
        // Insert the fragment by replacing any existing fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

    }
    /**
     * Public entry point that swaps any fragment class into the content frame and closes the
     * drawer.
     */
    public  void SelectFragment(Class fragmentClass){

        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Insert the fragment by replacing any existing fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        // Close the navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

    }
    /**
     * isOk stays true only if all three permissions are granted; if any one is missing, all three
     * are requested together with request code 0.
     */
    public void CheckAndReguestPermissions(){
        boolean isOk=true;
        int internet_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        isOk= isOk && (internet_permission== PackageManager.PERMISSION_GRANTED);

        int callPhone_permission= ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        isOk= isOk&& (callPhone_permission==PackageManager.PERMISSION_GRANTED);

        int writeExternalStorage_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        isOk= isOk && (writeExternalStorage_permission==PackageManager.PERMISSION_GRANTED);

        if(!isOk){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET,Manifest.permission.CALL_PHONE,Manifest.permission.WRITE_EXTERNAL_STORAGE},0);

        }
    }

}

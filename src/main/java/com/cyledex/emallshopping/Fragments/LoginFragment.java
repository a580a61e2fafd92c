/*
 * Signs a customer in from an email and password form. A click validates the fields, then sends a
 * GET request built from both values. CustomerListener parses the reply. When the reply holds a
 * customer, it updates the drawer header and saves the customer as JSON in shared preferences for
 * other screens. It then switches the content to MainFragment and swaps the drawer's login and
 * logout items. The back key is taken over so that one press warns and a second closes the main
 * activity.
 */
package com.cyledex.emallshopping.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyledex.emallshopping.Api.ApiUrl;
import com.cyledex.emallshopping.Api.JsonReguest;
import com.cyledex.emallshopping.Api.Services.GetCustomer;
import com.cyledex.emallshopping.Constants;
import com.cyledex.emallshopping.MainActivity;
import com.cyledex.emallshopping.R;
import com.cyledex.emallshopping.Util.CustomSharedPreference;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LoginFragment extends Fragment {

    TextView user_name;
    TextView password;
    Button sign_in;

    /**
     * These views live in the activity's navigation drawer, not in this fragment's layout, so they
     * are found through getActivity().
     */
    TextView userfullname, user_email_txv;

    MenuItem nav_login, nav_logout;

    int closeCount = 0;
    /**
     * Counts raw back key events; the press and the release both arrive, so only odd counts call
     * onBackPressed.
     */
    int key=0;
    public LoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_login, container, false);

        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( keyCode == KeyEvent.KEYCODE_BACK)
                {
                    key++;
                    if (key%2==1) {
                        // *** Do closer processing ***
                        onBackPressed();
                    }
                    // prevent from popping fragment

                }
                return true;
            }
        } );

        InitComponents(view);
        return view;
    }

    public void onBackPressed() {
            closeCount+=1;
            if (closeCount ==2) {
                MainActivity.obj.finish();
                closeCount =0;
            }
            else if (closeCount ==1){
                Toast.makeText(getContext(), getResources().getString(R.string.close_app_message), Toast.LENGTH_SHORT).show();
            }

    }

    private void InitComponents(View view) {

        // The drawer menu items are looked up once here and toggled later in CustomerListener
        // after a successful sign-in.
        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        user_name = view.findViewById(R.id.username_txb);
        password = view.findViewById(R.id.password_txb);

        sign_in = view.findViewById(R.id.signin_btn);

        userfullname = getActivity().findViewById(R.id.user_fullname_txv);
        user_email_txv = getActivity().findViewById(R.id.user_email_txv);

        nav_login = navigationView.getMenu().findItem(R.id.nav_login);
        nav_logout = navigationView.getMenu().findItem(R.id.nav_logout);

        sign_in.setOnClickListener(signinListener);
    }


    /**********************Event Listener**************************/
    View.OnClickListener signinListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No request is sent unless every field passes; Validate has already marked the
            // failing field.
            if(Validate()) {
                // Both the username and the password are handed to ApiUrl.GetLoginUrl to form the
                // request URL.
                String url = ApiUrl.GetLoginUrl(user_name.getText().toString(), password.getText().toString());
                JsonReguest.Send(getContext(), Request.Method.GET, url, CustomerListener, null);
            }
        }
    };

    /**********************JSON PARSER**************************/
    Response.Listener<JSONObject> CustomerListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {

                GetCustomer getCustomer = GetCustomer.parseJSON(response.toString());
            // A null customer in the reply means no match, and only the not-found message is
            // shown.
            if(getCustomer.getCustomer() != null)
            {

                userfullname.setText(getCustomer.getCustomer().getName());
                user_email_txv.setText(getCustomer.getCustomer().getUserName());
                    // write to shared preference
                    String data = new Gson().toJson(getCustomer.getCustomer());
                    SharedPreferences pref = CustomSharedPreference.Create(getContext());
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(Constants.CustomerData, data);
                    // commit writes synchronously, so the stored customer is in place before
                    // MainFragment or any other screen is shown.
                    editor.commit();
                SetFirstFragment();
                String msg = getContext().getResources().getString(R.string.login_success);
                Snackbar.make(getView(), msg, Snackbar.LENGTH_SHORT).show();

                // Swaps the drawer entries so only logout is offered while signed in.
                nav_logout.setVisible(true);
                nav_login.setVisible(false);
            }
            else{
                String msg = getContext().getResources().getString(R.string.user_not_found);
                Snackbar.make(getView(), msg, Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**********************SUB METHODS**************************/
    void SetFirstFragment() {
        Fragment fragment = null;
        try {
            fragment = MainFragment.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Replaces whatever is in flContent, this login screen included, then closes the drawer
        // from the start edge.
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
        DrawerLayout mDrawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawer.closeDrawer(Gravity.START);
    }

    private boolean Validate() {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for both fields before any check, whatever the result.
        imm.hideSoftInputFromWindow(user_name.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);

        String msg = getContext().getResources().getString(R.string.reguired);

        // Checks run in order and stop at the first failure, so only one field shows an error at a
        // time.
        if (user_name.getText().toString() == null || user_name.getText().toString().isEmpty()) {
            user_name.setError(msg);
            return false;
        }
        else if (!user_name.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
            // The whole value must match: a local part of letters, digits, dot, underscore or
            // hyphen, an @, a domain label, and at least one dot-separated label after it, so a
            // value with no dot after the @ fails.
            user_name.setError(getResources().getString(R.string.error_invalid_email));
            return false;
        }
        else if (password.getText().toString() == null || password.getText().toString().isEmpty()) {
            password.setError(msg);
            return false;
        }
        return true;
    }

}

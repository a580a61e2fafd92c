/*
 * Lets the signed-in customer edit the profile stored in shared preferences and send it to the
 * shop. On create, the form is filled from the stored customer. Clear empties the fields after a
 * confirmation. Save runs IsValidate, asks for confirmation, builds a new Customer from the form
 * that keeps the stored id and birthday, and sends it as a GET URL through JsonReguest. The reply
 * handler then writes that customer back to preferences and refreshes the profile fragment if it
 * is attached.
 */
package com.cyledex.emallshopping.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyledex.emallshopping.Api.ApiUrl;
import com.cyledex.emallshopping.Api.JsonReguest;
import com.cyledex.emallshopping.Api.Services.GetCustomer;
import com.cyledex.emallshopping.Constants;
import com.cyledex.emallshopping.Fragments.ProfileFragment;
import com.cyledex.emallshopping.Model.Customer;
import com.cyledex.emallshopping.R;
import com.cyledex.emallshopping.Util.CustomSharedPreference;
import com.cyledex.emallshopping.Util.JsonParser;
import com.cyledex.emallshopping.Util.MainFunctions;

import org.json.JSONObject;

public class ProfileEditActivity extends AppCompatActivity {

    /**
     * Form fields, bound in InitComponents; each is null until then, so the listeners and
     * SetDataToControl must run after it.
     */
    EditText nameEditText,emailEditText,codeEditText,
            addressEditText,phoneEditText,userNameEditText,
            passwordEditText;
    Button backBtn,clearBtn,saveBtn;
    /**
     * Builder for the save confirmation, created again on each save tap that passes validation.
     */
    AlertDialog.Builder dialog;
    /**
     * The customer behind the form: first the one read from preferences, then, after a confirmed
     * save, the new object built from the form, which the reply handler stores.
     */
    Customer customer;

    /**
     * Runs only on a successful reply to the profile-change request; on a network error
     * JsonReguest only hides the dialog it was given, here none, so nothing is stored.
     */
    Response.Listener<JSONObject> CustomerListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            GetCustomer customerResult =GetCustomer.parseJSON(jsonObject.toString());
            customerResult.getCustomer();
            // The profile is stored only once the shop has taken it.
            Gson gson = new Gson();
            // Serialises the customer field built in the save handler, so the stored profile is
            // what was sent rather than the parsed reply.
            String customerData = gson.toJson(customer);
            SharedPreferences sharedPref = CustomSharedPreference.Create(getApplicationContext());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(Constants.CustomerData, customerData);
            // commit writes the preferences before returning, on the thread that runs this
            // listener.
            editor.commit();

            // The profile screen may have been left before the answer came; it reads the data
            // again when it is shown.
            if (ProfileFragment.fragment.isAdded())
                ProfileFragment.fragment.SetDataToControls();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        // Must run before any listener is set, since the buttons and fields are null until bound.
        InitComponents();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without sending; edits on the form are dropped and the stored profile is
                // unchanged.
                finish();
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog=new AlertDialog.Builder(ProfileEditActivity.this);
                alertDialog.setTitle(getResources().getString(R.string.warning));
                alertDialog.setMessage(getResources().getString(R.string.clear_data));

                alertDialog.setPositiveButton(getResources().getString(R.string.do_clear_data) , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the form is emptied; the customer field and the stored profile keep
                        // their values until a save.
                        nameEditText.setText("");
                        emailEditText.setText("");
                        phoneEditText.setText("");
                        userNameEditText.setText("");
                        passwordEditText.setText("");
                        addressEditText.setText("");
                        codeEditText.setText("");
                        dialog.cancel();
                    }
                });
                alertDialog.setNegativeButton(getResources().getString(R.string.no) , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string means every checked field is filled; otherwise it holds the
                // message for the first empty one.
                String message = IsValidate();
                if(message.equals(""))
                {
                    dialog=new AlertDialog.Builder(ProfileEditActivity.this, R.style.AlertDialogStyle);
                    dialog.setTitle(getResources().getString(R.string.warning));
                    dialog.setMessage(getResources().getString(R.string.save_data));

                    dialog.setPositiveButton(getResources().getString(R.string.yes) , new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Id and birthday have no form field, so they are read from the
                            // current customer before it is replaced.
                            double id = customer.getId();
                            String birthdate = customer.getBirthday();
                            // A fresh object: any field not set below keeps the default a new
                            // Customer has rather than the stored value.
                            customer = new Customer();
                            customer.setId(id);
                            customer.setAddress(addressEditText.getText().toString());
                            customer.setName(nameEditText.getText().toString());
                            customer.setCode(codeEditText.getText().toString());
                            customer.setPhone(phoneEditText.getText().toString());
                            customer.setUserName(userNameEditText.getText().toString());
                            customer.setPassword(passwordEditText.getText().toString());
                            customer.setBirthday(birthdate);

                            // The id is a double, so String.valueOf turns an id of 42 into "42.0"
                            // in the URL.
                            String url = ApiUrl.GetCustomerSetUrl(
                                    String.valueOf(id),
                                    customer.getName(),
                                    customer.getPhone(),
                                    customer.getAddress(),
                                    customer.getBirthday(),
                                    customer.getPassword()
                                    );

                            // Sent with no progress dialog; CustomerListener handles the reply
                            // after this screen has closed.
                            JsonReguest.Send(getApplicationContext(), Request.Method.GET, url, CustomerListener, null);

                            dialog.cancel();
                            // Closes right after queuing the request, without waiting for the
                            // reply.
                            finish();
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.no) , new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
                else{
                    // Shows the first validation message, e.g. the name message when both name and
                    // phone are empty.
                    MainFunctions.ShowAlertDialog(
                            ProfileEditActivity.this
                            ,getResources().getString(R.string.warning)
                            ,message
                            , true).show();
                }
            }
        });

        // Fills the form after the listeners are wired; it also loads the customer whose id and
        // birthday the save handler reuses.
        SetDataToControl();
        SetLanguage();
    }

    /**
     * Reads the language setting, stored as a numeric string with "2" as the default when none is
     * saved, and applies it through MainFunctions; a stored value that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    public void SetLanguage()
    {
        SharedPreferences sharedPreferences = CustomSharedPreference.Create(this);
        int lang = Integer.parseInt(
                sharedPreferences.getString(
                        Constants.Language
                        ,"2"));
        String abr = MainFunctions.GetLanguageName(lang);
        MainFunctions.ChangeLanguage(this,abr);


    }

    /**
     * Checks name, code, phone, address, user name and password in that order and returns the
     * message for the first empty one, or an empty string when all six are filled.
     */
    public String IsValidate()
    {
        if(nameEditText.getText().toString().equals("")){
            return getResources().getString(R.string.required_name_message);
        }
        else if(codeEditText.getText().toString().equals("")){
            return getResources().getString(R.string.required_code_message);
        }
        else if(phoneEditText.getText().toString().equals("")){
            return getResources().getString(R.string.required_phone_message);
        }
        else if(addressEditText.getText().toString().equals("")){
            return getResources().getString(R.string.required_address_message);
        }
        else if(userNameEditText.getText().toString().equals("")){
            return getResources().getString(R.string.required_email_message);
        }
        else if(passwordEditText.getText().toString().equals("")){
            return getResources().getString(R.string.required_password_message);
        }
        else{
            return "";
        }
    }

    /**
     * Loads the customer saved as JSON under Constants.CustomerData and copies it into the form;
     * the email field shows the user name, the same value as the user-name field.
     */
    public void SetDataToControl(){
        customer = new JsonParser<Customer>().GetFromPreference(Customer.class,getApplicationContext(),Constants.CustomerData);

        nameEditText.setText(customer.getName());
        addressEditText.setText(customer.getAddress());
        userNameEditText.setText(customer.getUserName());
        passwordEditText.setText(customer.getPassword());
        codeEditText.setText(customer.getCode());
        phoneEditText.setText(customer.getPhone());
        emailEditText.setText(customer.getUserName());
    }

    /**
     * Binds every view field from the layout set in onCreate, so it must run after setContentView.
     */
    public void InitComponents()
    {
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        codeEditText = (EditText) findViewById(R.id.codeEditText);
        addressEditText = (EditText) findViewById(R.id.addressEditText);
        phoneEditText = (EditText) findViewById(R.id.phoneEditText);
        userNameEditText = (EditText) findViewById(R.id.usernameEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        backBtn = (Button) findViewById(R.id.backBtn);
        clearBtn = (Button) findViewById(R.id.clearBtn);
        saveBtn = (Button) findViewById(R.id.saveBtn);
    }

}

/*
 * Shows the signed-in customer's stored profile: onCreateView binds the layout's text views plus
 * the host activity's drawer-header views, then SetDataToControls fills them from the Customer
 * saved in preferences. The edit button opens ProfileEditActivity, and the back key uses a
 * two-press exit that finishes MainActivity.obj.
 */
package com.cyledex.emallshopping.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyledex.emallshopping.Activity.ProfileEditActivity;
import com.cyledex.emallshopping.Constants;
import com.cyledex.emallshopping.MainActivity;
import com.cyledex.emallshopping.Model.Customer;
import com.cyledex.emallshopping.R;
import com.cyledex.emallshopping.Util.JsonParser;

public class ProfileFragment extends Fragment {
    public int closeCount = 0;
    //region Fields
    TextView nameTextView;
    TextView birthDateTextView;
    TextView codeTextView;
    TextView phoneTextView;
    TextView emailTextView;
    TextView userNameTextView;
    TextView passWordTextView;
    TextView addressTextView;
    Button editBtn;
    TextView userFullNameTextView;
    TextView userEmailTextView;

    Customer customer;
    /**
     * Set in the constructor, so it holds the most recently constructed instance.
     */
    public static ProfileFragment fragment;
    public int key = 0;

    public ProfileFragment() {
        fragment = this;
    }

    //endregion

    //region Overide Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        InitComponents(view);

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    key++;
                    // A press arrives as a down and an up event; acting on odd counts runs
                    // onBackPressed once per press.
                    if (key % 2 == 1) {
                        onBackPressed();
                    }
                }
                // Consumes every key, so the activity's back handling does not run while this view
                // has focus.
                return true;
            }
        });

        // Must follow InitComponents, which binds every view this method writes to.
        SetDataToControls();

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfileEditActivity.class));
            }
        });

        return view;
    }

    public void onBackPressed() {
        // The first press shows a toast and the second finishes MainActivity; this class never
        // resets the counter otherwise.
        closeCount++;
        if (closeCount == 2) {
            MainActivity.obj.finish();
            closeCount = 0;
        } else if (closeCount == 1) {
            Toast.makeText(getContext(), getResources().getString(R.string.close_app_message), Toast.LENGTH_SHORT).show();
        }

    }

    //endregion

    //region Methods
    public void SetDataToControls(){



        // The customer comes from preferences under Constants.CustomerData and fills both the
        // profile views and the drawer header.
        customer = new JsonParser<Customer>().GetFromPreference(Customer.class,getContext(),Constants.CustomerData);
        addressTextView.setText(customer.getAddress());
        // Keeps only the text before the first "T", the date part of a date-time string.
        birthDateTextView.setText(customer.getBirthday().split("T")[0]);
        codeTextView.setText(customer.getAddress());
        phoneTextView.setText(customer.getPhone());

        emailTextView.setText(customer.getUserName());
        nameTextView.setText(customer.getName());
        userNameTextView.setText(customer.getUserName());
        passWordTextView.setText(customer.getPassword());
        // codeTextView was set to the address above; this later call wins, so code_tv shows the
        // code.
        codeTextView.setText(customer.getCode());
        userFullNameTextView.setText(customer.getName());
        userEmailTextView.setText(customer.getUserName());
    }

    public void InitComponents(View view){
        nameTextView = (TextView) view.findViewById(R.id.name_tv);
        birthDateTextView = (TextView) view.findViewById(R.id.birthdate_tv);
        codeTextView = (TextView) view.findViewById(R.id.code_tv);
        phoneTextView = (TextView) view.findViewById(R.id.phone_tv);
        emailTextView = (TextView) view.findViewById(R.id.email_tv);
        userNameTextView = (TextView) view.findViewById(R.id.username_tv);
        passWordTextView = (TextView) view.findViewById(R.id.password_tv);
        addressTextView = (TextView) view.findViewById(R.id.address_tv);
        editBtn = (Button) view.findViewById(R.id.editBtn);
        // Looked up in the activity, not the fragment view, so these resolve only when the
        // activity's layout holds the drawer header.
        userFullNameTextView = (TextView) getActivity().findViewById(R.id.user_fullname_txv);
        userEmailTextView = (TextView) getActivity().findViewById(R.id.user_email_txv);


    }

    //endregion
}

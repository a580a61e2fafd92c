/*
 * Shows the app's about text, rendered from an HTML string resource, and takes over the back key:
 * one press shows a warning, a second press closes the main activity, and the fragment is never
 * popped.
 */
package com.cyledex.emallshopping.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyledex.emallshopping.MainActivity;
import com.cyledex.emallshopping.Model.Customer;
import com.cyledex.emallshopping.Model.GeneratedDiscountCode;
import com.cyledex.emallshopping.R;

import java.util.List;

public class AboutFragment extends Fragment {

    TextView aboutTextView;
    Customer customer;
    /**
     * Counts handled back presses: 1 shows the close message, 2 finishes the activity and resets
     * the count to 0.
     */
    int closeCount = 0;
    List<GeneratedDiscountCode> list;
    ListView discountCodesListView;
    /**
     * Counts raw back key events; the listener gets both the press and the release, so only odd
     * counts reach onBackPressed, giving one call per physical press.
     */
    int key=0;
    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_about, container, false);
        // The root view must be focusable and focused, or it never receives the key events below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( keyCode == KeyEvent.KEYCODE_BACK)
                {

                    key++;
                    if(key%2==1) {
                        // *** Do closer processing ***
                        onBackPressed();
                    }
                    // prevent from popping fragment

                }
                // Returning true consumes every key, so the back key never pops the fragment.
                return true;
            }
        } );


        aboutTextView = (TextView) view.findViewById(R.id.aboutTextView);
        aboutTextView.setText
                (Html.fromHtml(getResources().getString(R.string.about_app)));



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

}

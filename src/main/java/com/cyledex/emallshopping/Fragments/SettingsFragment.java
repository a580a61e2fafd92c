/*
 * Builds a settings screen where a spinner lists language names and a save button stores the
 * chosen position in shared preferences, then calls MainActivity.obj to apply it. The back key is
 * caught on the root view, which needs focus in touch mode to receive key events. Counted back
 * events feed onBackPressed: the first call shows a toast and the second finishes the activity.
 * The order of the list LoadList builds fixes which position number gets saved for each language.
 */
package com.cyledex.emallshopping.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyledex.emallshopping.Constants;
import com.cyledex.emallshopping.MainActivity;
import com.cyledex.emallshopping.Model.SpinnerItem;
import com.cyledex.emallshopping.R;
import com.cyledex.emallshopping.Util.CustomSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {

    Button resetBtn, saveBtn, backBtn;
    Spinner languageSpinner;
    List<SpinnerItem> itemList;
    /**
     * Counts onBackPressed calls: 1 shows the toast, and 2 finishes the activity and drops back to
     * 0; nothing else resets it, so the second press may come at any later time.
     */
    public int closeCount=0;
    public int key=0;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_settings, container, false);

        //catch key events on this view; back key is handled every second event
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    key++;
                    // A press sends a down event and then an up event, so counts 1, 3, 5 fall on
                    // downs and each press reaches onBackPressed once; two presses take key from 1
                    // to 4 and closeCount to 2.
                    if (key % 2 == 1) {
                        onBackPressed();
                    }
                }
                // Returning true consumes every key event on this view, not only back.
                return true;
            }
        } );
        // Without focus the view gets no key events, so the listener above would never run.
        view.requestFocus();

        resetBtn=(Button)view.findViewById(R.id.clearBtn);
        saveBtn=(Button)view.findViewById(R.id.saveBtn);

        int []imageList={R.drawable.aze,R.drawable.eng,R.drawable.rus,R.drawable.tr};
        languageSpinner=(Spinner)view.findViewById(R.id.languageSpinner);
        SpinnerAdapter mAdapter=new SpinnerAdapter(LoadList(),imageList,getContext());
        languageSpinner.setAdapter(mAdapter);

        // The stored value is a spinner position written as decimal text. "2" selects the app's
        // default language when nothing was saved, and non-numeric text makes parseInt throw.
        languageSpinner.setSelection(Integer.parseInt(CustomSharedPreference.Create(getContext()).getString(Constants.Language,"2")));

        //this method for change language
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = CustomSharedPreference.Create(getContext()).edit();
                // Stored as text, e.g. position 3 becomes "3", which is the form the parseInt
                // above reads back.
                edit.putString(Constants.Language, String.valueOf(languageSpinner.getSelectedItemPosition()));
                // commit writes synchronously, so the value is stored before the MainActivity.obj
                // calls below run.
                edit.commit();
                MainActivity.obj.SetLanguage();
                MainActivity.obj.SelectFragment(SettingsFragment.class);
                MainActivity.obj.ChangeMenuText();
            }
        });


        return view;
    }


    public void onBackPressed() {
        closeCount++;

        if (closeCount==2){
            //close app
            MainActivity.obj.finish();
            closeCount=0;
        }
        else if (closeCount==1){
            Toast.makeText(getContext(),getResources().getString(R.string.close_app_message),Toast.LENGTH_SHORT).show();
        }

    }

    //this def add language names to array
    public List<String> LoadList() {
        // Index i here is spinner position i, so reordering these names changes what every saved
        // position means.
        String[]languageNames = {getResources().getString(R.string.aze_lang), getResources().getString(R.string.eng_lang),
                getResources().getString(R.string.rus_lang), getResources().getString(R.string.tr_lang),getResources().getString(R.string.es_lang)
                        ,getResources().getString(R.string.de_lang),getResources().getString(R.string.fr_lang)};
        List<String> lang = new ArrayList<>();
        for (int i = 0; i <languageNames.length; i++)
            lang.add(i,languageNames[i]);

        return lang;
    }

    //this class created for shows in comboboxes
    public class SpinnerAdapter extends ArrayAdapter<String> {
        SpinnerItem item;

        private List<String> myList;
        private int[] imagesId;
        View itemView;

        @Override
        public int getCount() {
            return myList.size();
        }

        public SpinnerAdapter(List<String> myList, int[] imagesId,Context mContext) {
            super(mContext, R.layout.spinner_layout,myList);
            this.myList = myList;
            this.imagesId=imagesId;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is either a recycled row or null; only the text is set below, so any
            // other content a row shows must also be set here to avoid stale values.
            itemView = convertView;

            if (itemView == null) {
                // getActivity() returns null once the fragment is detached, so this call needs an
                // attached fragment.
                LayoutInflater inflater = getActivity().getLayoutInflater();
                itemView = inflater.inflate(R.layout.spinner_layout, parent, false);
            }

            TextView languageTextView=(TextView)itemView.findViewById(R.id.languageTextView);
            languageTextView.setText(myList.get(position));

            return itemView;
        }
    }
}

/*
 * Lists the logged-in customer's generated discount codes and shows a dialog with details when one
 * is tapped. On view creation it reads the stored customer and requests the codes for that
 * customer's id. CodesListener then fills the list through DiscountCodesAdapter and also keeps the
 * result in list. A click looks the tapped code back up in that same list with FindDiscountCode.
 * The back key works as in the other fragments: the first press warns and the second finishes the
 * main activity.
 */
package com.cyledex.emallshopping.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyledex.emallshopping.Api.ApiUrl;
import com.cyledex.emallshopping.Api.JsonReguest;
import com.cyledex.emallshopping.Api.Services.GetGeneratedDiscountCodes;
import com.cyledex.emallshopping.Constants;
import com.cyledex.emallshopping.MainActivity;
import com.cyledex.emallshopping.Model.Customer;
import com.cyledex.emallshopping.Model.GeneratedDiscountCode;
import com.cyledex.emallshopping.R;
import com.cyledex.emallshopping.Util.JsonParser;

import java.util.List;

import org.json.JSONObject;

public class DiscountCodeFragment extends Fragment {

    int closeCount = 0;
    List<GeneratedDiscountCode> list;
    ListView discountCodesListView;
    Customer customer;
    /**
     * Raw back key event count; the press and the release both arrive, so odd counts mark one
     * physical press.
     */
    int key=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_discount_code, container, false);

        view.setFocusableInTouchMode(true);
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
        // Without focus the root view gets no key events, and the back key would pop the fragment
        // normally.
        view.requestFocus();

        discountCodesListView = (ListView) view.findViewById(R.id.codeListView);

        //handle clicking
        discountCodesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's code text is the lookup key, so the dialog reads from the list entry
                // and not from the row's other views.
                TextView dc = (TextView) view.findViewById(R.id.discount_code_tv);

                GeneratedDiscountCode discountCode = FindDiscountCode(dc.getText().toString());

                Dialog dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
                dialog.setTitle(getResources().getString(R.string.more_about));
                dialog.setContentView(R.layout.discount_code_info);

                TextView code = (TextView) dialog.findViewById(R.id.code_tv);
                TextView supplierName = (TextView) dialog.findViewById(R.id.supplier_name_tv);
                TextView productName = (TextView) dialog.findViewById(R.id.product_name_tv);
                TextView beginDate = (TextView) dialog.findViewById(R.id.begin_date_tv);
                TextView endDate = (TextView) dialog.findViewById(R.id.end_date_tv);

                code.setText(discountCode.getCode());
                supplierName.setText(discountCode.getSupplierName());
                productName.setText(discountCode.getSupplierProductName());
                // Splits each timestamp at "T" and joins the date and the time with two spaces, so
                // "dateTtime" shows as "date  time"; the list rows show only the date part.
                endDate.setText(discountCode.getEndDate().split("T")[0]+"  "+discountCode.getEndDate().split("T")[1]);
                beginDate.setText(discountCode.getCreateDate().split("T")[0]+"  "+discountCode.getCreateDate().split("T")[1]);

                dialog.show();
            }
        });

        // Reads the customer that LoginFragment saved as JSON under Constants.CustomerData; its id
        // is needed before the request URL can be built.
        customer = new JsonParser<Customer>().GetFromPreference(Customer.class, getContext(), Constants.CustomerData);

        String url = ApiUrl.GetGeneratedDiscountCodes(String.valueOf(customer.getId()));
        // The reply arrives later in CodesListener; until it sets the adapter the list is empty,
        // so no row can be clicked and list is never searched before it is set.
        JsonReguest.Send(getContext(), Request.Method.GET, url, CodesListener, null);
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

    /**********************JSON PARSER**************************/
    Response.Listener<JSONObject> CodesListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // Keeps the parsed codes in list as well as handing them to the adapter, because
            // FindDiscountCode searches that field.
            GetGeneratedDiscountCodes getCodes = GetGeneratedDiscountCodes.parseJSON(response.toString());

            if(getCodes != null)
            {
                list = getCodes.getResult();
                DiscountCodesAdapter discountCodesAdapter = new DiscountCodesAdapter(list, getContext());
                discountCodesListView.setAdapter(discountCodesAdapter);
            }

        }
    };

    /**
     * Linear search by exact code text that returns the first match; with no match it falls back
     * to a new empty GeneratedDiscountCode rather than null.
     */
    public GeneratedDiscountCode FindDiscountCode(String code) {
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.get(i).getCode()))
                return list.get(i);
        }
        return new GeneratedDiscountCode();
    }

    /**
     * Binds each GeneratedDiscountCode to a discount_code_layout row, reusing a recycled row view
     * when the list view supplies one.
     */
    public class DiscountCodesAdapter extends ArrayAdapter<GeneratedDiscountCode> {
                private List<GeneratedDiscountCode> myList;
                View itemView;
        GeneratedDiscountCode discountCode;

        public DiscountCodesAdapter(List<GeneratedDiscountCode> myList, Context context) {
            super(context, R.layout.discount_code_layout, myList);
            this.myList = myList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView is a recycled row, so inflation happens only for new rows,
            // and every field is rewritten below.
            itemView = convertView;
            discountCode = myList.get(position);

            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.discount_code_layout, parent,
                        false);
            }

            TextView code = (TextView) itemView.findViewById(R.id.discount_code_tv);
            TextView supplierName = (TextView) itemView.findViewById(R.id.supplier_name_tv);
            TextView productName = (TextView) itemView.findViewById(R.id.product_name_tv);
            TextView beginDate = (TextView) itemView.findViewById(R.id.begin_date_tv);
            TextView endDate = (TextView) itemView.findViewById(R.id.end_date_tv);

            code.setText(myList.get(position).getCode());
            supplierName.setText(myList.get(position).getSupplierName());

            String name = myList.get(position).getSupplierProductName();
            // Names longer than 31 characters keep their first 32 and gain "...": a 31-character
            // name shows whole, a 32-character one shows whole plus "...", and a 40-character one
            // is cut to 32 plus "...".
            if(name.length()>31)
                productName.setText(name.substring(0, 32)+"...");
            else
                productName.setText(name);

            // Only the part before "T" is shown in the row; the dialog adds the time.
            endDate.setText(myList.get(position).getEndDate().split("T")[0]);
            beginDate.setText(myList.get(position).getCreateDate().split("T")[0]);

            return itemView;
        }
    }
}

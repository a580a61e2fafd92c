/*
 * Wraps a JSON reply whose "Result" member holds one customer; parseJSON turns reply text into
 * that wrapper for callers to read.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyledex.emallshopping.Model.Customer;

public class GetCustomer {

    @SerializedName("Result")
    @Expose
    private Customer result;

    /**
     * @return The result
     */
    public Customer getCustomer() {
        return result;
    }

    /**
     * @param result The customer
     */
    public void setCustomer(Customer result) {
        this.result = result;
    }

    public static GetCustomer parseJSON(String fromDbJsonText) {
        Gson gson = new GsonBuilder().create();
        // A reply without a "Result" key yields a wrapper whose customer is null, which callers
        // test.
        GetCustomer list = gson.fromJson(fromDbJsonText, GetCustomer.class);
        return list;
    }
}

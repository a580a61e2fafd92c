/*
 * Unwraps a reply whose "Result" key holds an array of SupplierProductAddress objects, one per
 * branch; parseJSON creates the wrapper from JSON text and getResult returns the list.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyledex.emallshopping.Model.SupplierProductAddress;

import java.util.List;

public class GetSupplierAddress {

    @SerializedName("Result")
    @Expose
    private List<SupplierProductAddress> result;

    /**
     * @return The supplier's branches
     */
    public List<SupplierProductAddress> getResult() {
        return result;
    }

    /**
     * Malformed text throws JsonSyntaxException rather than returning null.
     */
    public static GetSupplierAddress parseJSON(String fromDbJsonText) {
        Gson gson = new GsonBuilder().create();
        GetSupplierAddress list = gson.fromJson(fromDbJsonText, GetSupplierAddress.class);
        return list;
    }
}

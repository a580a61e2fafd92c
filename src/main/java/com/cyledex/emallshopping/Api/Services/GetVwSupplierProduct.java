/*
 * Wraps a JSON reply whose "Result" member holds a single supplier product view, and builds the
 * wrapper from reply text through parseJSON.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyledex.emallshopping.Model.VwSupplierProduct;

public class GetVwSupplierProduct {

    @SerializedName("Result")
    @Expose
    private VwSupplierProduct result;

    /**
     * @return The result
     */
    public VwSupplierProduct getVwSupplierProduct() {
        return result;
    }

    /**
     * @param result The supplier product
     */
    public void setVwSupplierProduct(VwSupplierProduct result) {
        this.result = result;
    }

    public static GetVwSupplierProduct parseJSON(String fromDbJsonText) {
        // Maps by the "Result" key only; this plain builder applies no @Expose filtering, so a
        // missing key leaves the result null.
        Gson gson = new GsonBuilder().create();
        GetVwSupplierProduct list = gson.fromJson(fromDbJsonText, GetVwSupplierProduct.class);
        return list;
    }
}

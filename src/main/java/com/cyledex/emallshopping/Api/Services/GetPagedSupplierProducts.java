/*
 * Unwraps a reply whose "Result" key holds one PagedSupplierProducts object, which is a page of
 * products plus the total page count; parseJSON builds it from JSON text.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyledex.emallshopping.Model.PagedSupplierProducts;

public class GetPagedSupplierProducts {

    @SerializedName("Result")
    @Expose
    private PagedSupplierProducts result;

    /**
     * @return The page of products
     */
    public PagedSupplierProducts getResult() {
        return result;
    }

    /**
     * Each call builds a new default Gson; a reply lacking "Result" leaves getResult null.
     */
    public static GetPagedSupplierProducts parseJSON(String fromDbJsonText) {
        Gson gson = new GsonBuilder().create();
        GetPagedSupplierProducts list = gson.fromJson(fromDbJsonText, GetPagedSupplierProducts.class);
        return list;
    }
}

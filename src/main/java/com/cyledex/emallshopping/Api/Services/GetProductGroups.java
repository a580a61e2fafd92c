/*
 * Wraps a JSON reply whose "Result" member is an array of product groups, and builds that wrapper
 * from reply text.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyledex.emallshopping.Model.ProductGroup;

import java.util.List;

public class GetProductGroups {

    /**
     * Stays null, not an empty list, when the reply has no "Result" key.
     */
    @SerializedName("Result")
    @Expose
    private List<ProductGroup> ProductGroupList = null;

    /**
     * @return The result
     */
    public List<ProductGroup> getProductGroup() {
        return ProductGroupList;
    }


    public static GetProductGroups parseJSON(String fromDbJsonText) {
        Gson gson = new GsonBuilder().create();
        GetProductGroups list = gson.fromJson(fromDbJsonText, GetProductGroups.class);
        return list;
    }
}

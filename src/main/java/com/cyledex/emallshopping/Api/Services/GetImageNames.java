/*
 * Reads a reply whose "Result" key holds an array of strings into a list through Gson; getResult
 * returns it as parsed.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetImageNames {

    @SerializedName("Result")
    @Expose
    private List<String> result;

    /**
     * @return The product's image names
     */
    public List<String> getResult() {
        return result;
    }

    /**
     * A "Result" that is JSON null or missing leaves the list null, not empty.
     */
    public static GetImageNames parseJSON(String fromDbJsonText) {
        Gson gson = new GsonBuilder().create();
        GetImageNames list = gson.fromJson(fromDbJsonText, GetImageNames.class);
        return list;
    }
}

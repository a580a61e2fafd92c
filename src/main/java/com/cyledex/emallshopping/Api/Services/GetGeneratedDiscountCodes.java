/*
 * Unwraps a server reply whose "Result" key holds an array of GeneratedDiscountCode objects;
 * parseJSON builds the wrapper from raw JSON text and getResult returns the list Gson filled.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyledex.emallshopping.Model.GeneratedDiscountCode;

import java.util.List;

public class GetGeneratedDiscountCodes {

    @SerializedName("Result")
    @Expose
    private List<GeneratedDiscountCode> result;

    /**
     * @return The customer's codes
     */
    public List<GeneratedDiscountCode> getResult() {
        return result;
    }

    /**
     * Null or empty text yields null instead of a wrapper, so callers must check it before calling
     * getResult.
     */
    public static GetGeneratedDiscountCodes parseJSON(String fromDbJsonText) {
        Gson gson = new GsonBuilder().create();
        GetGeneratedDiscountCodes list = gson.fromJson(fromDbJsonText, GetGeneratedDiscountCodes.class);
        return list;
    }
}

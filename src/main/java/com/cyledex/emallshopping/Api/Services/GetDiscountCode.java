/*
 * Unwraps a server reply whose "Result" key holds one DiscountCode: parseJSON turns the raw JSON
 * text into this wrapper, and getResult hands out the code.
 */
package com.cyledex.emallshopping.Api.Services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyledex.emallshopping.Model.DiscountCode;

public class GetDiscountCode {

    @SerializedName("Result")
    @Expose
    private DiscountCode result;

    /**
     * @return The new code
     */
    public DiscountCode getResult() {
        return result;
    }

    /**
     * Malformed JSON throws JsonSyntaxException; a reply without "Result" leaves getResult null.
     */
    public static GetDiscountCode parseJSON(String fromDbJsonText) {
        Gson gson = new GsonBuilder().create();
        GetDiscountCode list = gson.fromJson(fromDbJsonText, GetDiscountCode.class);
        return list;
    }
}

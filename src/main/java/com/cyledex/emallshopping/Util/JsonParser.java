package com.cyledex.emallshopping.Util;

import android.content.Context;

import com.google.gson.GsonBuilder;

public class JsonParser <T>{

    /**
     * @use to parse given json string to given class.
     */
    public T Parse(Class<T> type, String json) {
        return new GsonBuilder().create().fromJson(json, type);
    }

    /**
     * @use to get string from preference and parse to given type
     */
    public T GetFromPreference(Class<T> type, Context context, String tag){
        String sharedValue = CustomSharedPreference.Create(context).getString(tag, "{}");
        // A missing key falls back to "{}", and a stored "{}" is treated the same way, so both
        // return null instead of an empty object.
        if(sharedValue.equals("{}"))
            return null;
        return Parse(type, sharedValue);
    }
}

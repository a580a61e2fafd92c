package com.cyledex.emallshopping.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomSharedPreference {

    static SharedPreferences preferences;

    /**
     * @use to create shared preference
     */
    public static SharedPreferences Create(Context context){
        // Every call opens the same named private file, so all callers share one preference store.
        preferences = context.getSharedPreferences("SavanShoppingPreference", Context.MODE_PRIVATE);
        return preferences;
    }

}

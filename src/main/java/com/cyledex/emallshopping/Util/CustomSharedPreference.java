/*
 * Opens the app's private preference file, named by Constants.PreferenceName, and keeps the last
 * opened handle in a static field.
 */
package com.cyledex.emallshopping.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyledex.emallshopping.Constants;

public class CustomSharedPreference {

    static SharedPreferences preferences;

    /**
     * @use to create shared preference
     */
    public static SharedPreferences Create(Context context){
        // Each call reopens the file and overwrites the stored handle.
        preferences = context.getSharedPreferences(Constants.PreferenceName, Context.MODE_PRIVATE);
        return preferences;
    }

}

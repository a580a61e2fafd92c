/*
 * Stateless static helpers for screens. ShowAlertDialog returns a styled builder that the caller
 * still has to show, and GetLanguageName turns a selected list index into a code that can be
 * passed to ChangeLanguage.
 */
package com.cyledex.emallshopping.Util;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;

import com.cyledex.emallshopping.R;

import java.util.Locale;

public class MainFunctions {

    /**
     * @use to generate alert dialog
     */
    public static AlertDialog.Builder ShowAlertDialog(Context context, String title,
                                                      String message, boolean cancelable) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(cancelable);
        alertDialog.setMessage(message);
        // The builder is returned unshown so callers can add buttons before calling show(); when
        // cancelable is false, the back key does not close the dialog.
        return alertDialog;
    }

    /**
     * @use to change current locale
     */
    public static void ChangeLanguage(Context context, String languageCode){
        Locale locale = new Locale(languageCode);
        // Setting the process default as well makes later Locale.getDefault() calls, such as the
        // one in ShowLocationOnMap, use the new language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // This updates only the resources of this context, so views that are already inflated keep
        // their old text until they are recreated.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * @use to build geo uri of given location (the result is not used)
     */
    public static void ShowLocationOnMap(Context context, String latitude, String longitude) {
        String.format(Locale.getDefault(), "geo:%s,%s", latitude, longitude);
    }

    /**
     * @use to get language code from given index
     */
    public static String GetLanguageName(int languageIndex){
        // Indexes 0 to 6 map in order to az, en, ru, tr, es, de and fr; any other index, such as 7
        // or -1, keeps this initial empty value.
        String language = "";
        switch (languageIndex){
            case 0:
                language = "az";
                break;
            case 1:
                language = "en";
                break;
            case 2:
                language = "ru";
                break;
            case 3:
                language = "tr";
                break;
            case 4:
                language = "es";
                break;
            case 5:
                language = "de";
                break;
            case 6:
                language = "fr";
                break;
            default:
                break;
        }
        return language;
    }
}

package com.cyledex.emallshopping.Util;

import android.app.ProgressDialog;
import android.content.Context;

import com.cyledex.emallshopping.R;

public class CustomProgressDialog {

    /**
     * One dialog is shared by all callers; each Start call replaces it, so Stop only affects the
     * most recent one.
     */
    static ProgressDialog dialog;

    /**
     * @use to start progress dialog
     */
    public static ProgressDialog Start(Context context){
        dialog = ProgressDialog.show(context,
                context.getResources().getString(R.string.progress_dialog_title).toString(),
                context.getResources().getString(R.string.progress_dialog_body).toString());
        return dialog;
    }

    /**
     * @use to get progressDialog
     */
    public static ProgressDialog GetDialog(Context context){
        if (dialog == null)
            return Start(context);
        else {
            // An existing dialog is shown again and stays tied to the context it was created with;
            // the passed context is used only when none exists.
            dialog.show();
            return dialog;
        }
    }

    /**
     * @use to stop progress dialog
     */
    public static void Stop(){
        // Hiding keeps the dialog in place so GetDialog can show it again.
        if (dialog != null)
            dialog.hide();
    }
}

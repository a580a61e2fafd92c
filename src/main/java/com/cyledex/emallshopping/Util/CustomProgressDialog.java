package com.cyledex.emallshopping.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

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
                context.getResources().getString(R.string.progress_dialog_title),
                context.getResources().getString(R.string.progress_dialog_body));
        return dialog;
    }

    /**
     * @use to get progressDialog
     */
    public static ProgressDialog GetDialog(Context context){
        // A dialog made for another context is not shown again, since that screen's window may be
        // gone; a new one is made for the passed context.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context)
            return Start(context);
        else {
            // An existing dialog of the same context is shown again.
            dialog.show();
            return dialog;
        }
    }

    /**
     * @use to stop progress dialog
     */
    public static void Stop(){
        // Dismissing releases the dialog and its screen; GetDialog then makes a new one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

/*
 * Keeps at most one waiting dialog, which can't be cancelled, in a static field; any earlier one
 * is closed before a new one shows.
 */
package com.jalvivel.foundation.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** The SDK's one waiting dialog. */
public class DialogUtil {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so a later dismiss does nothing and
            // the old dialog is no longer held.
            progressDialog = null;
        }
    }
}

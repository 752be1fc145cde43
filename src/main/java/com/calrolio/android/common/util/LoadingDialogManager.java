package com.calrolio.android.common.util;

import android.app.Activity;

import com.calrolio.android.ui.widget.progressdialog.CustomProgressDialog;

public class LoadingDialogManager {

    private static LoadingDialogManager instance;
    private CustomProgressDialog dialog;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    /**
     * Each call replaces dialog, so dismiss closes only the last one shown. The dialog cannot be
     * cancelled, so only dismiss closes it.
     */
    public void show(Activity activity, String text) {
        dialog = CustomProgressDialog.create(activity)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setMessage(text).setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

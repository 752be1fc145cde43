package com.calrolio.android.common.helper;

import android.app.Activity;

import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.ui.widget.progressdialog.CustomProgressDialog;

public class LoadingHelper {

    private static LoadingHelper instance;
    private CustomProgressDialog dialog;

    public static synchronized LoadingHelper getInstance() {
        if (instance == null) {
            instance = new LoadingHelper();
        }
        return instance;
    }

    /**
     * Each call first closes any dialog already shown, then shows a new one. The dialog cannot be
     * cancelled, so only dismiss closes it.
     */
    public void show(Activity activity, String text) {
        dismiss();
        dialog = CustomProgressDialog.create(activity)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setMessage(text).setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the dialog over the activity on top of ActivityStack; with no activity nothing is
     * shown.
     */
    public void show(String text) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            show(activity, text);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

package com.calrolio.android.framework.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs. Subclasses build their views in onCreate and size the window
 * themselves, so this only passes the context and theme on to Dialog.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

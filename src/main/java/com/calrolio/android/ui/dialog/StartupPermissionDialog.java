/*
 * Supplies a custom content view inflated from the startup-permission layout and, once created,
 * tints the inherited cancel button with the common line color.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.calrolio.android.R;

public class StartupPermissionDialog extends CommonDialog {

    public StartupPermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected View createCustomView() {
        return View.inflate(context, R.layout.app_dialog_startup_permission, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // The inherited cancelButton may be null, so the tint is applied only when that button
        // exists.
        if(cancelButton != null){
            cancelButton.setTextColor(getContext().getResources().getColor(R.color.common_line));
        }
    }
}

/*
 * Offers three text options, take photo, album and cancel, and forwards each tap to a matching
 * stored listener. Each listener is read at click time, so it can change after the dialog is
 * shown, and a null listener makes its option do nothing. None of these taps dismisses the dialog
 * itself.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.framework.base.BaseDialog;

public class ModifyUserPhotoDialog extends BaseDialog {
    private TextView takePhotoText;
    private TextView albumText;
    private TextView cancelText;

    /**
     * Read only inside the click wrappers below, at the moment of each tap.
     */
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener albumListener;
    private View.OnClickListener cancelListener;

    /**
     * Protected, so instances can come only from this package or a subclass.
     */
    protected ModifyUserPhotoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_modify_user_photo);

        takePhotoText = (TextView) findViewById(R.id.app_tv_take_photo);
        albumText = (TextView) findViewById(R.id.app_tv_album);
        cancelText = (TextView) findViewById(R.id.app_tv_cancel);

        // The wrapper reads the field on each tap instead of capturing it now, so a later
        // assignment still takes effect.
        takePhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takePhotoListener != null) {
                    takePhotoListener.onClick(v);
                }
            }
        });
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumListener != null) {
                    albumListener.onClick(v);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }
}

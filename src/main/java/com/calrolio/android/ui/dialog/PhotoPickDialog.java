/*
 * Shows a full-width bottom sheet with take-photo, album and cancel rows, each forwarding its
 * click to a listener the caller supplies. The constructor sets the layout and window size, and
 * onCreate binds the rows. The listeners are read only when a row is clicked, so the setters can
 * be called before or after show. A row with no listener does nothing, and this class never
 * dismisses the dialog itself, so a listener has to close it if needed.
 */
package com.calrolio.android.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.framework.base.BaseDialog;

/**
 * 头像弹框
 */
public class PhotoPickDialog extends BaseDialog {

    private TextView takePhotoView;  //拍照
    private TextView albumView;   //相册
    private TextView cancelView;   //返回
    /**
     * These may stay null; the click wrappers check for that.
     */
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener albumListener;
    private View.OnClickListener cancelListener;

    public PhotoPickDialog(Activity context) {
        this(context, R.style.AppTheme_Dialog);
    }

    /**
     * A touch outside the dialog cancels it. The width is the display's full pixel width and the
     * gravity is BOTTOM, so the sheet sits along the bottom edge, and its height wraps the layout.
     */
    public PhotoPickDialog(Activity context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_modify_user_photo);
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        dialogParams.width = displayMetrics.widthPixels;
        dialogParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(dialogParams);

    }

    public void setAlbumListener(View.OnClickListener albumListener) {
        this.albumListener = albumListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takePhotoView = findViewById(R.id.app_tv_take_photo);
        albumView = findViewById(R.id.app_tv_album);
        cancelView = findViewById(R.id.app_tv_cancel);

        // Each wrapper reads its listener field at click time instead of registering the caller's
        // listener directly, so later setter calls still take effect.
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (takePhotoListener != null) {
                    takePhotoListener.onClick(view);
                }
            }
        });
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (albumListener != null) {
                    albumListener.onClick(view);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
            }
        });
    }
}

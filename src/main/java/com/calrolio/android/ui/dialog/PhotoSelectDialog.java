/*
 * Shows a full-width dialog pinned to the bottom of the screen with three text options: take a
 * photo, pick from the album, or cancel. The constructor loads the layout and sizes the window
 * from the activity's display metrics, and the caller then registers click listeners through the
 * setters. onCreate binds each option to a handler that forwards the click to the matching stored
 * listener, and does nothing while that listener is null. Handlers read the fields at click time,
 * so a setter called after the dialog is shown still takes effect.
 */
package com.calrolio.android.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.framework.base.BaseDialog;

public class PhotoSelectDialog extends BaseDialog {
    private TextView takePhotoView;//拍照
    private TextView albumView;//相册选择
    private TextView cancelView;//取消
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener albumListener;
    private View.OnClickListener cancelListener;

    /**
     * Falls back to the app's dialog theme as the style.
     */
    public PhotoSelectDialog(Activity context){
        this(context, R.style.AppTheme_Dialog);
    }

    public PhotoSelectDialog(Activity context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_modify_user_photo);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置窗口宽度为充满全屏
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width comes from the activity's display, so the dialog spans the full screen width, for
        // example 1080 pixels on a display 1080 pixels wide.
        params.width = metrics.widthPixels;
        // 设置窗口高度为包裹内容
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        params.gravity= Gravity.BOTTOM;
        // The edited attributes take effect only once they are written back to the window.
        getWindow().setAttributes(params);

    }

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setAlbumListener(View.OnClickListener albumListener) {
        this.albumListener = albumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups work because the constructor has already set the content view.
        takePhotoView = (TextView) findViewById(R.id.app_tv_take_photo);
        albumView = (TextView) findViewById(R.id.app_tv_album);
        cancelView = (TextView) findViewById(R.id.app_tv_cancel);
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(takePhotoListener!=null){
                    takePhotoListener.onClick(v);
                }
            }
        });
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(albumListener !=null){
                    albumListener.onClick(v);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener !=null){
                    cancelListener.onClick(v);
                }
            }
        });
    }
}

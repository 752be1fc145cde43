/*
 * Bottom sheet for choosing sex. The theme constructor builds a full-width window anchored to the
 * bottom, onCreate binds the views and colors the current choice, and onClick passes each tap to
 * one of three settable listeners. The Activity constructor stores sex only after chaining, which
 * works because onCreate, where sex is read, runs later when the dialog is first shown. Taps never
 * dismiss the dialog here, so a listener must do that if needed.
 */
package com.calrolio.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;

/**
 * 选择性别的弹窗
 */
public class ModifyUserSexDialog extends Dialog {
    @BindView(R.id.app_tv_choose_man)
    TextView mTvMan;
    @BindView(R.id.app_tv_choose_woman)
    TextView mTvWoman;

    private View.OnClickListener manListener; // 男性的监听
    private View.OnClickListener womanListener;//女性的监听
    private View.OnClickListener cancelListener;//取消的监听

    /**
     * Read only in onCreate, to decide which option to highlight.
     */
    private String sex;//当前的性别

    public ModifyUserSexDialog(Activity activity, String sex) {
        this(activity, R.style.AppTheme_Dialog);
        // Assigned after the chained constructor has finished building the window, but still in
        // time, because onCreate runs on first show.
        this.sex = sex;
    }

    /*** 取消*/
    public void setCancelListener(View.OnClickListener onClickListener) {
        this.cancelListener = onClickListener;
    }

    /*** 设置的男性监听*/
    public void setManListener(View.OnClickListener onClickListener) {
        this.manListener = onClickListener;
    }

    /*** 设置的女性监听*/
    public void setWomanListener(View.OnClickListener onClickListener) {
        this.womanListener = onClickListener;
    }

    /**
     * The layout and window size are set here rather than in onCreate, so they apply however the
     * dialog is constructed.
     */
    public ModifyUserSexDialog(Activity activity, int theme) {
        super(activity, theme);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_modify_user_sex);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the activity's default display; on a screen 1080 pixels wide, lp.width
        // becomes 1080.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; // 底部弹出
        getWindow().setAttributes(lp);
    }

    /**
     * Cancel has no bound field, only this click route.
     */
    @OnClick({R.id.app_tv_choose_man, R.id.app_tv_choose_woman, R.id.app_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_tv_cancel: // 取消
                // A missing listener means the tap is ignored and the dialog stays open.
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
            case R.id.app_tv_choose_man: // 选择男性
                if (manListener != null) {
                    manListener.onClick(view);
                }
                break;
            case R.id.app_tv_choose_woman: // 选择女性
                if (womanListener != null) {
                    womanListener.onClick(view);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding works here because the constructor has already set the content view.
        ButterKnife.bind(this);

        // Only an exact "男" or "女" changes the colors, with the chosen option in common_c1 and the
        // other in common_w1; any other value, including null, keeps the layout's colors.
        if (TextUtils.equals(sex, "男")) { // 当前为男性
            mTvWoman.setTextColor(getContext().getResources().getColor(R.color.common_w1));
            mTvMan.setTextColor(getContext().getResources().getColor(R.color.common_c1));
        } else if (TextUtils.equals(sex, "女")) {
            mTvWoman.setTextColor(getContext().getResources().getColor(R.color.common_c1));
            mTvMan.setTextColor(getContext().getResources().getColor(R.color.common_w1));
        }
    }
}

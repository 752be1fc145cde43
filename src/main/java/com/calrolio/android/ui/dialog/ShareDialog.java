/*
 * Full-width share sheet anchored to the bottom of the screen, with five buttons. Each tap passes
 * the ShareInfo given at construction to the matching ShareHelper call, or copies its URL to the
 * clipboard and shows a toast. The window is sized in onCreate after the layout is set and the
 * views are bound. Every tap closes the dialog, whether or not a share was attempted.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.helper.ShareHelper;
import com.calrolio.android.data.entity.ShareInfo;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.ui.widget.button.AlphaButton;

/**
 * 分享弹窗
 */

public class ShareDialog extends BaseDialog {

    /**
     * May be null; in that case each tap only dismisses the sheet.
     */
    private ShareInfo shareInfo; //分享信息
    private WindowManager.LayoutParams windowParams;

    public ShareDialog(Context context, ShareInfo shareInfo) {
        super(context, R.style.AppTheme_Dialog);
        this.shareInfo = shareInfo;
    }

    @BindView(R.id.btn_qq)
    AlphaButton mBtnQq;
    @BindView(R.id.btn_qzone)
    AlphaButton mBtnQzone;
    @BindView(R.id.btn_copy)
    AlphaButton mBtnCopy;
    @BindView(R.id.btn_wechat)
    AlphaButton mBtnWechat;
    @BindView(R.id.btn_circle)
    AlphaButton mBtnCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_share);
        ButterKnife.bind(this);
        Window window = getWindow();
        // The attributes are kept in a field and changed in place before being set back on the
        // window.
        windowParams = window.getAttributes();
        getContext().getResources().getDisplayMetrics();
        // Full width and bottom gravity pin the sheet to the bottom edge, and the height wraps the
        // buttons.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);

    }

    @OnClick({R.id.btn_qq, R.id.btn_qzone, R.id.btn_copy, R.id.btn_wechat, R.id.btn_circle})
    public void onViewClicked(View view) {
        // With a null shareInfo the switch is skipped, but dismiss below still runs.
        if (shareInfo != null) {
            switch (view.getId()) {
                case R.id.btn_qq:
                    ShareHelper.shareToQQ(shareInfo);
                    break;
                case R.id.btn_qzone:
                    ShareHelper.shareToQZone(shareInfo);
                    break;
                case R.id.btn_copy:
                    // Copy is the only branch that gives a toast here.
                    AppUtils.copyToClipboard(shareInfo.getUrl());
                    ToastUtils.show("已复制分享链接");
                    break;
                case R.id.btn_wechat:
                    ShareHelper.shareToWechat(shareInfo);
                    break;
                case R.id.btn_circle:
                    ShareHelper.shareToWechatMoments(shareInfo);
                    break;
            }
        }
        // Placed outside the null check, so every tap closes the sheet.
        dismiss();
    }
}

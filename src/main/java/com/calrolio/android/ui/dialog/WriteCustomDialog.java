/*
 * Shows a form dialog for entering a title and content behind an agreement checkbox, validating
 * the input on submit and handing it, with the current user id, to a registered listener. onCreate
 * sizes the window, underlines the terms text and shows the remote tip text only when it is
 * non-empty. The back key is swallowed and outside touches don't cancel, so the close icon is the
 * only control here that dismisses the dialog. A successful submit leaves the dialog open for the
 * listener to handle.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.framework.event.ToastUtils;

public class WriteCustomDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_custom_tips)
    TextView mTvCustomTips;

    public WriteCustomDialog(Context context) {
        super(context,R.style.AppTheme_Dialog);
    }

    /**
     * Optional, but while it is null the submit button does nothing, not even validation.
     */
    private SubmitListener listener;

    public interface SubmitListener {
        void onSubmit(String userId,String name, String content);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.app_dialog_write_custom);
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Ninety percent of the screen width, truncated to int; a 1080 px screen gives 972 px.
        layoutParams.width = (int) (dm.widthPixels * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        AppUtils.setUnderlinedText(mTvTerms, "同意《青柠乐园点播协议》");

        if(!TextUtils.isEmpty(RemoteConfig.customTips)){
            mTvCustomTips.setVisibility(View.VISIBLE);
            mTvCustomTips.setText(RemoteConfig.customTips);
        } else {
            mTvCustomTips.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_close, R.id.btn_submit,R.id.tv_terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_submit:
                // Checks run in order: title, content, then agreement. The first one that fails
                // shows a toast and stops, and onSubmit is called only when all three pass.
                if(listener != null){
                    String title = mEtTitle.getText().toString();
                    String content = mEtContent.getText().toString();

                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.show("请输入游戏名");
                        return;
                    }

                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("请输入内容");
                        return;
                    }

                    if (mCbAgree.isChecked()) {
                        // The numeric user id is turned into a string with String.valueOf before
                        // being passed on.
                        listener.onSubmit(String.valueOf(UserSession.getUserId()),title, content);
                    } else {
                        ToastUtils.show("请勾选同意协议");
                    }

                }
                break;
            case R.id.tv_terms:
                // Opens the terms page at the address held in RemoteConfig.customTermsUrl.
                JumpNavigator.openWebPage(RemoteConfig.customTermsUrl,null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
    }
}

/*
 * Shows a modal identity-verification form sized to 90% of screen width, with tip text from
 * RemoteConfig or a built-in fallback. ButterKnife routes clicks to onViewClicked. Submit
 * validates both fields, shows a loading indicator, and sends the verification request through
 * RxHelper. On the result it hides the loader and then either dismisses or toasts the server
 * message. Back is ignored and outside taps do not cancel, so when the close icon is hidden the
 * dialog closes only after a successful submit.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.request.IdVerifyRequest;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.framework.event.ToastUtils;

public class IdentityDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_identity_tips)
    TextView mTvIdentityTips;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.et_id_name)
    EditText mEtIdName;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    public IdentityDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Outside taps must not close the form; together with the empty onBackPressed, the user
        // leaves only through the close icon or a successful submit.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.app_dialog_identity);
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);

        // 调整宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide gives a window 972 pixels wide, and the height
        // follows the content.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // When identityState equals 2 the close icon is removed, so a successful submit is the
        // only way to dismiss.
        if (RemoteConfig.identityState == 2) {
            mIvClose.setVisibility(View.GONE);
        } else {
            mIvClose.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(RemoteConfig.identityTips)) {
            // Remote tips are parsed as HTML, so markup in the config renders as styled text.
            mTvIdentityTips.setText(Html.fromHtml(RemoteConfig.identityTips));
        } else {
            mTvIdentityTips.setText("为促进未成年玩家健康成长，我们上线了实名认证及防沉迷系统。" +
                    "您所提交的身份信息仅用于认证功能，我们将按照国家隐私条例严格保密信息。感谢您的支持！");

        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回监听
    }

    @OnClick({R.id.iv_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both ids arrive here through the binding; any other id falls to the default branch and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitForm();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }


    private void submitForm() {
        String idNum = mEtIdNum.getText().toString();
        String idName = mEtIdName.getText().toString();
        // The checks run ID number first, so with both fields empty only the ID-number prompt
        // appears.
        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(idName)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        LoadingHelper.getInstance().show("正在提交...");
        RxHelper.runAsync(new RxHelper.Producer<IdVerifyRequest>() {
            @Override
            protected IdVerifyRequest compute() {
                IdVerifyRequest request = new IdVerifyRequest();
                request.submitIdVerify(idNum, idName);
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<IdVerifyRequest>() {
            @Override
            protected void onResult(IdVerifyRequest request) {
                // The loader is hidden on every result, before the outcome is checked.
                LoadingHelper.getInstance().dismiss();
                if (request.isSuccess()) {
                    ToastUtils.show("提交成功");
                    // The qualified this names the dialog rather than the anonymous consumer.
                    IdentityDialog.this.dismiss();
                } else {
                    // On failure the dialog stays open with the user's input intact, so they can
                    // correct it and resubmit.
                    ToastUtils.show(request.getMessage());
                }
            }
        });
    }
}

/*
 * Registers a new account from phone, SMS code, password and optional identity fields. The
 * get-code link asks RegisterPresenter to send a code. Once onCodeSent arrives, the link locks
 * itself for a 60-second countdown. The register button checks the form locally and only then
 * hands it to the presenter. RemoteConfig.identityState decides whether the identity fields show
 * and whether they are required. The presenter reports back through showRegisterLoading,
 * onRegisterError and onRegisterSuccess, which drive the shared loading dialog.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.presenter.RegisterPresenter;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.common.helper.JumpNavigator;

/**
 * 注册
 */

public class RegisterActivity extends BaseTitleActivity<RegisterPresenter> implements View.OnClickListener, RegisterPresenter.RegisterView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;
    @BindView(R.id.et_id_name)
    EditText mEtIdName;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.layout_identity)
    LinearLayout mLayoutIdentity;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    /**
     * Held so onDestroy can cancel a running countdown; replaced on every onCodeSent.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("用户注册");
        initViews();
    }

    private void initViews() {
        setTitleBarVisible(false);
        AppUtils.setUnderlinedText(mTvTerms, "同意《星辰乐园用户协议》");

        // State 0 hides the identity block and any other value shows it; only state 2 makes it
        // mandatory in onClick.
        if (RemoteConfig.identityState == 0) {
            mLayoutIdentity.setVisibility(View.GONE);
        } else {
            mLayoutIdentity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    @OnClick({R.id.tv_get_code, R.id.btn_register, R.id.tv_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The phone text is passed as typed, even when empty; this path does no local
                // check.
                presenter.sendRegisterCode(mEtPhone.getText().toString());
                break;
            case R.id.btn_register:
                String phone = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String pwd = mEtPassword.getText().toString();
                String pwd2 = mEtPasswordConfirm.getText().toString();
                String idNum = mEtIdNum.getText().toString();
                String idName = mEtIdName.getText().toString();

                // Checks run in a fixed order, and the first failure shows one toast and stops, so
                // the user fixes one field at a time.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入手机验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    showToast("请再次输入密码");
                    return;
                }
                if (!TextUtils.equals(pwd, pwd2)) {
                    showToast("两次输入密码不一致");
                    return;
                }
                // With state 2 both identity fields are required. Otherwise they are optional but
                // must come as a pair: an ID number with an empty name stops on the name prompt,
                // while both empty passes. When state is 0 the block is hidden, yet any text
                // already in it is still read and sent.
                if (RemoteConfig.identityState == 2) {
                    if (TextUtils.isEmpty(idNum)) {
                        showToast("请输入身份证号");
                        return;
                    }
                    if (TextUtils.isEmpty(idName)) {
                        showToast("请输入姓名");
                        return;
                    }
                } else {
                    if (!TextUtils.isEmpty(idNum) && TextUtils.isEmpty(idName)) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (!TextUtils.isEmpty(idName) && TextUtils.isEmpty(idNum)) {
                        showToast("请输入身份证号");
                        return;
                    }
                }

                if (!mCbAgree.isChecked()) {
                    showToast("请勾选同意《星辰乐园用户协议》");
                    return;
                }
                // Identity values are passed as empty strings when the user left them blank.
                presenter.register(phone, code, pwd, idNum, idName);
                break;
            case R.id.tv_terms:
                JumpNavigator.openWebPage(RemoteConfig.userProtocolUrl, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeSent() {
        // Skipped if the activity is finishing or destroyed, so no timer starts for a screen that
        // is going away.
        if (!isDestroyed() && !isFinishing()) {
            mTvGetCode.setEnabled(false);
            // Counts down 60000 ms in 1000 ms steps. Each tick shows whole seconds left, so 45800
            // ms remaining reads as 45s.
            mTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    int s = (int) (millisUntilFinished / 1000);
                    mTvGetCode.setText(s + "s");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the link can be used again and shows its original
                    // label.
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText("获取验证码");
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void onRegisterError() {
        if (!isDestroyed() && !isFinishing()) {
            // Only the loading dialog closes on error; the form keeps its input for another try.
            LoadingHelper.getInstance().dismiss();
        }
    }

    @Override
    public void showRegisterLoading() {
        LoadingHelper.getInstance().show("正在注册...");
    }

    @Override
    public void onRegisterSuccess() {
        if (!isDestroyed() && !isFinishing()) {
            LoadingHelper.getInstance().dismiss();
            // Success ends registration by closing this screen; nothing is passed back to the
            // caller here.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick writes to mTvGetCode after the views
        // are gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}

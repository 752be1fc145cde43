/*
 * Password-recovery screen that passes the phone number, verification code and both password
 * fields as plain strings to ResetPasswordPresenter and reacts to its callbacks. Tapping the code
 * link asks the presenter to send a code; onCodeSent then disables the link and runs a 60-second
 * countdown on it. Tapping reset sends all four fields; showResetLoading raises the shared loading
 * dialog, and onResetSuccess or onResetError dismisses it, with success also closing the screen.
 * The running timer is kept in a field so onDestroy can cancel it.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.presenter.ResetPasswordPresenter;

/**
 * 找回密码界面
 */

public class FindPwdActivity extends BaseTitleActivity<ResetPasswordPresenter> implements View.OnClickListener, ResetPasswordPresenter.ResetPasswordView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.btn_reset)
    Button mBtnReset;

    private CountDownTimer mTimer;

    @Override
    @OnClick({R.id.btn_reset, R.id.tv_get_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:// 获取验证码
                // Field text is passed as is, even when empty, so any checking falls to the
                // presenter.
                presenter.sendResetCode(mEtPhone.getText().toString());

                break;
            case R.id.btn_reset:// 提交重置

                presenter.resetPassword(mEtPhone.getText().toString(),
                        mEtCode.getText().toString(), mEtPassword.getText().toString(),
                        mEtPasswordConfirm.getText().toString());
                break;
        }
    }

    /**
     * 获取验证码发送成功，开始倒计时
     */
    @Override
    public void onCodeSent() {
        mTvGetCode.setEnabled(false);
        // Runs for 60 000 ms and ticks every 1000 ms; the link stays disabled until onFinish
        // enables it and restores its label.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 999 ms left gives 59, shown as "59s".
                int time = (int) (millisUntilFinished / 1000);
                mTvGetCode.setText(time + "s");
            }

            @Override
            public void onFinish() {
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText("获取验证码");
            }
        };
        mTimer.start();
    }

    /**
     * 重置成功，直接关闭界面
     */
    @Override
    public void onResetSuccess() {
        LoadingHelper.getInstance().dismiss();
        finish();
    }

    @Override
    public void showResetLoading() {
        LoadingHelper.getInstance().show("正在重置...");
    }

    @Override
    public void onResetError() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("找回密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_find_pwd;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the view after the screen is gone; mTimer
        // stays null if no code was ever sent.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }

}

/*
 * Handles the forgot-password flow. sendResetCode requests a code for the phone, and resetPassword
 * checks the form and sends the phone, new password and code through SmsLoginRequest. Both run in
 * RxHelper.runAsync and report to the view with a toast. A successful reset also broadcasts the
 * same login-success action RegisterPresenter sends.
 */
package com.calrolio.android.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.common.helper.RxHelper.Producer;
import com.calrolio.android.common.helper.RxHelper.ResultConsumer;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.request.PhoneVerifyRequest;
import com.calrolio.android.request.SmsLoginRequest;

public class ResetPasswordPresenter extends BackgroundPresenter<ResetPasswordPresenter.ResetPasswordView> {
    public ResetPasswordPresenter(ResetPasswordView view) {
        super(view);
    }

    public interface ResetPasswordView {
        void onCodeSent();

        void onResetSuccess();

        void showResetLoading();

        void onResetError();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: phone, code,
     * password, repeat, then equality. For example, password abc and repeat abd pass all four
     * empty checks and stop at the mismatch. The loading state is shown only after all five checks
     * pass.
     */
    public void resetPassword(final String phone, final String code, final String password, final String rePassword) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入手机验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(rePassword)) {
            showToast("请再次输入密码");
            return;
        }

        if (!TextUtils.equals(password, rePassword)) {
            showToast("两次输入密码不一致");
            return;
        }

        view.showResetLoading();
        RxHelper.runAsync(new Producer<SmsLoginRequest>() {
            @Override
            protected SmsLoginRequest compute() {
                SmsLoginRequest request = new SmsLoginRequest();
                // rePassword is only used for the local check above and is not sent.
                request.smsLogin(phone, password, code);
                return request;
            }
        }).subscribe(new ResultConsumer<SmsLoginRequest>() {
            @Override
            protected void onResult(SmsLoginRequest res) {
                // Only a successful reply broadcasts, and the view is told before the broadcast
                // goes out.
                if (res.isSuccess()) {
                    view.onResetSuccess();

                    // 发送登录广播通知
                    Intent intent = new Intent();
                    intent.setAction("com.kuyu.android.LOGIN_SUCCESS");
                    BroadcastHelper.sendBroadcast(intent);
                    showToast("重置密码成功");
                } else {
                    showToast(res.getMessage());
                    view.onResetError();
                }
            }
        });
    }

    /**
     * Mirrors the register code flow but uses SUB_TYPE_SECOND. A failure only toasts, with no view
     * callback, so the view keeps whatever state it had.
     */
    public void sendResetCode(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        RxHelper.runAsync(new Producer<PhoneVerifyRequest>() {
            @Override
            protected PhoneVerifyRequest compute() {
                PhoneVerifyRequest request = new PhoneVerifyRequest();
                request.requestVerifyCode(phone, PhoneVerifyRequest.SUB_TYPE_SECOND);
                return request;
            }
        }).subscribe(new ResultConsumer<PhoneVerifyRequest>() {
            @Override
            protected void onResult(PhoneVerifyRequest res) {
                if (res.isSuccess()) {
                    view.onCodeSent();
                    showToast("发送验证码成功");
                } else {
                    showToast(res.getMessage());
                }
            }
        });
    }
}

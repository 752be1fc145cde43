/*
 * Validates password-reset and verification-code input on the caller's thread, then sends each
 * server request through RxHelper. Results go to an AccountView and to showMessage. Each public
 * method checks its fields in a fixed order and stops at the first empty or mismatched one,
 * showing a single message. Invalid input therefore never reaches the view's callbacks. A
 * successful reset also sends a login-success broadcast, so other components learn of it without
 * holding this presenter.
 */
package com.calrolio.android.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.api.request.ResetPasswordRequest;
import com.calrolio.android.api.request.SmsCodeRequest;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.framework.util.BroadcastUtils;
import com.calrolio.android.helper.RxHelper;

public class AccountPresenter extends BasePresenter2<AccountPresenter.AccountView> {
    public AccountPresenter(AccountView view) {
        super(view);
    }

    /**
     * Checks run phone, then code, password, confirmation, then equality. For example, a filled
     * phone with an empty code shows only the code prompt, and no request is sent.
     */
    public void resetPassword(final String phone, final String code,
                              final String password, final String passwordConfirmed) {
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入手机验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(passwordConfirmed)) {
            showMessage("请再次输入密码");
            return;
        }
        if (!TextUtils.equals(password, passwordConfirmed)) {
            showMessage("两次输入密码不一致");
            return;
        }
        // showResetting is reached only once every check passes. onResult then calls either
        // onResetSuccess or onResetFailure, depending on isFinished.
        view.showResetting();
        RxHelper.runAsync(new RxHelper.Producer<ResetPasswordRequest>() {
            @Override
            protected ResetPasswordRequest produce() {
                ResetPasswordRequest request = new ResetPasswordRequest();
                // Arguments go in the order phone, password, code, which differs from this
                // method's parameter order. Swapping them here would send the code as the
                // password.
                request.resetPassword(phone, password, code);
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<ResetPasswordRequest>() {
            @Override
            protected void onResult(ResetPasswordRequest request) {
                if (request.isFinished()) {
                    view.onResetSuccess();

                    Intent intent = new Intent();
                    intent.setAction("com.kuyu.android.LOGIN_SUCCESS");
                    // The broadcast is sent after onResetSuccess, so its receivers run their
                    // handling after the view has already been told.
                    BroadcastUtils.send(intent);

                    showMessage("重置密码成功");
                } else {
                    showMessage(request.getMessage());
                    view.onResetFailure();
                }
            }
        });
    }

    /**
     * Only the phone is checked. On failure the server's message is shown, but the view gets no
     * callback, so onCodeSent is the only signal of success.
     */
    public void sendVerifyCode(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }
        RxHelper.runAsync(new RxHelper.Producer<SmsCodeRequest>() {
            @Override
            protected SmsCodeRequest produce() {
                SmsCodeRequest request = new SmsCodeRequest();
                request.requestSmsCode(phone, SmsCodeRequest.typeB);
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<SmsCodeRequest>() {
            @Override
            protected void onResult(SmsCodeRequest request) {
                if (request.isFinished()) {
                    view.onCodeSent();
                    showMessage("发送验证码成功");
                } else {
                    showMessage(request.getMessage());
                }
            }
        });
    }

    public interface AccountView {
        void onResetSuccess();

        void onResetFailure();

        void showResetting();

        void onCodeSent();
    }
}

/*
 * Drives phone registration in two steps: sendRegisterCode asks the server for a verification
 * code, and register submits the account. Both run their request in RxHelper.runAsync and report
 * back to the view. A successful register sets the session user, caches it through UserCache, and
 * broadcasts the login-success action, which presenters such as ReplyPresenter listen for to
 * reload.
 */
package com.calrolio.android.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.common.helper.RxHelper.Producer;
import com.calrolio.android.common.helper.RxHelper.ResultConsumer;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.request.PhoneVerifyRequest;
import com.calrolio.android.request.RegisterRequest;
import com.calrolio.android.util.UserCache;

public class RegisterPresenter extends BackgroundPresenter<RegisterPresenter.RegisterView> {
    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    public interface RegisterView {
        void onCodeSent();

        void showRegisterLoading();

        void onRegisterSuccess();

        void onRegisterError();
    }

    /**
     * An empty phone stops here with a toast. Otherwise a code is requested with SUB_TYPE_FIRST,
     * whereas ResetPasswordPresenter asks with SUB_TYPE_SECOND. On failure only the server message
     * is shown, with no view callback.
     */
    public void sendRegisterCode(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        RxHelper.runAsync(new Producer<PhoneVerifyRequest>() {
            @Override
            protected PhoneVerifyRequest compute() {
                PhoneVerifyRequest request = new PhoneVerifyRequest();
                request.requestVerifyCode(phone, PhoneVerifyRequest.SUB_TYPE_FIRST);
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

    /**
     * No field is validated here. showRegisterLoading runs immediately on the calling thread,
     * before the request starts.
     */
    public void register(final String phone, final String password, final String code, final String nickname, final String inviteCode) {
        view.showRegisterLoading();
        RxHelper.runAsync(new Producer<RegisterRequest>() {
            @Override
            protected RegisterRequest compute() {
                RegisterRequest request = new RegisterRequest();
                // RegisterActivity passes the code second and the password third, so here password
                // holds the code and code the password. The request takes pwd before code, so the
                // swapped order below sends each value under its own name.
                request.register(phone, code, password, nickname, inviteCode);
                return request;
            }
        }).subscribe(new ResultConsumer<RegisterRequest>() {
            @Override
            protected void onResult(RegisterRequest res) {
                // Success also needs a non-null user, so a success reply without user info takes
                // the error branch. The session user is set before onRegisterSuccess and the
                // broadcast, so both run with the user already in session.
                if (res.isSuccess() && res.getUserInfo() != null) {
                    UserSession.setCurrentUser(res.getUserInfo());
                    view.onRegisterSuccess();
                    saveUser(res.getUserInfo());

                    Intent intent = new Intent();
                    intent.setAction("com.kuyu.android.LOGIN_SUCCESS");
                    BroadcastHelper.sendBroadcast(intent);
                    showToast("注册成功");
                } else {
                    showToast(res.getMessage());
                    view.onRegisterError();
                }
            }
        });
    }

    /**
     * Guards against null, although register only calls this after checking getUserInfo().
     */
    private void saveUser(UserInfo info) {
        if (info == null)
            return;
        UserCache.saveCache(info);
    }
}

/*
 * Logs in either with a phone and password or with a saved user id and token, running the request
 * in RxHelper's background producer. On success it stores the user in UserSession and UserCache
 * and broadcasts LOGIN_SUCCESS. The presenter also listens for LOGIN_SUCCESS from other senders.
 * ownLoginPending makes it skip the one broadcast it sent itself, so the view's onLoginSuccess
 * runs once for its own login.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.request.LoginRequest;
import com.calrolio.android.request.UserLoginRequest;
import com.calrolio.android.util.UserCache;

import java.util.ArrayList;

public class LoginPresenter extends BackgroundPresenter<LoginPresenter.LoginView> {


    /**
     * Set just before this presenter sends LOGIN_SUCCESS and cleared when the next LOGIN_SUCCESS
     * arrives. A LOGIN_SUCCESS received while it is false is passed to the view.
     */
    private boolean ownLoginPending;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * An empty userId or token returns silently, with no toast and no view callback. showLoading is
     * not called on this path.
     */
    public void loginWithToken(String userId, String token) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (TextUtils.isEmpty(token)) {
            return;
        }

        RxHelper.runAsync(new RxHelper.Producer<UserLoginRequest>() {
            @Override
            protected UserLoginRequest compute() {
                UserLoginRequest request = new UserLoginRequest();
                request.login(userId, token);

                return request;
            }

        }).subscribe(new RxHelper.ResultConsumer<UserLoginRequest>() {
            @Override
            protected void onResult(UserLoginRequest request) {
                // Success on this path is judged by isSuccess alone, and saveUser skips a null
                // user.
                if (request.isSuccess()) {// 登录成功
                    UserSession.setCurrentUser(request.getUserInfo());

                    // The view is notified before the user is cached and before the broadcast goes
                    // out.
                    view.onLoginSuccess();
                    LoginPresenter.this.saveUser(request.getUserInfo());

                    // This presenter also listens for LOGIN_SUCCESS; the flag makes it skip
                    // its own broadcast so onLoginSuccess reaches the view once.
                    ownLoginPending = true;
                    Intent intent = new Intent();
                    intent.setAction("com.kuyu.android.LOGIN_SUCCESS");
                    BroadcastHelper.sendBroadcast(intent);

                    LoginPresenter.this.showToast("登录成功");

                } else {
                    LoginPresenter.this.showToast(request.getMessage());
                    view.showLoginFailed();
                }
            }
        });
    }

    /**
     * An empty phone or password shows a prompt and stops before showLoading. The phone is checked
     * first, so with both empty only the phone prompt appears.
     */
    public void loginWithPassword(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        view.showLoading();

        RxHelper.runAsync(new RxHelper.Producer<LoginRequest>() {
            @Override
            protected LoginRequest compute() {
                LoginRequest request = new LoginRequest();
                request.login(phone, password);

                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<LoginRequest>() {
            @Override
            protected void onResult(LoginRequest request) {
                // Success needs both isSuccess and a non-null user. Otherwise the request's
                // message is toasted and showLoginFailed runs.
                if (request.isSuccess() && request.getUserInfo() != null) {
                    UserSession.setCurrentUser(request.getUserInfo());

                    view.onLoginSuccess();
                    LoginPresenter.this.saveUser(request.getUserInfo());

                    // Same self-broadcast flag as in the token path, set before sendBroadcast so
                    // it is already true when the broadcast comes back.
                    ownLoginPending = true;
                    Intent intent = new Intent();
                    intent.setAction("com.kuyu.android.LOGIN_SUCCESS");
                    BroadcastHelper.sendBroadcast(intent);

                    LoginPresenter.this.showToast("登录成功");

                } else {
                    LoginPresenter.this.showToast(request.getMessage());
                    view.showLoginFailed();
                }
            }
        });
    }

    /**
     * A null user is not written to UserCache.
     */
    private void saveUser(UserInfo userInfo) {
        if (userInfo != null) {
            UserCache.saveCache(userInfo);
        }
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())) {
            // For example, this presenter sets the flag and then receives its own broadcast: the
            // flag resets and the view is not called a second time. A later LOGIN_SUCCESS from
            // another sender finds the flag false and calls onLoginSuccess.
            if (ownLoginPending) {
                ownLoginPending = false;
            } else {
                this.view.onLoginSuccess();
            }
        }
    }

    public interface LoginView {

        void showLoading();

        void showLoginFailed();

        void onLoginSuccess();
    }
}

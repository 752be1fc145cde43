/*
 * Checks three password fields locally, then submits the old and new password and reports the
 * outcome. changePassword stops at the first failed check with a toast, so bad input starts no
 * request and no loading state. On success it notifies the view, sends the user-info-changed
 * broadcast that MinePresenter maps to refreshUserInfo, and shows a confirmation. On failure it
 * shows the server message and hides the loading state.
 */
package com.calrolio.android.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.request.ChangePasswordRequest;

/**
 * 修改密码
 */
public class ChangePasswordPresenter extends BackgroundPresenter<ChangePasswordPresenter.ChangePasswordView> {

    public ChangePasswordPresenter(ChangePasswordView view) {
        super(view);
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param rePassword
     */
    public void changePassword(final String oldPassword, final String newPassword, final String rePassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return;
        }

        if (TextUtils.isEmpty(rePassword)) {
            showToast("请再次输入新密码");
            return;
        }

        if (!TextUtils.equals(newPassword, rePassword)) {
            showToast("两次输入新密码不一致");
            return;
        }

        // rePassword equals newPassword by this point, so this rejects a new password identical to
        // the old one; for example "abc", "abc", "abc" passes every earlier check and stops here.
        if (TextUtils.equals(oldPassword, rePassword)) {
            showToast("新密码不能与旧密码一致");
            return;
        }

        view.showChangeLoading();

        RxHelper.runAsync(new RxHelper.Producer<ChangePasswordRequest>() {
            @Override
            protected ChangePasswordRequest compute() {
                ChangePasswordRequest request = new ChangePasswordRequest();
                // Only the old and new values are sent, and rePassword serves the local match
                // check alone.
                request.changePassword(oldPassword, newPassword);
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<ChangePasswordRequest>() {
            @Override
            protected void onResult(ChangePasswordRequest result) {
                if (result.isSuccess()) {
                    // 密码修改成功
                    view.onPasswordChanged();

                    // 发送全局广播
                    Intent intent = new Intent();
                    intent.setAction("com.kuyu.android.ACTION_USERINFO_CHANGED");
                    BroadcastHelper.sendBroadcast(intent);

                    showToast("修改密码成功");
                } else {
                    showToast(result.getMessage());
                    // hideChangeLoading is called only on failure; the success path does not call
                    // it.
                    view.hideChangeLoading();
                }
            }
        });
    }

    public interface ChangePasswordView {

        /**
         * 显示正在加载
         */
        void showChangeLoading();

        /**
         * 隐藏加载
         */
        void hideChangeLoading();

        /**
         * 改变密码成功
         */
        void onPasswordChanged();
    }
}

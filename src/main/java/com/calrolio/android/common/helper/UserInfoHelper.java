/*
 * Requests a task award for the logged-in user off the main thread through RxHelper and reports
 * the outcome on the main thread.
 */
package com.calrolio.android.common.helper;

import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.request.TaskAwardRequest;

public class UserInfoHelper {

    public static void updateUserInfo(final String userInfo) {
        // Does nothing for users who are not logged in.
        if (!UserSession.isLoggedIn()) {
            return;
        }

        RxHelper.runAsync(new RxHelper.Producer<TaskAwardRequest>() {
            @Override
            protected TaskAwardRequest compute() {
                TaskAwardRequest request = new TaskAwardRequest();
                request.requestAward(userInfo);
                return request;
            }

        }).subscribe(new RxHelper.ResultConsumer<TaskAwardRequest>() {
            @Override
            protected void onResult(TaskAwardRequest request) {
                // On success, the award tips are toasted and a user-info-changed intent is
                // broadcast, but only when the tips are non-empty. On failure, the server message
                // is toasted.
                if (request.isSuccess()) {
                    if (!TextUtils.isEmpty(request.getAwardTips())) {
                        ToastUtils.show(request.getAwardTips());

                        // 发个广播，通知个人头像、个人信息
                        BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.ACTION_USERINFO_CHANGED"));
                    }
                } else {
                    ToastUtils.show(request.getMessage());
                }
            }
        });
    }
}

/*
 * Loads sign-in status and the task list for one view, and reloads the status whenever a login or
 * logout broadcast arrives. loadSignStatus shows a loading state and runs a RecommendRequest,
 * while loadTaskList runs a DetailRequest with no loading state. Both go through RxHelper.runAsync
 * and check AppUtils.isContextAlive(view) before touching the view. On success they pass the whole
 * request object on; on failure they show the server message.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.DetailRequest;
import com.calrolio.android.request.RecommendRequest;

import java.util.ArrayList;

public class SignTaskPresenter extends BackgroundPresenter<SignTaskPresenter.SignTaskView> {

    public SignTaskPresenter(SignTaskView view) {
        super(view);
    }

    /**
     * 载入签到状态
     */
    public void loadSignStatus() {
        // This call happens at once on the caller's side, before the alive check that guards the
        // async result.
        view.showSignLoading();

        RxHelper.runAsync(new RxHelper.Producer<RecommendRequest>() {
            @Override
            protected RecommendRequest compute() {
                RecommendRequest request = new RecommendRequest();
                request.fetchRecommend();
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<RecommendRequest>() {
            @Override
            protected void onResult(RecommendRequest result) {
                // If the view is no longer alive, the result is dropped, including any failure
                // message, so no toast or view call follows.
                if (!AppUtils.isContextAlive(view)) {
                    return;
                }

                if (result.isSuccess()) {
                    view.showSignStatus(result);
                } else {
                    // Loading is hidden before the message is shown; on success, showSignStatus
                    // receives the request and the loading state is not hidden here.
                    view.hideSignLoading();
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 载入任务列表
     */
    public void loadTaskList() {
        RxHelper.runAsync(new RxHelper.Producer<DetailRequest>() {
            @Override
            protected DetailRequest compute() {
                DetailRequest request = new DetailRequest();
                request.fetchDetail();
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<DetailRequest>() {
            @Override
            protected void onResult(DetailRequest result) {
                if (!AppUtils.isContextAlive(view)) {
                    return;
                }

                if (result.isSuccess()) {
                    view.showTaskList(result);
                } else {
                    // Task list failures only show a message, and no view method is called because
                    // nothing was shown as loading.
                    showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);

        // onBroadcastReceived handles both actions, so both must be listed here.
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // Login and logout both reload sign status, which starts by calling showSignLoading on the
        // view.
        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())) {
            // 登录成功
            loadSignStatus();
        } else if (TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            loadSignStatus();
        }
    }

    public interface SignTaskView {

        /**
         * 显示签到状态
         *
         * @param request
         */
        void showSignStatus(RecommendRequest request);

        /**
         * 显示正在载入界面
         */
        void showSignLoading();

        /**
         * 隐藏正在加载界面
         */
        void hideSignLoading();

        /**
         * 显示任务列表
         *
         * @param request
         */
        void showTaskList(DetailRequest request);
    }
}

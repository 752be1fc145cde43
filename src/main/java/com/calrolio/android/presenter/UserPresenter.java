/*
 * Drives a user screen. It registers four broadcast actions and maps each received one to a
 * UserView callback, and it runs profile updates and coin redemption as async requests. It also
 * measures the remote cache directory on a background thread. Both requests call onRedeemStart
 * first and, on success, broadcast ACTION_USERINFO_CHANGED. That action is one of those
 * registerActions adds, so a registered presenter then also calls onUserInfoChanged.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.model.UserInfo;
import com.calrolio.android.api.request.AddCoinRequest;
import com.calrolio.android.api.request.UpdateProfileRequest;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.framework.util.BroadcastUtils;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.helper.RxHelper;
import com.calrolio.android.channel.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class UserPresenter extends BasePresenter2<UserPresenter.UserView> {

    public UserPresenter(UserView view) {
        super(view);
    }

    /**
     * The base handling runs first. After that at most one view callback fires, chosen by exact
     * action match, and unlisted actions are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())) {
            view.onLoginSuccess();
        } else if (TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            view.onLogout();
        } else if (TextUtils.equals("com.kuyu.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            view.onUserInfoChanged();
        } else if (TextUtils.equals("com.kuyu.android.REFRESH_MINE_PAGE", intent.getAction())) {
            view.onRefreshMine();
        }
    }

    /**
     * The request is built and executed inside RxHelper.runAsync, and its outcome is handled in
     * the observer. Success calls onLoading and broadcasts the user-info change; failure shows the
     * request's message and calls onError.
     */
    public void updateProfile(UserInfo userInfo) {
        view.onRedeemStart();
        RxHelper.runAsync(new RxHelper.Producer<UpdateProfileRequest>() {
            @Override
            protected UpdateProfileRequest produce() {
                UpdateProfileRequest request = new UpdateProfileRequest();
                request.updateProfile(userInfo);
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<UpdateProfileRequest>() {
            @Override
            protected void onResult(UpdateProfileRequest result) {
                if (result.isFinished()) {
                    view.onLoading();
                    BroadcastUtils.sendBroadcast(new Intent("com.kuyu.android.ACTION_USERINFO_CHANGED"));
                } else {
                    showMessage(result.getMessage());
                    view.onError();
                }
            }
        });
    }

    @Override
    public void registerActions(ArrayList<String> intentFilterList) {
        super.registerActions(intentFilterList);

        intentFilterList.add("com.kuyu.android.LOGIN_SUCCESS");
        intentFilterList.add("com.kuyu.android.LOGOUT_SUCCESS");
        intentFilterList.add("com.kuyu.android.ACTION_USERINFO_CHANGED");
        intentFilterList.add("com.kuyu.android.REFRESH_MINE_PAGE");
    }

    /**
     * The type is passed straight to AddCoinRequest.addCoins. Success calls onRedeemSuccess,
     * broadcasts the user-info change and shows a fixed message; failure shows the request's
     * message and calls onRedeemFailed.
     */
    public void redeemCode(int type) {
        view.onRedeemStart();
        RxHelper.runAsync(new RxHelper.Producer<AddCoinRequest>() {
            @Override
            protected AddCoinRequest produce() {
                AddCoinRequest request = new AddCoinRequest();
                request.addCoins(type);
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<AddCoinRequest>() {

            @Override
            protected void onResult(AddCoinRequest result) {
                if (result.isFinished()) {
                    view.onRedeemSuccess();
                    BroadcastUtils.sendBroadcast(new Intent("com.kuyu.android.ACTION_USERINFO_CHANGED"));
                    showMessage("兑换成功");
                } else {
                    showMessage(result.getMessage());
                    view.onRedeemFailed();
                }
            }
        });

    }

    public static interface UserView {
        void onLoginSuccess();

        void onUserInfoChanged();

        void onLoading();

        void onError();

        void onRedeemSuccess();

        void onRefreshMine();

        void onLogout();

        void onRedeemStart();

        void onRedeemDone();

        void onRedeemFailed();

        void onCacheSize(long size);
    }

    /**
     * A missing directory is reported as 0 at once on the calling thread. Otherwise
     * AppUtils.getFileSize runs on a new thread and its result is posted back to the view.
     */
    public void calculateCacheSize() {
        if (!FileUtils.exists(StoragePaths.REMOTE_DIR)) {
            if (view != null) {
                view.onCacheSize(0);
            }
            return;
        }
        new Thread(() -> {
            long size = AppUtils.getFileSize(new File(StoragePaths.REMOTE_DIR));
            // The view is checked again after the slow size walk, and the callback is delivered
            // through post rather than from the worker thread.
            if (view != null) {
                post(() -> view.onCacheSize(size));
            }
        }).start();
    }
}

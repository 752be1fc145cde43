/*
 * Drives the home screen. It fetches popup and pop-message data in the background, loads the popup
 * image with Glide, and uses stored counters to decide whether the popup is shown. It also relays
 * login, user-info and app install/download broadcasts to HomeView. On creation it tries to log in
 * again with a stored user id and token, and on success it sends the login-success action that
 * addReceiverActions registers. Each onResume preloads the app lists through LocalAppPresenter.
 */
package com.calrolio.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calrolio.android.api.request.HomePopApi;
import com.calrolio.android.api.request.LoginRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppPreferences;
import com.calrolio.android.common.helper.TaskHelper;
import com.calrolio.android.data.entity.HomePopInfo;
import com.calrolio.android.data.entity.PopMessageInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.framework.util.BroadcastHelper;

import java.util.ArrayList;

public class HomePresenter2 extends BasePresenter2<HomePresenter2.HomeView> {

    public HomePresenter2(HomeView view) {
        super(view);
    }

    /**
     * A failed request is ignored. On success the image and the message are handled separately, so
     * showPopMessage still runs when HomePopInfo is null, because loadPopImage returns early in
     * that case.
     */
    public void loadHomePop() {
        TaskHelper.execute(new TaskHelper.BackgroundTask<HomePopApi>() {
            @Override
            protected HomePopApi doInBackground() {
                HomePopApi api = new HomePopApi();
                api.requestPopInfo();
                return api;
            }
        }).subscribe(new TaskHelper.ResultCallback<HomePopApi>() {
            @Override
            protected void onResult(HomePopApi result) {
                if (result.isSuccess()) {
                    loadPopImage(result.getHomePopInfo());
                    view.showPopMessage(result.getPopMessageInfo());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalAppPresenter.preloadAppLists();
    }

    /**
     * The view is cast to Activity for Glide.with, so a HomeView that is not an Activity throws
     * ClassCastException here.
     */
    private void loadPopImage(final HomePopInfo popInfo) {
        if (popInfo == null) return;
        Glide.with((Activity) view).load(popInfo.getImgUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                String importantPageId = AppPreferences.getInstance().getImportantPageId();
                int importantPageTimes = AppPreferences.getInstance().getImportantPageTimes();
                // The count continues only while the same pop id returns. For example, with stored
                // id "A" at 2 times and popInfo id "A", pageTimes is 3. With showCount 3 the pop
                // is shown and 3 is saved, and on the next load pageTimes 4 is greater than 3, so
                // it is skipped. A new id starts again at 1.
                int pageTimes = TextUtils.equals(importantPageId, popInfo.getPopId()) ? importantPageTimes + 1 : 1;
                // 等于0是不限制展示次数
                if (popInfo.getShowCount() == 0 || popInfo.getShowCount() >= pageTimes) {
                    view.showPop(popInfo, resource);
                    // showTime is in seconds. The long cast happens before multiplying, so 5
                    // becomes 5000 ms and large values cannot overflow int.
                    postDelayed(() -> {
                        view.hidePop();
                    }, (long) popInfo.getShowTime() * 1000);
                    // The counters are saved only when the pop is actually shown, so skipped loads
                    // never raise the stored count.
                    AppPreferences.getInstance().setImportantPageId(popInfo.getPopId());
                    AppPreferences.getInstance().setImportantPageTimes(pageTimes);
                }
            }

            // Left empty, so the drawable already handed to showPop is not taken back from the
            // view when Glide clears this target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * These strings must match the ones compared in onReceive exactly, or the broadcast arrives
     * but is never acted on.
     */
    @Override
    public void addReceiverActions(ArrayList<String> actions) {
        super.addReceiverActions(actions);
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
        actions.add("com.kuyu.android.ACTION_USERINFO_CHANGED");
        actions.add("com.kuyu.android.APP_INSTALL");
        actions.add("com.kuyu.android.APP_REMOVE");
        actions.add("com.kuyu.android.APP_REPLACE");
        actions.add("com.kuyu.android.INSTALL_STATE_CHANGED");
        actions.add("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
        actions.add("com.kuyu.android.DOWNLOAD_SERVICE_BIND");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A user-info change calls refreshUserInfo. Any of the six install, remove, replace,
        // install-state, download-state or service-bind actions calls refreshAppStatus. Other
        // actions do nothing here.
        super.onReceive(context, intent);
        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())) {
            view.onLoginSuccess();
        } else if (TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            view.onLoginSuccess();
        } else if (TextUtils.equals("com.kuyu.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            view.refreshUserInfo();
        } else if (TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_INSTALL")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REMOVE")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REPLACE")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.INSTALL_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.DOWNLOAD_SERVICE_BIND")) {
            view.refreshAppStatus();
        }
    }

    public interface HomeView {
        void onLoginSuccess();
        void showPopMessage(PopMessageInfo popMessageInfo);
        void showPop(HomePopInfo popInfo, Drawable drawable);
        void hidePop();
        void refreshUserInfo();
        void refreshAppStatus();
    }

    /**
     * Runs only when the session is not logged in but a stored user has both a non-empty id and a
     * non-empty token. A failed login is ignored silently.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (!UserSession.isLoggedIn()) {
            UserInfo user = UserSession.getUserInfo();
            if (user != null && !TextUtils.isEmpty(user.getUserId()) && !TextUtils.isEmpty(user.getToken())) {
                TaskHelper.execute(new TaskHelper.BackgroundTask<LoginRequest>() {
                    @Override
                    protected LoginRequest doInBackground() {
                        LoginRequest request = new LoginRequest();
                        request.login(user.getUserId(), user.getToken());
                        return request;
                    }
                }).subscribe(new TaskHelper.ResultCallback<LoginRequest>() {
                    @Override
                    protected void onResult(LoginRequest result) {
                        if (result.isSuccess()) {
                            // The returned user is stored before the broadcast, so receivers that
                            // read UserSession see the new user.
                            UserSession.setUserInfo(result.getUser());
                            BroadcastHelper.send(new Intent("com.kuyu.android.LOGIN_SUCCESS"));
                        }
                    }
                });
            }
        }
    }
}

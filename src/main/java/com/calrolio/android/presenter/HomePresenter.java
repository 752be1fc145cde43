/*
 * Drives the home screen. resume restores a saved login, loadHomeData fetches popup and message
 * info, and showPopAd displays a popup image under a per-popup display limit kept in AppPrefs.
 * Login, logout and user-change broadcasts are forwarded to the HomeView. attach starts the
 * background preload of local app lists in LocalAppPresenter. The view must be an Activity,
 * because showPopAd casts it to one for Glide.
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
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.HomePopInfo;
import com.calrolio.android.data.entity.PopMessageInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.request.PopInfoRequest;
import com.calrolio.android.request.UserLoginRequest;

import java.util.ArrayList;

public class HomePresenter extends BackgroundPresenter<HomePresenter.HomeView> {


    public HomePresenter(HomeView view) {
        super(view);
    }

    @Override
    public void resume() {
        super.resume();

        // Auto login runs only when no user is in session and the saved user has both a uid and a
        // token. On success it broadcasts LOGIN_SUCCESS, which this presenter also receives and
        // turns into view.onLoginSuccess.
        if (!UserSession.isLoggedIn()) {
            UserInfo userInfo = UserSession.loadSavedUser();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUid()) && !TextUtils.isEmpty(userInfo.getToken())) {
                RxHelper.runAsync(new RxHelper.Producer<UserLoginRequest>() {
                    @Override
                    protected UserLoginRequest compute() {
                        UserLoginRequest request = new UserLoginRequest();
                        request.login(userInfo.getUid(), userInfo.getToken());

                        return request;
                    }

                }).subscribe(new RxHelper.ResultConsumer<UserLoginRequest>() {

                    @Override
                    protected void onResult(UserLoginRequest request) {
                        // A failed auto login is ignored without any message, and the session
                        // stays logged out.
                        if (request.isSuccess()) {// 登录成功
                            UserSession.setCurrentUser(request.getUserInfo());

                            Intent intent = new Intent();
                            intent.setAction("com.kuyu.android.LOGIN_SUCCESS");
                            BroadcastHelper.sendBroadcast(intent);
                        }
                    }
                });
            }
        }
    }

    public void loadHomeData() {
        RxHelper.runAsync(new RxHelper.Producer<PopInfoRequest>() {

            @Override
            protected PopInfoRequest compute() {
                PopInfoRequest request = new PopInfoRequest();
                request.requestPopInfos();
                return request;
            }

        }).subscribe(new RxHelper.ResultConsumer<PopInfoRequest>() {
            @Override
            protected void onResult(PopInfoRequest request) {
                // On failure neither the popup nor the message is shown.
                if (request.isSuccess()) {

                    showPopAd(request.getPopInfo());
                    view.showMessage(request.getMessageInfo());
                }
            }
        });
    }

    @Override
    public void attach() {
        super.attach();

        // Runs on every attach, and each call starts a new loader thread.
        LocalAppPresenter.preloadAppLists();// 预载入游戏列表
    }

    private void showPopAd(HomePopInfo popInfo) {
        if (popInfo == null) {
            return;
        }

        // The count check runs only once Glide delivers the drawable, so an image that fails to
        // load is never counted as a display.
        Glide.with(((Activity) view)).load(popInfo.getImageUrl())
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        String importantPageId = AppPrefs.getInstance().getImportantPageId();
                        int importantPageTimes = AppPrefs.getInstance().getImportantPageTimes();

                        // The count is kept per popup id: the same id increments the stored count,
                        // while a new id restarts it at 1. With a maximum of 2, the counts are 1
                        // and 2 on the first two loads, and the third load reaches 3, which
                        // exceeds 2, so the popup is not shown.
                        if (TextUtils.equals(importantPageId, popInfo.getId())) {
                            importantPageTimes++;
                        } else {
                            importantPageTimes = 1;
                        }

                        // 0 表示不限制显示次数
                        if (popInfo.getMaxShowTimes() == 0 || popInfo.getMaxShowTimes() >= importantPageTimes) {
                            view.showPopAd(popInfo, resource);

                            // The popup closes itself after showSeconds. For example, 5 seconds
                            // becomes a 5000 ms delay, computed in long so a large value cannot
                            // overflow int.
                            postDelayed(() -> {
                                view.dismissPopAd();
                            }, popInfo.getShowSeconds() * 1000L);

                            // The id and count are saved only when the popup is shown, so once the
                            // limit is passed the stored count stops growing.
                            AppPrefs.getInstance().setImportantPageId(popInfo.getId());
                            AppPrefs.getInstance().setImportantPageTimes(importantPageTimes);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }


    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        // These three actions are exactly the ones onBroadcastReceived handles below.
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
        actions.add("com.kuyu.android.ACTION_USERINFO_CHANGED");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())) {
            this.view.onLoginSuccess();

        } else if (TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            // Logout is reported to the view through the same onLoginSuccess callback as login.
            this.view.onLoginSuccess();

        } else if (TextUtils.equals("com.kuyu.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            this.view.onUserInfoChanged();
        }
    }


    public interface HomeView {

        void showPopAd(HomePopInfo popInfo, Drawable resource);

        void dismissPopAd();

        void showMessage(PopMessageInfo messageInfo);

        void onLoginSuccess();

        void onUserInfoChanged();
    }
}

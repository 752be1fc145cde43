/*
 * Drives the profile screen: cache size, coin exchange, profile updates and account broadcasts.
 * loadCacheSize measures the external files directory on a new thread and reports the size through
 * post. exchangeGift and updateUserInfo each show a loading state, run a request through
 * RxHelper.runAsync, and report success or failure to the view. Both successful requests send the
 * user-info-changed broadcast, the same action that initActions lists and onBroadcastReceived maps
 * to refreshUserInfo, while login, logout and page-refresh broadcasts map to their own view
 * callbacks.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.request.CoinAddRequest;
import com.calrolio.android.request.UpdateUserRequest;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的
 */
public class MinePresenter extends BackgroundPresenter<MinePresenter.MineView> {

    public MinePresenter(MineView view) {
        super(view);
    }

    /**
     * 载入缓存大小
     */
    public void loadCacheSize() {
        // The path is read once into a local, so the thread measures the same directory that was
        // checked.
        final String externalPath = StoragePaths.externalFilesDir;
        // A missing directory reports 0 bytes at once, without starting a thread.
        if (!FileUtils.exists(externalPath)) {
            if (view != null) {
                view.showCacheSize(0L);
            }
            return;
        }

        // The size is computed on a new thread and handed to the view through post, not called
        // directly from that thread.
        new Thread(() -> {
            // AppUtils.getFileSize receives the whole directory, and its result is captured as
            // fileSize for the posted callback.
            long fileSize = AppUtils.getFileSize(new File(externalPath));

            // view is checked again after the walk finishes, not only before it started.
            if (view != null) {
                post(() -> view.showCacheSize(fileSize));
            }
        }).start();
    }

    /**
     * 兑换礼品
     *
     * @param amount
     */
    public void exchangeGift(final int amount) {
        // showExchangeLoading runs before the request starts, and both outcomes end in an exchange
        // callback, onExchangeSuccess or onExchangeFailed.
        view.showExchangeLoading();

        RxHelper.runAsync(new RxHelper.Producer<CoinAddRequest>() {
            @Override
            protected CoinAddRequest compute() {
                CoinAddRequest request = new CoinAddRequest();
                request.addCoins(amount);
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<CoinAddRequest>() {
            @Override
            protected void onResult(CoinAddRequest result) {
                if (result.isSuccess()) {
                    // 兑换成功
                    view.onExchangeSuccess();
                    BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.ACTION_USERINFO_CHANGED"));
                    showToast("兑换成功");
                } else {
                    showToast(result.getMessage());
                    // On failure the server message is shown before onExchangeFailed, which
                    // receives no details.
                    view.onExchangeFailed();
                }
            }
        });
    }

    /**
     * 更新用户资料
     *
     * @param userInfo
     */
    public void updateUserInfo(final UserInfo userInfo) {
        // Unlike exchangeGift, success here shows no toast; the view gets onUpdateSuccess and the
        // broadcast follows.
        view.showUpdateLoading();

        RxHelper.runAsync(new RxHelper.Producer<UpdateUserRequest>() {
            @Override
            protected UpdateUserRequest compute() {
                UpdateUserRequest request = new UpdateUserRequest();
                request.updateUserInfo(userInfo);
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<UpdateUserRequest>() {
            @Override
            protected void onResult(UpdateUserRequest result) {
                if (result.isSuccess()) {
                    view.onUpdateSuccess();

                    // 发送全局广播
                    Intent intent = new Intent();
                    intent.setAction("com.kuyu.android.ACTION_USERINFO_CHANGED");
                    BroadcastHelper.sendBroadcast(intent);
                } else {
                    showToast(result.getMessage());
                    view.onUpdateFailed();
                }
            }
        });
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);

        // Every action matched in onBroadcastReceived must be listed here.
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
        actions.add("com.kuyu.android.ACTION_USERINFO_CHANGED");
        actions.add("com.kuyu.android.REFRESH_MINE_PAGE");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // The action is read from the intent in each branch, and a null action matches none of
        // them, so no view method is called.
        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())) {
            // 登录成功
            view.onLogin();
        } else if (TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            // 退出成功
            view.onLogout();
        } else if (TextUtils.equals("com.kuyu.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            // 用户信息刷新
            view.refreshUserInfo();
        } else if (TextUtils.equals("com.kuyu.android.REFRESH_MINE_PAGE", intent.getAction())) {
            // 刷新我的页面
            view.refreshMinePage();
        }
    }

    public interface MineView {

        /**
         * 显示缓存大小
         *
         * @param fileSize
         */
        void showCacheSize(long fileSize);

        /**
         * 登录成功
         */
        void onLogin();

        /**
         * 退出登录
         */
        void onLogout();

        /**
         * 显示正在兑换
         */
        void showExchangeLoading();

        /**
         * 兑换成功
         */
        void onExchangeSuccess();

        /**
         * 兑换失败
         */
        void onExchangeFailed();

        /**
         * 刷新用户信息
         */
        void refreshUserInfo();

        /**
         * 更新成功
         */
        void onUpdateSuccess();

        /**
         * 更新失败
         */
        void onUpdateFailed();

        /**
         * 显示正在更新
         */
        void showUpdateLoading();

        /**
         * 刷新我的页面
         */
        void refreshMinePage();
    }
}

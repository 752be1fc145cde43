/*
 * Relays download progress and app install, removal and login broadcasts to one view. An
 * AppDownloader created with this presenter as its listener is registered in the constructor and
 * unregistered in detach, so detach must be called to stop download callbacks. Download events
 * arrive through onDownloadStateChanged and onDownloadComplete. Broadcasts arrive through
 * onBroadcastReceived, which reads the package name extra and maps each action to an install,
 * removal or user-info callback.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.download.AppDownloader;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;

import java.util.ArrayList;

/**
 * 下载监听，同时处理一些全局广播
 */
public class DownloadReceiverPresenter extends BackgroundPresenter<DownloadReceiverPresenter.DownloadReceiverView> implements AppDownloader.DownloadListener {

    /**
     * Built during field initialization with this as its listener, before the constructor body
     * registers it.
     */
    private AppDownloader downloadManager = new AppDownloader(this);

    public DownloadReceiverPresenter(DownloadReceiverView view) {
        super(view);

        downloadManager.register();
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);

        // onBroadcastReceived handles each of these actions, so each must be listed here.
        actions.add("com.kuyu.android.INSTALL_STATE_CHANGED");
        actions.add("com.kuyu.android.APP_INSTALL");
        actions.add("com.kuyu.android.APP_REMOVE");
        actions.add("com.kuyu.android.APP_REPLACE");
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
    }

    /**
     * The state argument is not used; every completion reports only the task's package name.
     */
    @Override
    public void onDownloadComplete(DownloadTask task, int state) {
        // 下载完成
        view.onDownloadFinished(task.getPackageName());
    }

    @Override
    public void detach() {
        super.detach();

        // Unregistered after super.detach, pairing with the register call in the constructor.
        downloadManager.unregister();
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // The action is read once and compared against each constant, and a null action matches
        // none of the branches.
        String action = intent.getAction();

        if (TextUtils.equals("com.kuyu.android.INSTALL_STATE_CHANGED", action)) {
            String packageName = intent.getStringExtra("packageName");
            // A missing state extra reads as 0, so onAppInstalled is called only when the value is
            // 2 and the package name is non-empty.
            int state = intent.getIntExtra("state", 0);

            if (!TextUtils.isEmpty(packageName) && state == 2) {
                view.onAppInstalled(packageName);
            }
        } else if (TextUtils.equals("com.kuyu.android.APP_INSTALL", action) ||
                TextUtils.equals("com.kuyu.android.APP_REPLACE", action)) {
            // Install and replace broadcasts both report the package as installed, with no state
            // check.
            String packageName = intent.getStringExtra("packageName");

            if (!TextUtils.isEmpty(packageName)) {
                view.onAppInstalled(packageName);
            }
        } else if (TextUtils.equals("com.kuyu.android.APP_REMOVE", action)) {
            String packageName = intent.getStringExtra("packageName");

            if (!TextUtils.isEmpty(packageName)) {
                view.onAppRemoved(packageName);
            }
        } else if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", action)) {
            // 登录成功
            try {
                // The current user is serialized to JSON with Gson before being passed to the
                // view. Any exception from reading or serializing is printed, and the view gets no
                // callback.
                UserInfo userInfo = UserSession.getCurrentUser();
                view.onUserInfoLoaded(new Gson().toJson(userInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDownloadStateChanged(DownloadTask downloadTask, int state) {
        if (downloadTask != null) {
            // A null task is ignored. STATE_FAILED reports an error with only the package name,
            // and every other state passes the whole task on.
            if (state == DownloadTaskManager.STATE_FAILED) {
                // 下载出错
                view.onDownloadError(downloadTask.getPackageName());
            } else {
                view.onDownloadChanged(downloadTask);
            }
        }
    }

    public interface DownloadReceiverView {

        /**
         * 下载状态改变
         *
         * @param task
         */
        void onDownloadChanged(DownloadTask task);

        /**
         * 当应用下载完成
         *
         * @param packageName
         */
        void onDownloadFinished(String packageName);

        /**
         * 同步应用已安装
         *
         * @param packageName
         */
        void onAppInstalled(String packageName);

        /**
         * 同步应用已卸载
         *
         * @param packageName
         */
        void onAppRemoved(String packageName);

        /**
         * 应用下载错误
         *
         * @param packageName
         */
        void onDownloadError(String packageName);

        /**
         * 登录成功
         *
         * @param userInfo
         */
        void onUserInfoLoaded(String userInfo);
    }
}

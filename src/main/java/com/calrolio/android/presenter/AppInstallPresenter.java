/*
 * Relays app install, removal, download and login events to an AppInstallView. Broadcast intents
 * whose actions are listed in addBroadcastActions are filtered by action and package name in
 * onBroadcastReceived. Download task events arrive through the DownloadEventDispatcher callback,
 * which is registered in the constructor and unregistered in onDestroy. The view receives a
 * package name, the task itself, or the current user serialized to JSON.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrolio.android.common.download.DownloadEventDispatcher;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.ArrayList;

public class AppInstallPresenter extends BasePresenter2<AppInstallPresenter.AppInstallView> implements DownloadEventDispatcher.Callback {
    /**
     * Holds this presenter as its callback, and is created at field initialization so the
     * constructor's register() call can use it.
     */
    private DownloadEventDispatcher downloader = new DownloadEventDispatcher(this);
    public AppInstallPresenter(AppInstallView view) {
        super(view);
        downloader.register();
    }

    @Override
    public void addBroadcastActions(ArrayList<String> actions) {
        super.addBroadcastActions(actions);
        // Each of these five names has a matching branch in onBroadcastReceived; super runs first
        // so the parent's actions stay in the list.
        actions.add("com.kuyu.android.INSTALL_STATE_CHANGED");
        actions.add("com.kuyu.android.APP_INSTALL");
        actions.add("com.kuyu.android.APP_REMOVE");
        actions.add("com.kuyu.android.APP_REPLACE");
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
    }

    @Override
    public void onTaskUpdated(DownloadTask task, int event) {
        // Every update, whatever its event code, is passed on as an install request for the task's
        // package.
        view.onInstallRequested(task.getPackageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register() call made in the constructor.
        downloader.unregister();
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals("com.kuyu.android.INSTALL_STATE_CHANGED", action)) {
            String packageName = intent.getStringExtra("packageName");
            int stateCode = intent.getIntExtra("state", 0);
            // Only a non-empty package with state 2 counts as installed; a missing state defaults
            // to 0 and is ignored.
            if (!TextUtils.isEmpty(packageName) && stateCode == 2) {
                view.onAppInstalled(packageName);
            }
        } else if (TextUtils.equals("com.kuyu.android.APP_INSTALL", action)
                || TextUtils.equals("com.kuyu.android.APP_REPLACE", action)) {
            String packageName = intent.getStringExtra("packageName");
            // Install and replace are both reported as installed; an empty or missing package name
            // is skipped.
            if (!TextUtils.isEmpty(packageName)) {
                view.onAppInstalled(packageName);
            }
        } else if (TextUtils.equals("com.kuyu.android.APP_REMOVE", action)) {
            String packageName = intent.getStringExtra("packageName");
            if (!TextUtils.isEmpty(packageName)) {
                view.onAppRemoved(packageName);
            }
        }else if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", action)) {
            // Any exception while reading or serializing the user is printed and swallowed, and
            // the view is then not notified.
            try {
                UserInfo user = UserSession.getUser();
                view.onUserInfoChanged(new Gson().toJson(user));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskInserted(DownloadTask task, int event) {
        if (task != null) {
            // Event 6 passes only the package name as finished, any other event passes the whole
            // task, and a null task is ignored.
            if (event == 6) {
                view.onDownloadFinished(task.getPackageName());
            } else {
                view.onDownloadUpdated(task);
            }
        }
    }

    public interface AppInstallView {
        void onInstallRequested(String packageName);
        void onAppInstalled(String packageName);
        void onAppRemoved(String packageName);
        void onDownloadFinished(String packageName);
        void onDownloadUpdated(DownloadTask downloadTask);
        void onUserInfoChanged(String user);
    }
}

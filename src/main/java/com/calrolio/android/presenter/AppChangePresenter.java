/*
 * Turns app install, removal, replacement, install-state, download-state and download-service-bind
 * broadcasts into one view callback. initActions lists the six action strings, and
 * onBroadcastReceived checks each incoming intent against the same six before calling
 * onAppStateChanged, so the two lists must be changed together. No intent extras are read, so the
 * view only learns that something changed and must reload its own state.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.framework.base.BackgroundPresenter;

import java.util.ArrayList;

/**
 * app增删改
 */
public class AppChangePresenter extends BackgroundPresenter<AppChangePresenter.AppChangeView> {

    public AppChangePresenter(AppChangeView view) {
        super(view);
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);

        // Every action here is matched in onBroadcastReceived, and all of them lead to the same callback.
        actions.add("com.kuyu.android.APP_INSTALL");
        actions.add("com.kuyu.android.APP_REMOVE");
        actions.add("com.kuyu.android.APP_REPLACE");
        actions.add("com.kuyu.android.INSTALL_STATE_CHANGED");
        actions.add("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
        actions.add("com.kuyu.android.DOWNLOAD_SERVICE_BIND");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // A null action compares unequal to every string under TextUtils.equals, so such an intent
        // falls through without a callback.
        if (TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_INSTALL") ||
                TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REMOVE") ||
                TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REPLACE") ||
                TextUtils.equals(intent.getAction(), "com.kuyu.android.INSTALL_STATE_CHANGED") ||
                TextUtils.equals(intent.getAction(), "com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED") ||
                TextUtils.equals(intent.getAction(), "com.kuyu.android.DOWNLOAD_SERVICE_BIND")) {
            // app状态改变
            view.onAppStateChanged();
        }
    }

    public interface AppChangeView {

        /**
         * 应用状态改变
         */
        void onAppStateChanged();
    }
}

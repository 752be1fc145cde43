/*
 * Relays the system's package removed, added and replaced broadcasts as the app's own remove,
 * install and replace intents, each carrying the package name. For an added or replaced package it
 * then optionally clears that package's cached APK and cancels its download tasks.
 */
package com.calrolio.android.common.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.common.helper.SettingStore;
import com.calrolio.android.framework.base.BaseBroadcastReceiver;
import com.calrolio.android.framework.util.BroadcastHelper;

public class AppStateReceiver extends BaseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        String dataString = intent.getDataString();
        String packageName = "";
        // The data string has the form package:<name>, so the name is everything after the
        // 8-character prefix; for example package:org.example.game gives org.example.game. With no
        // data string the name stays empty.
        if (dataString != null && dataString.contains("package:")) {
            packageName = dataString.substring("package:".length());
        }

        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            Intent action_intent = new Intent("com.kuyu.android.APP_REMOVE");
            action_intent.putExtra("packageName", packageName);
            BroadcastHelper.send(action_intent);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            Intent action_intent = new Intent("com.kuyu.android.APP_INSTALL");
            action_intent.putExtra("packageName", packageName);
            BroadcastHelper.send(action_intent);
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            Intent action_intent = new Intent("com.kuyu.android.APP_REPLACE");
            action_intent.putExtra("packageName", packageName);
            BroadcastHelper.send(action_intent);
        }

        // Cleanup needs a name: an empty one still lets the relay above go out but skips both
        // clearing and cancelling. Cancelling runs whether or not the cache is cleared.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            if (!TextUtils.isEmpty(packageName)) {
                boolean clearApk = SettingStore.getInstance().getPrefs();
                if (clearApk) {
                    InstallHelper.getInstance().clearCache(packageName);
                }
                DownloadUtils.cancelTasksByPackage(packageName);
            }
        }
    }
}

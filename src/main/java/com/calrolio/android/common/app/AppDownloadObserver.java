/*
 * Turns download-task callbacks into installs, app-wide state broadcasts and reported events.
 * onDownloadStateChanged and onDownloadFailed both pass their result to sendAppBroadcast.
 * sendAppBroadcast builds the intent with DownloadUtils.buildStateIntent, keyed by the task key,
 * and hands it to BroadcastHelper, so screens listening for that intent learn of each change. A
 * finished download may also be handed to InstallHelper for installing.
 */
package com.calrolio.android.common.app;

import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.helper.EventReporter;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.common.helper.SettingStore;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.util.AppUtils;

public class AppDownloadObserver implements DownloadDispatcher {

    @Override
    public void onDownloadStateChanged(DownloadTask task, int currentState) {
        String path = task.getKey();
        AppInfo appInfo = DownloadUtils.toAppInfo(task);
        // state 5 is a finished download, state 6 a failed one
        if (currentState == DownloadTaskManager.STATE_COMPLETE) {
            String packageName = appInfo.getPackageName();
            String savePath = task.getFilePath();
            // Installs when the user setting is on, and also whenever the downloaded package is
            // this app's own package, so a self-update installs even with the setting off.
            boolean autoInstall = SettingStore.getInstance().isAutoInstall() ||
                    TextUtils.equals(task.getPackageName(), AppUtils.getSelfPackageInfo(BaseApplication.getAppContext()).packageName);
            if (autoInstall) {
                InstallHelper.getInstance().install(savePath, packageName);
            }
        }
        // Only these four states are broadcast; any other state value passes through without an
        // intent. The error slot is -1 because no error applies to a state change.
        if (currentState == DownloadTaskManager.STATE_WAITING
                || currentState == DownloadTaskManager.STATE_PAUSED
                || currentState == DownloadTaskManager.STATE_COMPLETE
                || currentState == DownloadTaskManager.STATE_FAILED) {
            sendAppBroadcast(task.getKey(), currentState, -1);
            // A finished download is reported as download_finish and a failed one as
            // download_cancel; waiting and paused send no event.
            if (currentState == DownloadTaskManager.STATE_COMPLETE) {
                EventReporter.trackEvent("download_finish", task.getAppId(), task.getAppName(), "");
            } else if (currentState == DownloadTaskManager.STATE_FAILED) {
                EventReporter.trackEvent("download_cancel", task.getAppId(), task.getAppName(), "");
            }
        }
    }

    @Override
    public void onDownloadFailed(DownloadTask task, int errorType) {
        AppInfo appInfo = DownloadUtils.toAppInfo(task);
        // error types 10, 13 and 17 are not reported
        if (errorType != DownloadTaskManager.ERROR_NETWORK &&
                errorType != DownloadTaskManager.ERROR_INTERRUPTED &&
                errorType != 17) {
            EventReporter.trackEvent("download_fail", task.getAppId(), task.getAppName(), "errorType=" + errorType);
        }
        String path = task.getKey();
        // The broadcast carries the task's current state rather than a new one, together with the
        // real errorType in place of the -1 used for plain state changes.
        int oldState = task.getState();
        sendAppBroadcast(path, oldState, errorType);
    }

    private void sendAppBroadcast(String path, int action, int errorType) {
        Intent intent = DownloadUtils.buildStateIntent(path, action, errorType);
        BroadcastHelper.send(intent);
    }

}

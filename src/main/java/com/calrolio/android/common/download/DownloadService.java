/*
 * Runs the download engine as an Android service and keeps it in the foreground with a
 * notification listing the names of files being downloaded. Its configuration, task store and
 * download location come from app helpers. The base service calls onProgressChanged with the
 * downloading and waiting counts. While their sum is positive, the notification is rebuilt and
 * posted again through startForeground under the same id. Once both counts reach zero, the service
 * leaves the foreground and removes the notification.
 */
package com.calrolio.android.common.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.calrolio.android.R;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.framework.download.AppDownloadConfig;
import com.calrolio.android.framework.download.BaseDownloadService;
import com.calrolio.android.framework.download.core.DownloadConfig;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.TaskStore;

import java.util.ArrayList;

/**
 * Foreground download service. Engine logging is off (isLogEnabled is false), and the foreground
 * notification only lasts while there are downloading or waiting tasks.
 */
public class DownloadService extends BaseDownloadService {
    @Override
    protected DownloadConfig createConfig() {
        return new AppDownloadConfig(this);
    }

    @Override
    protected TaskStore createDatabase() {
        return new DownloadDataStore(this);
    }

    @Override
    protected String getDownloadPath() {
        return StoragePaths.logFile;
    }

    @Override
    protected boolean isLogEnabled() {
        return false;
    }

    /**
     * The base implementation runs first; the counts then decide between showing and removing the
     * notification.
     */
    @Override
    public void onProgressChanged(int downloading, int waiting) {
        super.onProgressChanged(downloading, waiting);
        // Waiting tasks alone keep the service in the foreground: with 0 downloading and 2 waiting
        // the notification stays, but its text lists only downloading tasks, so it can be empty.
        if (downloading + waiting > 0) {
            //通知栏显示名称，提示正在下载
            StringBuilder builder = new StringBuilder();
            // A null list leaves the content text empty while the title is still shown.
            ArrayList<DownloadTask> tasks = DownloadTasks.getDownloadingTasks();
            if (tasks != null) {
                int size = tasks.size();
                for (int i = 0; i < size; i++) {
                    DownloadTask task = tasks.get(i);
                    builder.append(task.getFileName());

                    // The separator goes only between names, so three tasks give "a，b，c" with no
                    // trailing comma.
                    if (i + 1 < size) {
                        builder.append("，");
                    }
                }
            }

            showNotification("正在下载", builder.toString());
        } else {
            // Passing true also removes the notification.
            stopForeground(true);
        }
    }

    private void showNotification(String title, String content) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content);
        //startForeground需要的一些参数设置；
        //在Android 8.0及以上的系统中需要为Notification设置Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same id is given to the builder and the channel so the notification is posted on
            // this channel; re-creating an existing channel on every update is allowed, and the
            // platform keeps the user's settings for it.
            String channel = "kuyu_chl_01";
            builder.setChannelId(channel);
            NotificationChannel notificationChannel = new NotificationChannel(channel,
                    "app_chl_download", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            // The notification is hidden on the lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();
        // The fixed id 1 means each call replaces the one foreground notification instead of
        // adding another.
        startForeground(1, notification);
    }
}

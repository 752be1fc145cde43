/*
 * Checks for an app update, shows an update prompt over the top activity, and follows any in-app
 * download with a progress notification. checkUpdate runs a SessionRequest on an AsyncTask and
 * hands any UpdateInfo to showUpdateDialog. That method limits silent prompts by a stored show
 * count and offers either a URL, an install of an already downloaded file, or a new download.
 * Starting a download registers a DownloadStateObserver whose events come back to onStateChanged
 * and onTaskFinished, which update or cancel the notification. The singleton's silent, currentApp,
 * downloader and notification fields are shared across these calls.
 */
package com.calrolio.android.common.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.app.l;
import android.text.TextUtils;

import com.calrolio.android.KuYuApplication;
import com.calrolio.android.R;
import com.calrolio.android.common.core.AppManager;
import com.calrolio.android.common.download.DownloadCenter;
import com.calrolio.android.common.download.DownloadFormatter;
import com.calrolio.android.common.download.DownloadStateObserver;
import com.calrolio.android.common.device.DeviceUtil;
import com.calrolio.android.common.model.AppItem;
import com.calrolio.android.common.model.UpdateInfo;
import com.calrolio.android.data.api.request.SessionRequest;
import com.calrolio.android.framework.app.ActivityStack;
import com.calrolio.android.framework.download.model.DownloadTask;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.util.InstallUtils;
import com.calrolio.android.framework.util.ToastUtils;
import com.calrolio.android.ui.activity.DownloadManagerActivity;
import com.calrolio.android.ui.widget.magicbtn.MagicButton;

public class UpdateManager implements DownloadStateObserver.Listener {

    private static UpdateManager instance;
    private DownloadStateObserver downloader;
    private l.b_2 notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Set by each checkUpdate call and read by both the background task and showUpdateDialog, so a
     * later call changes it for an earlier check still running.
     */
    private boolean silent;
    /**
     * Set only when a dialog takes the in-app path; onStateChanged ignores every event while it is
     * null.
     */
    private AppItem currentApp;

    public static synchronized UpdateManager getInstance() {
        if (instance==null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    private void updateNotification(int percent,String text) {
        // The builder is rebuilt whenever either field is null, which includes after
        // cancelDownload clears the manager, so each new download starts from a freshly configured
        // builder.
        if (notificationManager==null || notificationBuilder==null) {
            notificationBuilder = new l.b_2(KuYuApplication.getContext());
            notificationBuilder.a(R.mipmap.ic_launcher);
            notificationBuilder.a(BitmapFactory.decodeResource(KuYuApplication.getContext().getResources(), R.mipmap.ic_launcher));
            notificationBuilder.a("\u4e0b\u8f7d\u66f4\u65b0");
            notificationBuilder.b("\u5f00\u59cb\u4e0b\u8f7d");
            notificationBuilder.a(true);
            Intent notifyIntent=new Intent(KuYuApplication.getContext(), DownloadManagerActivity.class);
            PendingIntent contentIntent=PendingIntent.getActivity(KuYuApplication.getContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.a(contentIntent);

            notificationManager = (NotificationManager)KuYuApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationBuilder.a(100,percent,false);
        notificationBuilder.b("\u5df2\u4e0b\u8f7d"+text+"%");
        // Notification id 1 is reused, so each update replaces the previous one, and
        // cancelDownload cancels that same id.
        notificationManager.notify(1, notificationBuilder.a());
    }

    private void showUpdateDialog(UpdateInfo info) {
        if (info == null) return;
        int showTimes = AppPrefs.getInstance().getMsgShowTime(info.getId());
        // 静默检查时, 超过最大提示次数不再弹出
        if (silent && info.getMaxShowTimes()>0 && showTimes >= info.getMaxShowTimes()) {
            return;
        }
        // The count is stored before any branch runs, so it rises even on the path that returns
        // early for a missing app item.
        AppPrefs.getInstance().setMsgShow(info.getId(), ++showTimes);
        final android.support.v7.app.a_2.a_3 builder = new android.support.v7.app.a_2.a_3(ActivityStack.getInstance().getTopActivity());                  // 先得到构造器
        builder.a("更新提示");
        builder.b(info.getContent());
        // When forceUpdate is 1, the negative choice exits the whole app through AppManager
        // instead of having no listener.
        if (info.getForceUpdate()==1) {
            builder.a(false);
            builder.b("退出应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    AppManager.getInstance().exitApp(true);
                }
            });
        } else {
            builder.b("以后再说", null);
        }
        // Update type 1 opens the download URL; any other type installs or downloads in-app
        // through currentApp.
        if (info.getUpdateType()==1) {
            // 设置确定按钮
            builder.a("立即下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeviceUtil.openUrl(info.getDownloadUrl());
                    if (info.getForceUpdate()==1) {
                        builder.c();
                    }
                }
            });
        } else {
            currentApp = info.getAppItem();
            if (currentApp==null) {
                builder.c();
                return;
            }
            //下载完成
            final DownloadTask task = DownloadCenter.findTask(currentApp.getPackageName());
            // The task counts as downloaded only when its state is 5 and its file still exists, so
            // a deleted file falls back to a new download.
            boolean downloaded = (task!=null&&task.getState()==5&& FileUtils.isFileExists(task.getFilePath()));

            if (downloaded) {
                builder.a("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InstallUtils.installApk(KuYuApplication.getContext(), task.getFilePath());
                        if (info.getForceUpdate()==1) {
                            builder.c();
                        }
                    }
                });
            } else {
                // 设置确定按钮
                builder.a("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadFormatter.startDownload(currentApp, "后台开始下载，请稍候", new DownloadFormatter.Callback() {
                            @Override
                            public void onStart() {
                                // Registration waits until the download has started;
                                // cancelDownload later unregisters and clears this observer.
                                downloader = new DownloadStateObserver(UpdateManager.this);
                                downloader.register();
                            }
                        });
                        if (info.getForceUpdate()==1) {
                            builder.c();
                        }
                    }
                });
            }
        }
        // 生成dialog
        builder.c();
    }

    @Override
    public void onStateChanged(DownloadTask task,int state) {
        // Ignores events until a dialog has set currentApp. State 5 ends tracking only for this
        // app's task.
        if (currentApp==null) return;
        //cancel notification
        if (state == 5 && task != null && TextUtils.equals(task.getPackageName(), currentApp.getPackageName())) {
            //下载成功
            cancelDownload();
            return;
        }
        final String packageName = currentApp.getPackageName();
        // Events for other packages are dropped, so another app's download never drives this
        // notification.
        if (task==null || !TextUtils.equals(task.getPackageName(),packageName)) {
            return;
        }
        int downState = MagicButton.getState(currentApp,2);
        currentApp.getPackageName();
        // Progress is shown only while MagicButton reports state 4 or 5 for the current app.
        if (downState == 4 ||
                downState == 5) {
            //downloading
            updateNotification(DownloadFormatter.getProgress(task), DownloadFormatter.getProgressText(task));
        }
    }

    @Override
    public void onTaskFinished(DownloadTask task,int state) {
        // Any finished task ends tracking here, since this method does no package check.
        cancelDownload();
    }

    /**
     * Can be called repeatedly: each part is released only if still set, and is then cleared.
     */
    private void cancelDownload() {
        if (downloader!=null) {
            downloader.unregister();
            downloader = null;
        }
        if (notificationManager!=null) {
            notificationManager.cancel(1);
            notificationManager = null;
        }
    }

    /**
     * 检查更新版本
     */
    public void checkUpdate(final boolean silent) {
        this.silent = silent;
        //check app version
        new AsyncTask<Void, Void, UpdateInfo>() {
            @Override
            protected void onPostExecute(UpdateInfo result) {
                handleResult(result);
            }
            // On failure the task cancels itself, and AsyncTask then skips onPostExecute, so
            // neither the dialog nor the up-to-date toast appears; only a non-silent check shows
            // the request's message.
            protected UpdateInfo doInBackground(Void... params) {
                UpdateInfo info = null;
                SessionRequest up = new SessionRequest().load();
                if (up.isSuccess()) {
                    info = up.getSession();
                } else {
                    if (!UpdateManager.this.silent) {
                        ToastUtils.showToast(up.getMessage());
                    }
                    cancel(true);
                }
                return info;
            }

            private void handleResult(UpdateInfo result) {
                // A null result after a successful request means no update, which only a
                // non-silent check reports with a toast.
                if (result!=null) {
                    showUpdateDialog(result);
                } else if (!UpdateManager.this.silent) {
                    ToastUtils.showToast("当前已是最新版本");
                }
            }
        }.execute();
    }
}

/*
 * Checks a server for a newer app version and shows an update prompt on the top activity.
 * checkUpdate throttles automatic checks and calls fetchUpdate. fetchUpdate runs the request in
 * the background and hands any UpdateInfo to showUpdateDialog on the main thread. The dialog opens
 * a download link in the browser, installs an APK that is already downloaded, or starts an in-app
 * download. For an in-app download this instance registers as an AppDownloader listener, and the
 * progress callbacks relabel the positive button until the download completes or stops.
 */
package com.calrolio.android.common.helper;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calrolio.android.common.core.AppController;
import com.calrolio.android.common.download.AppDownloader;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.UpdateInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;
import com.calrolio.android.framework.util.ApkInstaller;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.request.UpdateRequest;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.activity.SplashActivity;
import com.calrolio.android.ui.widget.button.MagicButton;

/**
 * 应用自更新管理器
 */
public class AppUpdateManager implements AppDownloader.DownloadListener {
    private static AppUpdateManager instance;

    /**
     * The shown dialog, kept so click handlers and download callbacks can dismiss it or relabel
     * its positive button.
     */
    private AlertDialog dialog;
    /**
     * The app being updated in-app; download callbacks ignore tasks whose app id differs from its
     * id.
     */
    private AppInfo pendingApp;
    /**
     * Set when a fetch reaches onPostExecute; after that, checkUpdate never fetches again.
     */
    private boolean checked;
    private long lastCheckTime;
    /**
     * True for automatic checks, which hide toasts and enforce the per-version prompt limit.
     */
    private boolean silent;
    private AppDownloader downloader;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }

        return instance;
    }

    /**
     * Automatic silent check. It is skipped while the splash screen is on top and within 3000 ms
     * of the last call that passed, so calls at 0 and 2500 ms fetch only once. The time is stamped
     * before the checked test.
     */
    public synchronized void checkUpdate() {
        if (ActivityStack.getInstance().getTopActivity() instanceof SplashActivity) {
            return;
        }

        if (System.currentTimeMillis() - lastCheckTime <= 3000) {
            return;
        }

        lastCheckTime = System.currentTimeMillis();

        if (checked) {
            return;
        }
        fetchUpdate(true);
    }

    public void fetchUpdate(final boolean silent) {
        // Stored on the instance and read again by showUpdateDialog, so the value from the latest
        // call applies.
        this.silent = silent;
        new AsyncTask<Void, Void, UpdateInfo>() {
            @Override
            protected UpdateInfo doInBackground(Void... params) {
                UpdateRequest request = new UpdateRequest();
                request.requestUpdate();
                if (request.isSuccess()) {
                    return request.getUpdateInfo();
                } else {
                    if (!AppUpdateManager.this.silent) {
                        ToastUtils.show(request.getMessage());
                    }

                    // AsyncTask calls onCancelled instead of onPostExecute for a cancelled task,
                    // so a failed request neither toasts "already latest" nor sets checked.
                    this.cancel(true);
                }
                return null;
            }

            @Override
            protected void onPostExecute(UpdateInfo updateInfo) {
                if (updateInfo != null) {
                    showUpdateDialog(updateInfo);
                } else {
                    if (!AppUpdateManager.this.silent) {
                        ToastUtils.show("当前已是最新版本");
                    }
                }

                checked = true;
            }
        }.execute();
    }

    /**
     * Raises a counter keyed by version name before each prompt. Silent checks with a positive max
     * stop at the limit. With max 3 and a saved count of 2, the dialog shows and the count becomes
     * 3, so the next silent check returns here. Manual checks ignore the limit.
     */
    private void showUpdateDialog(final UpdateInfo info) {
        if (info == null) {
            return;
        }

        int noUpdateCount = AppPrefs.getInstance().getMsgShowTimeForId(info.getVersionName());
        if (silent && info.getMaxPromptCount() > 0) {
            // 提示次数是有上限的
            int showCount = noUpdateCount;
            if (showCount >= info.getMaxPromptCount()) {
                return;
            }
        }

        // 弹窗之前，提示次数加一
        AppPrefs.getInstance().setMsgShowTimeForId(info.getVersionName(), noUpdateCount + 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.getInstance().getTopActivity());
        builder.setTitle("更新提示");
        builder.setMessage(info.getDescription());
        builder.setCancelable(false);
        // Positive buttons get a null builder listener, and this one is attached after show(), so
        // a click does not close the dialog automatically.
        View.OnClickListener positiveListener = null;

        // For a forced update the negative button marks the app as exiting, finishes every stacked
        // activity and ends the process.
        if (info.getForceUpdate() == 1) { // 强制更新

            builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppController.getInstance().setExiting(true);
                    ActivityStack.getInstance().finishAll();
                    System.exit(0);
                }
            });

        } else { // 非强制更新
            builder.setNegativeButton("以后再说", null);
        }

        // Type 1 opens the download URL outside the app; any other value takes the in-app download
        // path.
        if (info.getUpdateType() == 1) {
            // 外部浏览器更新
            builder.setPositiveButton("立即下载", null);
            positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUrl(info.getDownloadUrl());

                    // A forced-update dialog stays open after the action.
                    if (info.getForceUpdate() != 1 && dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
        } else {
            // 应用内更新
            AppInfo appInfo  = pendingApp = info.getAppInfo();
            if (appInfo != null) {
                // Install is offered only if the task for this hash is complete and its file still
                // exists.
                final DownloadTask task = DownloadTasks.getTask(appInfo.getHash());
                final boolean isComplete = task != null
                        && task.getState() == DownloadTaskManager.STATE_COMPLETE
                        && FileUtils.isFileExists(task.getFilePath());

                if (isComplete) {
                    builder.setPositiveButton("立即安装", null);
                    positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApkInstaller.install(BaseApplication.getAppContext(), task.getFilePath());

                            if (info.getForceUpdate() != 1 && dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    };
                } else {
                    builder.setPositiveButton("立即更新", null);
                    positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops any earlier registration so this instance listens only once;
                            // the dialog stays open to show progress.
                            releaseDownloader();
                            downloader = new AppDownloader(AppUpdateManager.this);
                            downloader.register();
                            DownloadUtils.startDownload(pendingApp);
                        }
                    };
                }
            }
        }

        // getButton returns the button only after show() has created the dialog.
        dialog = builder.show();
        if (positiveListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        }
    }

    /**
     * Ignores tasks for other apps. On completion it relabels the button "立即安装" and releases the
     * downloader. Otherwise the label changes only when MagicButton reports state 2 or 3; for
     * example, progress 42 gives "下载：42%". Exceptions are printed and swallowed.
     */
    @Override
    public void onDownloadProgress(DownloadTask task, int state) {
        final AppInfo app = pendingApp;
        if (app == null) {
            return;
        }

        final String appId;
        try {
            appId = app.getAppId();
            if (task == null || !TextUtils.equals(task.getAppId(), appId)) {
                return;
            }

            if (state == DownloadTaskManager.STATE_COMPLETE) {   // 下载已完成
                if (dialog != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(String.format("立即安装"));
                }

                releaseDownloader();
                return;
            }

            int btnState = MagicButton.getButtonState(pendingApp);

            if (btnState != 2 && btnState != 3) {
                return;
            }

            int progress = DownloadUtils.getProgress(task);
            DownloadUtils.getPercentText(task);

            if (dialog != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(String.format("下载：%d%%", progress));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops listening once the pending app's download stops.
     */
    @Override
    public void onDownloadStopped(DownloadTask task, int state) {
        final AppInfo app = pendingApp;
        if (app == null || task == null || !TextUtils.equals(task.getAppId(), app.getAppId())) {
            return;
        }
        releaseDownloader();
    }

    /**
     * Calling it with nothing registered does nothing.
     */
    private void releaseDownloader() {
        if (this.downloader != null) {
            this.downloader.unregister();
            this.downloader = null;
        }
    }
}

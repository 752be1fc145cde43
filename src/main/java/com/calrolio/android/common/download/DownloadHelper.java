/*
 * Links the UI, AppInfo records and the download engine. An AppInfo becomes a DownloadRequest with
 * a sanitized save path under AppDirs.apkDir; that request is started through DownloadManager2,
 * and the resulting task is stored in DownloadTaskCache, while toAppInfo rebuilds an AppInfo from
 * a stored task. The list, progress, size and speed helpers read the cache or a task for display.
 * Starting can be gated by a network check that asks once per process on non-wifi networks, and
 * cancelling only marks tasks deleted so the list helpers filter them out.
 */
package com.calrolio.android.common.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.action.StatsReporter;
import com.calrolio.android.common.action.UserInfoUpdater;
import com.calrolio.android.common.core.AppDirs;
import com.calrolio.android.common.utils.AppUtils;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.download.core.DownloadListener;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.model.DownloadRequest;
import com.calrolio.android.framework.event.FileUtils;
import com.calrolio.android.framework.event.LocalBroadcast;
import com.calrolio.android.framework.event.NetworkUtils;
import com.calrolio.android.framework.event.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadHelper {
    /**
     * Once the dialog's positive button sets it, it stays true for the rest of the process, so
     * later starts skip both the network type check and the dialog.
     */
    private static boolean confirmedMobile;

    /**
     * Every download state change goes out under this one action; removeTask passes -1 for both
     * state and error.
     */
    public static Intent buildStateIntent(String key, int fileState, int errorType) {
        Intent downloadIntent = new Intent("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
        downloadIntent.putExtra("key", key);
        downloadIntent.putExtra("fileState", fileState);
        downloadIntent.putExtra("errorType", errorType);
        return downloadIntent;
    }

    public static String getProgressText(DownloadTask task) {
        if (task == null)
            return "0";
        long current = task.getDownloadedSize();
        long size = task.getFileSize();
        // A zero size returns before any division. Integer division gives 1 when current is
        // between one and just under two times size, so 500 of 500 yields "100", while 250 of 1000
        // goes on and is formatted to one decimal place as 25.0.
        if (current == 0 || size == 0) {
            return "0";
        } else if (current / size == 1) {
            return "100";
        } else {
            if (size <= 0) return "0";
            // abs and min keep the value within 0 to 100, so a downloaded size above twice the
            // file size shows 100.0.
            float p = Math.min(Math.abs((((float) current) / size) * 100), 100);
            return new DecimalFormat("0.0").format(p);
        }
    }

    public static ArrayList<DownloadTask> getUnfinishedTasks() {
        ArrayList<DownloadTask> _mList = DownloadTaskCache.getAllTasks();
        ArrayList<DownloadTask> _nList = new ArrayList<DownloadTask>();
        for (DownloadTask task : _mList) {
            // finished tasks whose app is installed, and tasks marked deleted, are skipped
            if ((task != null && task.getState() == 5 && AppUtils.isAppInstalled(task.getPackageName()))
                    || (task != null && task.getIsDelete() == 1)) {
                continue;
            }
            _nList.add(task);
        }
        return _nList;
    }

    public static void startDownload(AppInfo appInfo) {
        if (appInfo != null) {
            startDownloadRequest(toDownloadRequest(appInfo), null);

            // The user-info refresh runs only when the app being downloaded is not this
            // application itself.
            if (!TextUtils.equals(ThisApplication.getContext().getPackageName(), appInfo.getPackageName())) {
                UserInfoUpdater.refreshUserInfo("3");
            }
        }
    }

    public static void startDownloadWithTip(AppInfo appInfo, String tip) {
        startDownloadWithConfirm(appInfo, tip, null);
    }

    public static void startDownloadWithConfirm(final AppInfo appInfo, final String tip, final DownloadStartCallback callback) {
        // The network type is checked only before the first confirmation; an "unknown" type shows
        // a toast and starts nothing.
        if (!confirmedMobile) {
            final Activity activity = ActivityStack.getInstance().getTopActivity();
            String netType = NetworkUtils.getNetworkType();
            if ("unknown".equalsIgnoreCase(netType)) {
                ToastUtils.showToast("无法连接网络，请检查您的网络设置");
                return;
            } else if (!"wifi".equalsIgnoreCase(netType)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                // The dialog shows the package size from appInfo.getFileSize(), and only its
                // positive button starts the download; cancelling leaves confirmedMobile false, so
                // the question comes back next time.
                builder.setMessage(String.format("检测到你当前网络是移动网络，是否继续下载（当前安装包大小%s）？",
                        AppUtils.formatSize(appInfo.getFileSize())));
                builder.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmedMobile = true;
                        startDownload(appInfo);
                        if (!TextUtils.isEmpty(tip)) {
                            ToastUtils.showToast(tip);
                        }
                        if (callback != null) {
                            callback.onReady();
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            } else {
                // On wifi the download starts at once without setting confirmedMobile, so a later
                // switch to mobile data still asks.
                startDownload(appInfo);
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtils.showToast(tip);
                }
                if (callback != null) {
                    callback.onReady();
                }
            }
        } else {
            startDownload(appInfo);
            if (!TextUtils.isEmpty(tip)) {
                ToastUtils.showToast(tip);
            }
            if (callback != null) {
                callback.onReady();
            }
        }
    }

    private static void startDownloadRequest(DownloadRequest request, DownloadListener downloadListener) {
        // The task is read back by key after starting, and putTask ignores a null task, so the
        // cache entry changes only when DownloadManager2 returns one; the stats event is sent
        // either way.
        DownloadManager2.startDownload(request, downloadListener);
        DownloadTask task = DownloadManager2.getTask(request.getKey());
        DownloadTaskCache.putTask(request.getKey(), task);
        if (task != null)
            task.refresh();

        StatsReporter.reportEvent("download_start", request.getAppId(), request.getAppName(), "");
    }

    public static void removeTask(DownloadTask task, boolean deleteFile) {
        DownloadManager2.removeTask(task, deleteFile);
        DownloadTaskCache.removeTask(task.getKey());
        // After the task is removed from DownloadManager2 and the cache, listeners get a state
        // broadcast for its key.
        Intent intent = buildStateIntent(task.getKey(), -1, -1);
        LocalBroadcast.send(intent);
    }

    public static void toggleTask(String key) {
        // A key that is neither running nor paused is left alone.
        if (DownloadManager2.isRunning(key)) {
            DownloadManager2.pause(key);
        } else if (DownloadManager2.isPaused(key)) {
            DownloadManager2.resume(key);
        }
    }

    public static int getProgressPercent(DownloadTask task) {
        int percent = 0;
        if (task != null) {
            long current = task.getDownloadedSize();
            long size = task.getFileSize();
            // The result truncates toward zero: 333 of 1000 gives 33, and a size of 0 or less
            // leaves 0.
            if (size > 0) {
                percent = Math.min(Math.abs((int) (((float) current / size) * 100)), 100);
            }
        }
        return percent;
    }

    public static String getSavePath(AppInfo appInfo) {
        // The extension comes from the download URL and falls back to apk when none is found; for
        // example, app name "My:App" with package com.x and a URL ending in .apk gives apkDir +
        // "MyApp-com.x.apk".
        String fileExt = TextUtils.isEmpty(FileUtils.getExtension(appInfo.getDownloadUrl())) ? "apk"
                : FileUtils.getExtension(appInfo.getDownloadUrl());
        return AppDirs.apkDir
                + sanitizeFileName(appInfo.getAppName())
                + "-"
                + appInfo.getPackageName()
                + "."
                + fileExt;
    }

    public static String sanitizeFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            // Callers concatenate the result, so an empty name ends up as the text "null" in the
            // file name.
            return null;
        }
        // Removes the characters \ / * ? : " < > | without putting anything in their place.
        return fileName.replace("\\", "")
                .replace("/", "")
                .replace("*", "")
                .replace("?", "")
                .replace(":", "")
                .replace("\"", "")
                .replace("<", "")
                .replace(">", "")
                .replace("|", "");
    }

    public static ArrayList<DownloadTask> getRunningTasks() {
        ArrayList<DownloadTask> _mList = DownloadTaskCache.getAllTasks();
        ArrayList<DownloadTask> _nList = new ArrayList<DownloadTask>();
        for (DownloadTask task : _mList) {
            // The cache never holds null tasks, so none are checked for here; deleted tasks are
            // left out, and only states 1, 2 and 3 count.
            if (task.getIsDelete() != 1 &&
                    (task.getState() == 1 || task.getState() == 2
                            || task.getState() == 3)) {
                _nList.add(task);
            }
        }
        return _nList;
    }

    public static AppInfo toAppInfo(DownloadTask task) {
        try {
            String key = task.getKey();
            String url = task.getResUrl();
            String savePath = task.getFilePath();
            long fileSize = task.getFileSize();

            // An empty appId becomes -1 and an empty versionCode becomes 0. A null favorite
            // becomes 0, but an empty or non-numeric favorite throws, as a non-numeric appId or
            // versionCode does, and the method then returns null.
            long id = !TextUtils.isEmpty(task.getAppId()) ? Long.parseLong(task.getAppId()) : -1;
            String appName = task.getAppName();
            String packageName = task.getPackageName();
            int versionCode = !TextUtils.isEmpty(task.getVersionCode()) ? Integer.parseInt(task.getVersionCode()) : 0;
            String versionName = task.getVersionName();
            String icon = task.getIcon();
            String className = task.getClassName();
            int favorite = task.getFavorite() != null ? Integer.parseInt(task.getFavorite()) : 0;

            AppInfo appInfo = new AppInfo();
            appInfo.setKey(key);
            appInfo.setAppId(String.valueOf(id));
            appInfo.setAppName(appName);
            appInfo.setPackageName(packageName);
            appInfo.setIcon(icon);
            appInfo.setClassName(className);
            appInfo.setSavePath(savePath);
            appInfo.setVersionCode(versionCode);
            appInfo.setVersionName(versionName);
            appInfo.setDownloadUrl(url);
            appInfo.setFileSize(fileSize);
            appInfo.setFavorite(favorite);

            return appInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFileName(AppInfo appInfo) {
        String fileExt = TextUtils.isEmpty(FileUtils.getExtension(appInfo.getDownloadUrl())) ? "apk"
                : FileUtils.getExtension(appInfo.getDownloadUrl());
        // Unlike getSavePath, the file name leaves out the package name.
        return sanitizeFileName(appInfo.getAppName()) + "." + fileExt;
    }

    public static boolean isTaskActive(String key) {
        DownloadTask task = DownloadManager2.getTask(key);
        // True for any task DownloadManager2 knows whose state is anything other than 5.
        return task != null && task.getState() != 5;
    }

    public static DownloadRequest toDownloadRequest(AppInfo appInfo) {
        String key = appInfo.getKey();
        String url = appInfo.getDownloadUrl();
        String savePath = getSavePath(appInfo);
        String saveFileName = getFileName(appInfo);
        long fileSize = appInfo.getFileSize();

        String appId = appInfo.getAppId();
        String appName = appInfo.getAppName();
        String packageName = appInfo.getPackageName();
        // versionCode and favorite are stored as strings, and toAppInfo parses them back, so the
        // two methods must keep the same formats.
        String versionCode = String.valueOf(appInfo.getVersionCode());
        String versionName = appInfo.getVersionName();
        String icon = appInfo.getIcon();
        String className = appInfo.getClassName();
        String favorite = String.valueOf(appInfo.getFavorite());

        DownloadRequest request = new DownloadRequest();
        request.setKey(key);
        request.setResUrl(url);
        request.setFilePath(savePath);
        request.setFileName(saveFileName);
        request.setFileSize(fileSize);
        // Every request built here gets class id 1.
        request.setClassId(1);
        request.setAppId(appId);
        request.setAppName(appName);
        request.setPackageName(packageName);
        request.setVersionCode(versionCode);
        request.setVersionName(versionName);
        request.setIcon(icon);
        request.setClassName(className);
        request.setFavorite(favorite);
        return request;
    }

    public static String getSizeText(DownloadTask task) {
        String sizeStr = "--/--";
        if (task != null) {
            long current = task.getDownloadedSize();
            long size = task.getFileSize();
            sizeStr = AppUtils.formatSizeShort(current)
                    + "/"
                    + AppUtils.formatSizeShort(size);
        }
        return sizeStr;
    }

    public static boolean isDownloadedFileExists(String appId) {
        // Reads the database through DownloadDao rather than the cache, and checks the file on
        // disk only for a task in state 5.
        DownloadTask task = DownloadDao.getInstance().findTask(appId);
        boolean exists = false;
        if (task != null && task.getState() == 5) {
            exists = FileUtils.exists(task.getFilePath());
        }
        return exists;
    }

    public static String getSpeedText(DownloadTask task) {
        String speedStr = "";
        if (task != null) {
            // The tracker's speed is multiplied by 1024 before formatting, and "/S" is appended; a
            // null task gives an empty string.
            String speed = AppUtils.formatSize(task.getSpeedTracker().getSpeed() * 1024) + "/S";
            speedStr = "" + speed;
        }
        return speedStr;
    }

    public static void cancelTask(String key) {
        DownloadTask task = DownloadTaskCache.getTask(key);
        if (task != null) {
            // The task stays in the cache and in DownloadManager2; only the isDelete flag, set in
            // memory and in the database through markDeleted, hides it from getUnfinishedTasks and
            // getRunningTasks.
            task.setIsDelete(1);
        }
        DownloadDao.getInstance().markDeleted(key);
    }

    public static void cancelTasksByPackage(String packageName) {
        ArrayList<DownloadTask> mList = DownloadTaskCache.getAllTasks();
        if (mList != null) {
            // Iterates the copy returned by getAllTasks, so the cancelTask calls inside the loop
            // cannot disturb the iteration.
            for (DownloadTask task : mList) {
                if (TextUtils.equals(packageName, task.getPackageName())) {
                    cancelTask(task.getKey());
                }
            }
        }
    }

    /**
     * Lets a caller act once the download has actually started, which after the mobile-network
     * dialog happens only if the user confirms.
     */
    public interface DownloadStartCallback {
        void onReady();
    }
}

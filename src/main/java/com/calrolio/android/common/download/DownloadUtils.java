/*
 * Static helpers that connect AppInfo records to the download engine: they convert between AppInfo
 * and task objects, build file names and paths, format progress and speed text, and filter task
 * lists for display. A download starts in startDownloadWithConfirm, which checks the network type
 * and asks for confirmation on mobile networks. It then calls reportDownloadStart, which builds a
 * DownloadTaskConfig and hands it to startTask. Tasks live in two registries: DownloadTasks, which
 * holds engine state and handles pause and resume, and TaskManager, which mirrors tasks by key and
 * holds the pause reason. A pause reason of 1 marks a manual pause, and the list filters exclude
 * such tasks.
 */
package com.calrolio.android.common.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.core.AppController;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.helper.EventReporter;
import com.calrolio.android.common.helper.UserInfoHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;
import com.calrolio.android.framework.download.core.model.DownloadTaskConfig;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.util.NetworkHelper;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DownloadUtils {

    /**
     * Set once the user accepts the mobile-network dialog. It is static and never cleared, so for
     * the rest of the process later downloads skip the dialog while a connection is available.
     */
    private static boolean confirmedMobileDownload;

    /**
     * 是否下载未完成
     */
    public static boolean isTaskUnfinished(String id) {
        // Any task that is known and not complete counts as unfinished, including paused or failed
        // ones; an unknown id gives false.
        DownloadTask task = DownloadTasks.getTask(id);
        return task != null && task.getState() != DownloadTaskManager.STATE_COMPLETE;
    }

    public static boolean isTaskComplete(String id) {
        DownloadTask task = DownloadTasks.getTask(id);
        // Complete state alone is not enough: if the downloaded file has been deleted from disk,
        // the result is false.
        return task != null
                && task.getState() == DownloadTaskManager.STATE_COMPLETE
                && FileUtils.isFileExists(task.getFilePath());
    }

    /**
     * 获取显示的进度
     */
    public static int getProgress(DownloadTask task) {
        int percent = 0;
        if (task != null) {
            long downloaded = task.getDownloadedSize();
            long total = task.getTotalSize();
            // A total of zero or less leaves 0. For example, 512 of 2048 gives 25. The cap keeps
            // the value at 100 when downloaded exceeds total, and abs turns a negative ratio
            // positive.
            if (total > 0) {
                percent = Math.min(Math.abs((int) ((float) downloaded / (float) total * 100)), 100);
            }
        }
        return percent;
    }

    /**
     * 获取显示的进度百分比文本
     */
    public static String getPercentText(DownloadTask task) {
        String percentText = "0";
        if (task != null) {
            long downloaded = task.getDownloadedSize();
            long total = task.getTotalSize();
            // If either size is zero, the text stays "0".
            if (downloaded != 0 && total != 0) {
                // This is integer division, so any downloaded size from total up to just under
                // twice total returns exactly "100", without the ".0" the formatted branch would
                // add. For example, 2048/2048 gives "100", while 300/1000 gives "30.0".
                if (downloaded / total == 1) {
                    return "100";
                }
                // A negative total skips formatting and leaves "0".
                if (total > 0) {
                    float percent = Math.min(Math.abs((float) downloaded / (float) total * 100), 100f);
                    percentText = new DecimalFormat("0.0").format(percent);
                }
            }
        }
        return percentText;
    }

    /**
     * 获取显示的进度文本
     */
    public static String getProgressSizeText(DownloadTask task) {
        String sizeText = "--/--";
        if (task != null) {
            long downloaded = task.getDownloadedSize();
            long total = task.getTotalSize();
            // Both sizes are formatted even when the total is zero or unknown; "--/--" appears
            // only for a null task.
            sizeText = AppUtils.formatFileSize(downloaded) + "/" + AppUtils.formatFileSize(total);
        }

        return sizeText;
    }


    /**
     * 暂停指定包名的应用下载
     */
    public static void cancelTasksByPackage(String packageName) {
        // Matching tasks are paused through pauseTask, so they get the manual pause reason; they
        // are not deleted. TextUtils.equals is null-safe, so a null package name matches tasks
        // whose package is also null.
        ArrayList<DownloadTask> tasks = TaskManager.getAllTasks();
        if (tasks != null) {
            for (DownloadTask task : tasks) {
                if (TextUtils.equals(packageName, task.getPackageName())) {
                    pauseTask(task.getKey());
                }
            }
        }
    }

    /**
     * 切换下载暂停与继续
     */
    public static void toggleTask(String taskId) {
        // A task that DownloadTasks reports as neither running nor paused is left unchanged.
        if (DownloadTasks.isRunning(taskId)) {
            DownloadTasks.pause(taskId);
        } else if (DownloadTasks.isPaused(taskId)) {
            DownloadTasks.resume(taskId);
        }
    }

    /**
     * 删除任务
     */
    public static void removeTask(DownloadTask task, boolean deleteFile) {
        //删除任务
        DownloadTasks.deleteTask(task, deleteFile);
        // The task is removed from both registries, so TaskManager-based lists drop it too.
        TaskManager.removeTask(task.getKey());

        //发送删除广播
        Intent intent = buildStateIntent(task.getKey(), -1, -1);
        // State and error type are both -1 in this broadcast, which is how the deletion is sent to
        // receivers of the state-change action.
        BroadcastHelper.send(intent);
    }

    /**
     * 暂停指定任务的下载
     *
     * @param key 任务key
     */
    public static void pauseTask(String key) {
        // The manual pause reason is set on the TaskManager copy before the engine pauses it, so
        // getActiveTasks and getVisibleTasks skip it. If TaskManager does not track the key, only
        // the engine pause happens.
        DownloadTask task = TaskManager.getTask(key);
        if (task != null) {
            task.setPauseReason(1);//设置手动退出
        }

        //调用下载器暂停任务
        DownloadTasks.pause(key);
    }

    /**
     * Reverses createDownloadTask by parsing the string extension fields back into numbers. An
     * empty softwareId becomes -1 and is stored as the id "-1", and an empty version code becomes
     * 0. Extra flag and status are only checked for null, so an empty or non-numeric value throws,
     * is caught, and the method returns null; callers must handle that null.
     */
    public static AppInfo toAppInfo(DownloadTask task) {
        try {
            String id = task.getKey();
            String category = task.getUrl();
            String path = task.getFilePath();
            long filesize = task.getTotalSize();

            long softwareId = -1;
            if (!TextUtils.isEmpty(task.getSoftwareId())) {
                softwareId = Long.parseLong(task.getSoftwareId());
            }
            String name = task.getSoftwareName();
            String packageName = task.getPackageName();
            int versionCode = 0;
            if (!TextUtils.isEmpty(task.getVersionCode())) {
                versionCode = Integer.parseInt(task.getVersionCode());
            }
            String versionName = task.getVersionName();
            String iconURL = task.getIconUrl();

            String className = task.getClassName();
            int leakFlag = 0;
            if (task.getExtraFlag() != null) {
                leakFlag = Integer.parseInt(task.getExtraFlag());
            }

            int status = 0;
            if (task.getStatus() != null) {
                status = Integer.parseInt(task.getStatus());
            }

            AppInfo appInfo = new AppInfo();
            appInfo.setHash(id);
            appInfo.setId(String.valueOf(softwareId));
            appInfo.setName(name);
            appInfo.setPackageName(packageName);
            appInfo.setIconUrl(iconURL);
            appInfo.setClassName(className);
            appInfo.setFilePath(path);
            appInfo.setVersionCode(versionCode);
            appInfo.setVersionName(versionName);
            appInfo.setDownloadUrl(category);
            appInfo.setFileSize(filesize);
            appInfo.setExtraFlag(leakFlag);
            appInfo.setStatus(status);
            return appInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建下载任务
     */
    public static DownloadTaskConfig createDownloadTask(AppInfo info) {
        //准备任务数据
        String md5 = info.getHash();
        // The file path and name come from the app name, package and URL extension. Numeric fields
        // are turned into strings for the task's extension data; for example, version code 42
        // becomes "42", which toAppInfo parses back.
        String category = info.getDownloadUrl();
        String filePath = buildFilePath(info);
        String fileName = buildFileName(info);
        long filesize = info.getFileSize();

        //写自己的些扩展字段
        String softwareID = info.getId();
        String softwareName = info.getName();
        String pkgName = info.getPackageName();
        String pkgCode = String.valueOf(info.getVersionCode());
        String pkgVersion = info.getVersionName();
        String pkgIcon = info.getIconUrl();
        String className = info.getClassName();
        String type = String.valueOf(info.getExtraFlag());
        String status = String.valueOf(info.getStatus());

        DownloadTaskConfig task = new DownloadTaskConfig();
        task.setHash(md5);
        task.setUrl(category);
        task.setFilePath(filePath);
        task.setFileName(fileName);
        task.setFileSize(filesize);
        // Every task created here gets the same priority, 1.
        task.setPriority(1);//优先级

        //扩展数据
        task.setSoftwareId(softwareID);
        task.setSoftwareName(softwareName);
        task.setPackageName(pkgName);
        task.setVersionCode(pkgCode);
        task.setVersionName(pkgVersion);
        task.setIconUrl(pkgIcon);
        task.setClassName(className);
        task.setExtraFlag(type);
        task.setStatus(status);
        return task;
    }

    public static void startDownload(AppInfo info) {
        // Both overloads lead to startDownloadWithConfirm with a null message and callback where
        // they are not given.
        startDownload(info, null);
    }

    public static void startDownload(final AppInfo info, final String message) {
        startDownloadWithConfirm(info, message, null);
    }

    public static void startDownloadWithConfirm(final AppInfo info, final String message, final ConfirmCallback callback) {
        // Once a mobile download has been confirmed, any network type other than "unknown", wifi
        // or mobile, starts at once without the dialog.
        if (confirmedMobileDownload && !"unknown".equalsIgnoreCase(NetworkHelper.getNetworkType())) {
            reportDownloadStart(info);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }
            if (callback != null) {
                callback.onConfirm();
            }
            return;
        }
        // The top activity is needed only to host the mobile-network dialog in the last branch.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        String networkType = NetworkHelper.getNetworkType();
        // With no network, only a toast is shown: nothing is queued and the callback is not
        // called.
        if ("unknown".equalsIgnoreCase(networkType)) {
            ToastUtils.show("无法连接网络，请检查您的网络设置");
        }else if ("wifi".equalsIgnoreCase(networkType)) {
            // wifi直接下载
            reportDownloadStart(info);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }
            if (callback != null) {
                callback.onConfirm();
            }
        } else {
            // Any type other than "unknown" and "wifi" is treated as a mobile network, and the
            // dialog shows the formatted package size so the user can decide.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage(String.format("检测到你当前网络是移动网络，是否继续下载（当前安装包大小%s）？",
                    AppUtils.formatFileSize(info.getFileSize())));
            builder.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is set before starting, so every later call in this process takes
                    // the fast path above.
                    confirmedMobileDownload = true;
                    reportDownloadStart(info);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            });

            // Cancel has no listener, so it only dismisses the dialog: no download, no toast, no
            // callback.
            builder.setNegativeButton("取消",null);
            builder.show();
        }
    }

    /**
     * Called only after the download has been queued; it never fires on cancel or when there is no
     * network.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Queues the download; a null info does nothing. The user-info update with "3" is skipped when
     * the package being downloaded is this app itself.
     */
    public static void reportDownloadStart(AppInfo info) {
        if (info != null) {
            DownloadTaskConfig downloadTask = createDownloadTask(info);
            startTask(downloadTask, null);

            //上传统计用户信息
            if (!TextUtils.equals(BaseApplication.getInstance().getPackageName(), info.getPackageName())) {
                UserInfoHelper.updateUserInfo("3");
            }
        }
    }

    private static void startTask(DownloadTaskConfig downloadTask, DownloadDispatcher downloadDispatcher) {
        // The service is started before the task is added. The task is then read back from
        // DownloadTasks, so TaskManager stores the engine's own task object under the same key.
        // The only shown caller passes a null dispatcher.
        AppController.getInstance().startDownloadService();
        DownloadTasks.addTask(downloadTask, downloadDispatcher);

        //添加到检测任务中
        DownloadTask task = DownloadTasks.getTask(downloadTask.getKey());
        TaskManager.putTask(downloadTask.getKey(), task);
        EventReporter.trackEvent("download_start", downloadTask.getSoftwareName(), downloadTask.getFileName(), "");

    }

    /**
     * 获取下载速度文本
     */
    public static String getSpeedText(DownloadTask task) {
        String speedText = "";
        if (task != null) {
            // The engine speed is multiplied by 1024 before formatting, so a speed of 200 is
            // passed as 204800; "/S" is appended. A null task gives an empty string.
            String speed = AppUtils.formatFileSize(task.getSpeedInfo().getSpeed() * 1024) + "/S";
            speedText = speedText + speed;
        }
        return speedText;
    }

    /**
     * 获取正在下载或暂停下载的任务
     */
    public static ArrayList<DownloadTask> getActiveTasks() {
        // Keeps tasks that are waiting, connecting or downloading and were not paused manually;
        // paused tasks of any reason are not in these states, so they are not returned.
        ArrayList<DownloadTask> allList = TaskManager.getAllTasks();
        ArrayList<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : allList) {
            int pauseReason = task.getPauseReason();
            if (pauseReason != 1//下载暂停原因不是手动暂停时
                    && (task.getState() == DownloadTaskManager.STATE_WAITING
                    || task.getState() == DownloadTaskManager.STATE_CONNECTING
                    || task.getState() == DownloadTaskManager.STATE_DOWNLOADING)) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * 获取需要显示的任务（不显示已完成且已安装的任务）
     */
    public static ArrayList<DownloadTask> getVisibleTasks() {
        ArrayList<DownloadTask> allList = TaskManager.getAllTasks();
        ArrayList<DownloadTask> downloadingList = new ArrayList<>();
        for (DownloadTask task : allList) {
            // A task is hidden when it is complete and its package is already installed; complete
            // tasks whose package is not installed stay listed. For a null entry both flags are
            // false, so it is kept.
            boolean completeButNotInstall = task != null
                    && task.getState() == DownloadTaskManager.STATE_COMPLETE
                    && AppUtils.isPackageInstalled(task.getPackageName());

            //手动退出的任务也不显示
            boolean pullout = task != null
                    && task.getPauseReason() == 1;

            if (!completeButNotInstall && !pullout) {
                downloadingList.add(task);
            }
        }
        return downloadingList;
    }

    /**
     * 构建下载状态发生改变的广播
     */
    public static Intent buildStateIntent(String key, int state, int errorType) {
        // Receivers must filter on this fixed action and read the extras "key", "fileState" and
        // "errorType".
        Intent intent = new Intent("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
        intent.putExtra("key", key);
        intent.putExtra("fileState", state);
        intent.putExtra("errorType", errorType);
        return intent;
    }

    /**
     * 生成文件的全路径.
     */
    public static String buildFilePath(AppInfo info) {
        // The extension comes from the download URL, with "apk" when there is none. For example,
        // name "My App?", package "a.b" and a URL ending in ".apk" give apkDir + "My App-a.b.apk".
        // An empty name turns into the text "null" through string concatenation.
        String fileName = TextUtils.isEmpty(FileUtils.getFileExtension(info.getDownloadUrl())) ? "apk" : FileUtils.getFileExtension(info.getDownloadUrl());
        return StoragePaths.apkDir + sanitizeFileName(info.getName()) + "-" + info.getPackageName()
                + "." + fileName;
    }

    /**
     * 去除文件名中的非法字符
     *
     * @param name 文件名
     */
    public static String sanitizeFileName(String name) {
        // A null or empty name returns null. Only the characters \ / * ? : " < > | are removed,
        // and everything else is kept, so "A:B" becomes "AB".
        if (TextUtils.isEmpty(name))
            return null;
        name = name.replace("\\", "");
        name = name.replace("/", "");
        name = name.replace("*", "");
        name = name.replace("?", "");
        name = name.replace(":", "");
        name = name.replace("\"", "");
        name = name.replace("<", "");
        name = name.replace(">", "");
        name = name.replace("|", "");
        return name;
    }

    /**
     * 生成文件的名称
     */
    public static String buildFileName(AppInfo info) {
        // Uses the same extension rule as buildFilePath but leaves out the package name, so two
        // apps with the same name get the same file name even though their paths differ.
        String fileName = TextUtils.isEmpty(FileUtils.getFileExtension(info.getDownloadUrl())) ? "apk" : FileUtils.getFileExtension(info.getDownloadUrl());
        return sanitizeFileName(info.getName()) + "." + fileName;
    }

}

/*
 * Process-wide singleton that wires app-level services together: download tasks, a receiver for
 * package install, replace and remove broadcasts, InstallHelper and TaskManager. init sets these
 * up, and release stops downloads and can optionally tear the rest down. killProcess finishes
 * every tracked activity and ends the process. The object is itself the DownloadTasks listener and
 * a DownloadCallback, and bindDownloadService installs the AppDownloadObserver created in the
 * constructor as the download dispatcher.
 */
package com.calrolio.android.common.core;

import android.content.Intent;
import android.content.IntentFilter;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.app.AppDownloadObserver;
import com.calrolio.android.common.app.AppStateReceiver;
import com.calrolio.android.common.download.DownloadService;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.common.download.TaskManager;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.download.DownloadCallback;
import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.umeng.analytics.MobclickAgent;

public final class AppController implements DownloadTasks.DownloadListener, DownloadCallback {
    private static AppController instance;
    private ThisApplication app;
    private AppStateReceiver receiver;
    private DownloadTasks.DownloadManager downloadManager;
    private DownloadDispatcher downloader;
    private boolean exiting;

    private AppController(ThisApplication thisApplication) {
        this.app = thisApplication;
        downloader = new AppDownloadObserver();
    }

    /**
     * Lazily created under the class lock. It relies on BaseApplication.getInstance() being a
     * ThisApplication, otherwise the cast throws.
     */
    public synchronized static AppController getInstance() {
        if (instance == null) {
            ThisApplication thisApplication = (ThisApplication) BaseApplication.getInstance();
            instance = new AppController(thisApplication);
        }
        return instance;
    }

    /**
     * Package broadcasts carry package: URIs, so without the "package" data scheme the filter
     * would match none of them.
     */
    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        receiver = new AppStateReceiver();
        BroadcastHelper.registerReceiver(receiver, filter);
    }

    /**
     * With fully false only running downloads stop. With fully true the download manager is also
     * unregistered, DownloadService is stopped and the package receiver is unregistered. An
     * exception is printed and the remaining steps are skipped.
     */
    public void release(boolean fully) {
        try {
            DownloadTasks.stopAll();
            if (fully) {
                if (downloadManager != null)
                    DownloadTasks.unregister(downloadManager);
                app.stopService(new Intent(app, DownloadService.class));
                if (receiver != null)
                    BroadcastHelper.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void killProcess() {
        MobclickAgent.onKillProcess(app);
        ActivityStack.getInstance().finishAll();
        // Activities are finished first and the process then kills its own pid, so nothing after
        // this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Marks that the app is being closed on purpose.
     */
    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    public void startDownloadService() {
        // Registers again when there is no manager yet or the tasks are not running, so repeated
        // calls do nothing once downloads are live.
        if (downloadManager == null || !DownloadTasks.isRunning())
            downloadManager = DownloadTasks.register(app, this);
    }

    /**
     * Directories are ensured before the download service starts, and debug logging is switched on
     * unconditionally.
     */
    public void init() {
        Logger.setDebug(true);
        StoragePaths.ensureDirectories();
        startDownloadService();
        registerPackageReceiver();
        InstallHelper.getInstance().init(app);
        TaskManager.start();
    }

    @Override
    public void bindDownloadService() {
        DownloadTasks.setDispatcher(downloader);
        DownloadTasks.addListener(this);
        // Broadcast only after the dispatcher and listener are in place, so receivers of the bind
        // action find them set.
        BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.DOWNLOAD_SERVICE_BIND"));
    }
}

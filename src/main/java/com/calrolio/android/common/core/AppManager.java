/*
 * Process-wide coordinator that starts the app's subsystems and owns both the download service
 * binding and the package-change receiver. init runs the setup steps in a fixed order, including
 * binding the service. The service's readiness arrives later through onBound, where the download
 * listeners are attached and a bind broadcast is sent. stopDownloadService pauses downloads and
 * can tear down the binding, the service and the receiver. onServiceDestroyed ends the whole
 * process.
 */
package com.calrolio.android.common.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.app.AppInitializer;
import com.calrolio.android.common.app.AppStateReceiver;
import com.calrolio.android.common.app.DownloadEventListener;
import com.calrolio.android.common.app.PushInitializer;
import com.calrolio.android.common.download.DownloadCleaner;
import com.calrolio.android.common.download.DownloadManager;
import com.calrolio.android.common.download.DownloadService;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.log.LogUtil;
import com.calrolio.android.framework.download.DownloadCallback;
import com.calrolio.android.framework.download.core.DownloadStateListener;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.umeng.analytics.MobclickAgent;

public final class AppManager
        implements DownloadManager.ServiceReadyCallback, DownloadCallback {
    
    private static AppManager instance;
    private ThisApplication application;
    private AppStateReceiver appStateReceiver;
    private DownloadManager.ServiceBinding downloadManager;
    private DownloadStateListener downloadListener;
    
    private AppManager(ThisApplication application) {
        this.application = application;
        this.downloadListener = new DownloadEventListener();
    }
    
    /**
     * Lazily creates the single instance from the current application; synchronization ensures
     * that concurrent first calls build only one. The cast requires the application to be a
     * ThisApplication.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            ThisApplication application = (ThisApplication) BaseApplication.getApplication();
            instance = new AppManager(application);
        }
        return instance;
    }
    
    /**
     * Rebinds when no binding is stored or the manager reports that nothing is bound. A binding
     * object left over from an earlier unbind therefore does not block a new bind.
     */
    public void bindDownloadService() {
        if (downloadManager == null || !DownloadManager.isBound()) {
            downloadManager = DownloadManager.bind(application, this);
        }
    }
    
    /**
     * The download listeners are not attached here; that happens only later, in onBound, once the
     * bind started by bindDownloadService completes.
     */
    public void init() {
        LogUtil.setDebug(true);
        AppDirectories.createDirectories();
        bindDownloadService();
        registerPackageReceiver();
        InstallHelper.getInstance().init(application);
        DownloadCleaner.clean();
        AppInitializer.init();
        PushInitializer.init(application);
    }
    
    /**
     * Downloads are paused in every case. forceStop also unbinds, stops the service and
     * unregisters the receiver. The fields are not cleared afterwards, and an exception in any
     * step skips the steps after it.
     */
    public void stopDownloadService(boolean forceStop) {
        try {
            DownloadManager.pauseAll();
            if (forceStop) {
                if (downloadManager != null) {
                    DownloadManager.unbind(downloadManager);
                }
                application.stopService(new Intent(application, DownloadService.class));
                if (appStateReceiver != null) {
                    BroadcastHelper.unregister(appStateReceiver);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The package data scheme is needed for the filter to match these broadcasts, because their
     * data is a package: URI.
     */
    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        appStateReceiver = new AppStateReceiver();
        BroadcastHelper.register(appStateReceiver, filter);
    }
    
    @Override
    public void onBound() {
        DownloadManager.addStateListener(downloadListener);
        DownloadManager.addListener(this);
        BroadcastHelper.sendBroadcast(new Intent("com.appbox.android.DOWNLOAD_SERVICE_BIND"));
    }
    
    /**
     * Reports to analytics and finishes all activities before killing the process, because the
     * kill ends everything at once.
     */
    @Override
    public void onServiceDestroyed() {
        MobclickAgent.onKillProcess(application);
        ActivityStack.getInstance().finishAll();
        Process.killProcess(Process.myPid());
    }
}

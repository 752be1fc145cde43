/*
 * Extends the paged-list presenter so its view also hears about app install, removal, replacement
 * and download changes, from two sources. One source is broadcasts whose actions this class
 * appends to the filter list. The other is a DownloadStateObserver created in onCreate with this
 * presenter as its listener. Each matching broadcast becomes a single onAppChanged call, while
 * observer events are forwarded with their task and state. onCreate must run before onDestroy,
 * since onDestroy unregisters the observer that onCreate creates.
 */
package com.calrolio.android.common.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.download.DownloadStateObserver;
import com.calrolio.android.framework.download.model.DownloadTask;

import java.util.ArrayList;

/**
 * 用于实时跟踪app状态
 */
public class AppStatePresenter<V extends AppStatePresenter.AppStateView,M> extends BaseListPresenter<V,M>
        implements DownloadStateObserver.Listener {

    /**
     * Null until onCreate creates and registers it; onDestroy unregisters it.
     */
    private DownloadStateObserver downloadManager;

    public AppStatePresenter(V v) {
        super(v);
    }

    public interface AppStateView<M> extends BaseListView<M> {
        void onDownloadStateChanged(DownloadTask task,int state);
        void onDownloadFinished(DownloadTask task,int state);
        void onAppChanged();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing this makes onStateChanged and onTaskFinished below receive the observer's
        // download events.
        downloadManager = new DownloadStateObserver(this);
        downloadManager.register();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The six actions compared here are the same six appended in addBroadcastActions, so any
        // action added there also needs a check here to reach onAppChanged.
        if (TextUtils.equals(intent.getAction(),"com.kuyu.android.APP_INSTALL")||
                TextUtils.equals(intent.getAction(),"com.kuyu.android.APP_REMOVE")||
                TextUtils.equals(intent.getAction(),"com.kuyu.android.APP_REPLACE")||
                TextUtils.equals(intent.getAction(),"com.kuyu.android.INSTALL_STATE_CHANGED")||
                TextUtils.equals(intent.getAction(), "com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED")||
                TextUtils.equals(intent.getAction(), "com.kuyu.android.DOWNLOAD_SERVICE_BIND")) {
            ((AppStateView)view).onAppChanged();
        }
    }

    @Override
    public void onStateChanged(DownloadTask downloadTask, int state) {
        ((AppStateView)view).onDownloadStateChanged(downloadTask,state);
    }

    @Override
    public void addBroadcastActions(ArrayList<String> intentFilter) {
        // Calling super first keeps the base class's actions in the list; this method only appends
        // to it.
        super.addBroadcastActions(intentFilter);
        intentFilter.add("com.kuyu.android.APP_INSTALL");
        intentFilter.add("com.kuyu.android.APP_REMOVE");
        intentFilter.add("com.kuyu.android.APP_REPLACE");
        intentFilter.add("com.kuyu.android.INSTALL_STATE_CHANGED");
        intentFilter.add("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
        intentFilter.add("com.kuyu.android.DOWNLOAD_SERVICE_BIND");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.unregister();
    }

    @Override
    public void onTaskFinished(DownloadTask downloadTask, int state) {
        ((AppStateView)view).onDownloadFinished(downloadTask,state);
    }
}

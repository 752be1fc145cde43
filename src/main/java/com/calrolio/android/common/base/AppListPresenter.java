/*
 * Adds app-download awareness to a paged list presenter. While attached it owns an AppDownloader
 * that calls back into this presenter, and it forwards each state, progress and failure callback
 * unchanged to the view. It also listens for the install, remove, replace and download broadcasts.
 * Any of them makes the view rebuild its whole list through refreshAppList rather than patch
 * single rows.
 */
package com.calrolio.android.common.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.download.AppDownloader;
import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.ArrayList;

public class AppListPresenter<V extends AppListPresenter.AppListView, M>
        extends ListPresenter<V, M> implements AppDownloader.DownloadListener {

    private AppDownloader downloadObserver;


    public AppListPresenter(V view) {
        super(view);
    }

    /**
     * APP_INSTALL, APP_REMOVE and APP_REPLACE match the actions sent by AppStateReceiver. This
     * list must stay in step with the checks in onBroadcastReceived.
     */
    @Override
    public void initActions(ArrayList<String> actionList) {
        super.initActions(actionList);
        actionList.add("com.kuyu.android.APP_INSTALL");
        actionList.add("com.kuyu.android.APP_REMOVE");
        actionList.add("com.kuyu.android.APP_REPLACE");
        actionList.add("com.kuyu.android.INSTALL_STATE_CHANGED");
        actionList.add("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
        actionList.add("com.kuyu.android.DOWNLOAD_SERVICE_BIND");
    }

    @Override
    public void attach() {
        super.attach();
        // A new AppDownloader is made and registered on each attach. detach relies on attach
        // having run first, since downloadObserver is only assigned here.
        downloadObserver = new AppDownloader(this);
        downloadObserver.register();
    }

    @Override
    public void detach() {
        super.detach();
        downloadObserver.unregister();
    }

    @Override
    public void onDownloadStateChanged(DownloadTask task, int downloadWhat) {
        // Relays the state unchanged and leaves it to the view to decide what to redraw.
        AppListView listView = view;
        listView.onDownloadStateChanged(task, downloadWhat);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_INSTALL")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REMOVE")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.APP_REPLACE")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.INSTALL_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.kuyu.android.DOWNLOAD_SERVICE_BIND")) {
            AppListView listView = view;
            listView.refreshAppList();
        }
    }

    @Override
    public void onDownloadProgress(DownloadTask task, int state) {
        AppListView listView = view;
        listView.onDownloadProgressChanged(task, state);
    }

    @Override
    public void onDownloadFailed(DownloadTask task, int errorType) {
        AppListView listView = view;
        listView.onDownloadFailed(task, errorType);
    }

    public interface AppListView<M> extends ListView<M> {

        void refreshAppList();

        void onDownloadStateChanged(DownloadTask task, int currentState);

        void onDownloadProgressChanged(DownloadTask task, int currentState);

        /**
         * A default no-op, so views that show no failure state need not implement it.
         */
        default void onDownloadFailed(DownloadTask task, int errorType) {
        }
    }
}

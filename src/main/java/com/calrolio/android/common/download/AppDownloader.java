package com.calrolio.android.common.download;

import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;

import java.util.HashMap;

/**
 * Passes the download engine's events, on the main thread, to one listener between register()
 * and unregister(). A state change goes to onDownloadStateChanged, onTaskStateChanged and
 * onDownloadProgress, plus onDownloadStopped (4) or onDownloadComplete (5); a progress step of a
 * receiving task goes to onDownloadProgress and onTaskProgress with its percent.
 */
public class AppDownloader implements DownloadDispatcher {

    public interface DownloadListener {
        default void onDownloadStateChanged(DownloadTask task, int state) {
        }

        default void onTaskStateChanged(DownloadTask task, int state) {
        }

        default void onTaskProgress(DownloadTask task, int percent) {
        }

        default void onDownloadProgress(DownloadTask task, int state) {
        }

        default void onDownloadStopped(DownloadTask task, int state) {
        }

        default void onDownloadComplete(DownloadTask task, int state) {
        }

        default void onDownloadFailed(DownloadTask task, int errorType) {
        }
    }

    private final DownloadListener listener;

    /**
     * Last state seen per task key, to tell a progress step (3 again) from a change.
     */
    private final HashMap<String, Integer> states = new HashMap<>();

    public AppDownloader(DownloadListener listener) {
        this.listener = listener;
    }

    public void register() {
        DownloadTasks.addSecondaryListener(this);
    }

    public void unregister() {
        DownloadTasks.removeListener(this);
    }

    @Override
    public void onDownloadStateChanged(DownloadTask task, int state) {
        Integer last = states.put(task.getKey(), state);
        if (state == DownloadTaskManager.STATE_DOWNLOADING && last != null && last == DownloadTaskManager.STATE_DOWNLOADING) {
            listener.onDownloadProgress(task, state);
            listener.onTaskProgress(task, DownloadUtils.getProgress(task));
            return;
        }
        listener.onDownloadStateChanged(task, state);
        listener.onTaskStateChanged(task, state);
        listener.onDownloadProgress(task, state);
        if (state == DownloadTaskManager.STATE_PAUSED) {
            listener.onDownloadStopped(task, state);
        } else if (state == DownloadTaskManager.STATE_COMPLETE) {
            listener.onDownloadComplete(task, state);
        }
    }

    @Override
    public void onDownloadFailed(DownloadTask task, int errorType) {
        listener.onDownloadFailed(task, errorType);
    }
}

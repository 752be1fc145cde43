/*
 * Keeps the process's link to the download binder in the static volatile service field.
 * DownloadManager.onServiceConnected calls onBound, which installs the stored dispatcher, the
 * callback, the queued secondary listeners and the queued tasks on the binder in that order. It
 * then copies the engine's tasks into TaskManager, and only after that does it tell the listener.
 * The synchronized methods guard the pending lists against onBound running at the same time. The
 * query and control methods read service once into a local and do nothing when it is null.
 * unregister and onServiceDisconnected only clear service.
 */
package com.calrolio.android.common.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calrolio.android.framework.download.DownloadBinderApi;
import com.calrolio.android.framework.download.DownloadCallback;
import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;
import com.calrolio.android.framework.download.core.model.DownloadTaskConfig;
import com.calrolio.android.framework.util.FileUtils;

import java.util.ArrayList;

/**
 * Static front of the download engine in DownloadService. register() starts and binds the
 * service; until it is bound, queries return null or false, and tasks, the dispatcher, listeners
 * and the callback are kept and handed over on binding.
 */
public class DownloadTasks {

    /**
     * Told on the main thread once the service is bound, and through killProcess when the
     * service is destroyed.
     */
    public interface DownloadListener extends DownloadCallback {
        /**
         * Runs after onBound has finished the handoff, so the listener can query tasks straight
         * away.
         */
        void bindDownloadService();
    }

    /**
     * One binding of the service, as returned by register().
     */
    public static class DownloadManager implements ServiceConnection {
        /**
         * Kept so that unregister unbinds through the same context that bound.
         */
        private final Context context;
        private final DownloadListener listener;

        DownloadManager(Context context, DownloadListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of any other type is ignored: service stays null and the listener is not
            // told.
            if (binder instanceof DownloadBinderApi) {
                onBound((DownloadBinderApi) binder);
                if (listener != null) {
                    listener.bindDownloadService();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The stored dispatcher and callback remain, so the next onBound installs them again.
            // Secondary listeners and tasks already handed to the earlier binder are not kept
            // here.
            service = null;
        }
    }

    /**
     * Volatile so that the unsynchronized readers see binding changes. Each reader copies it to a
     * local once, so a concurrent clear cannot land between its null check and its call.
     */
    private static volatile DownloadBinderApi service;
    private static DownloadDispatcher dispatcher;
    private static DownloadCallback callback;
    /**
     * Holds each listener at most once; it is emptied by onBound.
     */
    private static final ArrayList<DownloadDispatcher> pendingListeners = new ArrayList<>();
    /**
     * Each entry is {config, dispatcher}, kept in the order addTask queued them.
     */
    private static final ArrayList<Object[]> pendingTasks = new ArrayList<>();

    private static synchronized void onBound(DownloadBinderApi binder) {
        service = binder;
        if (dispatcher != null) {
            binder.addListener(dispatcher);
        }
        if (callback != null) {
            binder.setCallback(callback);
        }
        for (DownloadDispatcher listener : pendingListeners) {
            binder.addSecondaryListener(listener);
        }
        pendingListeners.clear();
        for (Object[] pending : pendingTasks) {
            DownloadTaskConfig config = (DownloadTaskConfig) pending[0];
            binder.addTask(config, (DownloadDispatcher) pending[1]);
        }
        pendingTasks.clear();
        // TaskManager holds the engine's own task objects from here on.
        for (DownloadTask task : binder.getAllTasks()) {
            TaskManager.putTask(task.getKey(), task);
        }
    }

    /**
     * Starts DownloadService and binds it. Returns null when it cannot be bound.
     */
    public static DownloadManager register(Context context, DownloadListener listener) {
        // The manager is the ServiceConnection, so the binder reaches onBound through it.
        DownloadManager manager = new DownloadManager(context, listener);
        try {
            Intent intent = new Intent(context, DownloadService.class);
            // Starting the service as well as binding keeps it alive after the app unbinds, until
            // it is stopped.
            context.startService(intent);
            // A false result, or any exception such as a missing service declaration, makes
            // register return null.
            if (context.bindService(intent, manager, Context.BIND_AUTO_CREATE)) {
                return manager;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void unregister(DownloadManager manager) {
        if (manager == null) {
            return;
        }
        try {
            manager.context.unbindService(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared here because Android does not call onServiceDisconnected when a client unbinds
        // itself.
        service = null;
    }

    /**
     * Whether the service is bound.
     */
    public static boolean isRunning() {
        return service != null;
    }

    /**
     * Stored even while bound, so that a later binding installs it again.
     */
    public static synchronized void setDispatcher(DownloadDispatcher downloadDispatcher) {
        dispatcher = downloadDispatcher;
        if (service != null) {
            service.addListener(downloadDispatcher);
        }
    }

    /**
     * The listener is told through killProcess when the service is destroyed.
     */
    public static synchronized void addListener(DownloadListener listener) {
        callback = listener;
        if (service != null) {
            service.setCallback(listener);
        }
    }

    public static synchronized void addSecondaryListener(DownloadDispatcher listener) {
        if (service != null) {
            service.addSecondaryListener(listener);
        } else if (!pendingListeners.contains(listener)) {
            pendingListeners.add(listener);
        }
    }

    public static synchronized void removeListener(DownloadDispatcher listener) {
        // Also dropped from the queue, so a listener removed before binding is never handed over.
        pendingListeners.remove(listener);
        if (service != null) {
            service.removeListener(listener);
        }
    }

    public static synchronized void addTask(DownloadTaskConfig config, DownloadDispatcher downloadDispatcher) {
        if (service != null) {
            service.addTask(config, downloadDispatcher);
        } else {
            pendingTasks.add(new Object[]{config, downloadDispatcher});
        }
    }

    public static DownloadTask getTask(String key) {
        DownloadBinderApi api = service;
        return api != null ? api.getTask(key) : null;
    }

    /**
     * Waiting, connecting or receiving.
     */
    public static boolean isRunning(String key) {
        DownloadBinderApi api = service;
        return api != null && api.isRunning(key);
    }

    /**
     * Queued and waiting for a free download slot.
     */
    public static boolean isPaused(String key) {
        DownloadBinderApi api = service;
        return api != null && api.isPaused(key);
    }

    /**
     * Connecting or receiving.
     */
    public static boolean isActive(String key) {
        DownloadTask task = getTask(key);
        // A task the engine does not report as running counts as inactive, even in state 2 or 3.
        return task != null && isRunning(key) && (task.getState() == DownloadTaskManager.STATE_CONNECTING || task.getState() == DownloadTaskManager.STATE_DOWNLOADING);
    }

    public static boolean isDownloading(String key) {
        return isActive(key);
    }

    public static void pause(String key) {
        DownloadBinderApi api = service;
        if (api != null) {
            api.pauseTask(key);
        }
    }

    public static void resume(String key) {
        DownloadBinderApi api = service;
        DownloadTask task = getTask(key);
        // Does nothing unless the service is bound and knows the key.
        if (api != null && task != null) {
            api.startTask(task, false);
        }
    }

    /**
     * Removes the task from the engine; with deleteFile its finished file goes too.
     */
    public static void deleteTask(DownloadTask task, boolean deleteFile) {
        if (task == null) {
            return;
        }
        DownloadBinderApi api = service;
        if (api != null) {
            api.deleteTask(task.getKey());
        }
        // The file is deleted even while unbound, in which case the engine's entry remains.
        if (deleteFile) {
            FileUtils.deleteFile(task.getFilePath());
        }
    }

    public static void stopAll() {
        DownloadBinderApi api = service;
        if (api != null) {
            api.stopAll();
        }
    }

    /**
     * Tasks waiting, connecting or receiving.
     */
    public static ArrayList<DownloadTask> getDownloadingTasks() {
        DownloadBinderApi api = service;
        if (api == null) {
            // Null rather than an empty list, so callers can tell "not bound" from "nothing
            // running".
            return null;
        }
        ArrayList<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : api.getAllTasks()) {
            if (api.isRunning(task.getKey())) {
                list.add(task);
            }
        }
        return list;
    }
}

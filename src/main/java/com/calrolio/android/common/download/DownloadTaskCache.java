/*
 * Keeps every known download task in a key-indexed map shared across the app, filled once from the
 * database on a background thread. While that load runs, keys touched by putTask or removeTask are
 * recorded in changedKeys, and rows that arrive later for those keys are skipped, so the newer
 * in-memory change wins. All access goes through synchronized static methods, and getAllTasks
 * returns a copy.
 */
package com.calrolio.android.common.download;

import android.text.TextUtils;

import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class DownloadTaskCache {
    private static Hashtable<String, DownloadTask> tasks = new Hashtable<String, DownloadTask>();
    private static boolean loaded;
    private static boolean loading;
    private static HashSet<String> changedKeys = new HashSet<String>();

    public static synchronized void loadFromDatabase() {
        // loaded is set before the thread starts, so a second call returns at once even while the
        // first load is still running.
        if (loaded) return;
        loaded = true;
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DownloadTask> mList = DownloadDao.getInstance().query(null, null, null);
                if (mList != null && mList.size() > 0) {
                    for (DownloadTask task : mList) {
                        String key = task.getKey();
                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(task.getAppName())) {
                            // Rows missing a key or an app name are deleted from the database
                            // instead of being cached.
                            DownloadDao.getInstance().delete(task.getId());
                        } else {
                            if (tasks != null && key != null) {
                                if (task != null) {
                                    putLoaded(key, task);
                                }
                            }
                        }
                    }
                }
                finishLoading();
            }
        }).start();
    }

    private static synchronized void putLoaded(String key, DownloadTask task) {
        // For example, putTask("a", t) during loading adds "a" to changedKeys, so a database row
        // for "a" loaded afterwards is dropped and t stays; a key removed during loading is
        // likewise not brought back.
        if (!changedKeys.contains(key)) tasks.put(key, task);
    }

    private static synchronized void finishLoading() {
        loading = false;
        // After loading, changes no longer need tracking, so the set is emptied.
        changedKeys.clear();
    }

    public static synchronized void removeTask(String key) {
        if (TextUtils.isEmpty(key) || tasks == null) return;
        if (loading) changedKeys.add(key);
        tasks.remove(key);
    }

    public static synchronized void putTask(String key, DownloadTask task) {
        if (TextUtils.isEmpty(key) || tasks == null || task == null) return;
        if (loading) changedKeys.add(key);
        tasks.put(key, task);
    }

    public static synchronized DownloadTask getTask(String key) {
        if (TextUtils.isEmpty(key) || tasks == null) return null;
        return tasks.get(key);
    }

    public static synchronized ArrayList<DownloadTask> getAllTasks() {
        if (tasks == null) return null;
        // The order follows Hashtable enumeration, not insertion order, and the returned list is a
        // new list.
        Enumeration<String> enumeration = tasks.keys();
        ArrayList<DownloadTask> mList = new ArrayList<DownloadTask>();
        while (enumeration.hasMoreElements()) {
            DownloadTask task = tasks.get(enumeration.nextElement());
            if (task != null) {
                mList.add(task);
            }
        }
        return mList;
    }
}

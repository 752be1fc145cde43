package com.calrolio.android.common.download;

/**
 * The app's map of download tasks by key (DownloadCache), which the download list reads.
 */
public class TaskManager extends DownloadCache {

    /**
     * Loads the stored tasks into the map.
     */
    public static void start() {
        loadFromDatabase();
    }
}

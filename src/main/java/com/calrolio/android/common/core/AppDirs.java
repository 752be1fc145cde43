/*
 * Builds fixed absolute paths under the external storage root once, when the class loads.
 * createDirs makes each directory only when external storage reports MEDIA_MOUNTED, and the log
 * and image file paths sit inside those directories.
 */
package com.calrolio.android.common.core;

import android.os.Environment;

import com.calrolio.android.framework.event.FileUtils;

public class AppDirs {
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String appDir = storageRoot + "/KuYu/";
    public static final String apkDir = appDir + "Apk/";
    /**
     * Sits outside appDir, directly below the storage root.
     */
    public static final String userDataDir = storageRoot + "/Android/KuYu/common/ud/";
    public static final String configDir = AppDirs.appDir + "config/";
    public static final String logDir = AppDirs.appDir + "Log/";
    public static final String imageDir = AppDirs.appDir + ".image/";

    public static final String headImagePath = imageDir + "head.jpg";
    public static final String tempImagePath = imageDir + "temp.jpg";

    public static final String logFilePath = AppDirs.logDir + "log.txt";

    public AppDirs() {
    }

    public static void createDirs() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // appDir is created before the subdirectories that live inside it.
        ensureDir(appDir);
        ensureDir(apkDir);
        ensureDir(userDataDir);
        ensureDir(configDir);
        ensureDir(logDir);
        ensureDir(imageDir);
    }

    private static void ensureDir(String dirPath) {
        // Directories that already exist are skipped, so repeated createDirs calls change nothing.
        if (!FileUtils.exists(dirPath)) {
            FileUtils.createDir(dirPath, false);
        }
    }
}

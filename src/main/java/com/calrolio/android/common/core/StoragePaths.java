/*
 * Defines absolute paths under shared external storage, the app's external files directory, its
 * cache directory and its internal files directory, and creates the working directories. Every
 * path is a static final computed when the class first loads, so BaseApplication.getInstance()
 * must already be set by then. Directory work only happens while external storage is mounted.
 */
package com.calrolio.android.common.core;

import android.os.Environment;

import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.FileUtils;

public class StoragePaths {

    public static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String kuyuDir = externalDir + "/KuYu/";
    public static final String commonUdDir = externalDir + "/Android/KuYu/common/ud/";
    public static final String configDir = kuyuDir + "config/";

    public static final String externalFilesDir = BaseApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
    public static final String apkDir = externalFilesDir + "/" + "Apk/";
    public static final String remoteDir = externalFilesDir + "/remote/";
    public static final String ossRecordDir = externalFilesDir + "/.oss_record/";
    public static final String logFile = externalFilesDir + "/Log/log.txt";

    public static final String cacheDir = BaseApplication.getInstance().getCacheDir().getAbsolutePath();
    public static final String filesDir = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
    public static final String ucacheDir = filesDir + "/ucache/";
    public static final String imageCacheDir = cacheDir + "/image_manager_disk_cache/";

    /**
     * Wipes the apk, remote and OSS record directories and then recreates every directory. The
     * contents of the KuYu, ud and config directories are kept.
     */
    public static void createDirs() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;
        FileUtils.deleteDirectory(apkDir);
        FileUtils.deleteDirectory(remoteDir);
        FileUtils.deleteDirectory(ossRecordDir);
        ensureDirectories();
    }

    /**
     * Does nothing unless the state is exactly MEDIA_MOUNTED, so read-only or unmounted storage
     * creates no directories.
     */
    public static void ensureDirectories() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;
        ensureDir(apkDir);
        ensureDir(remoteDir);
        ensureDir(ossRecordDir);
        ensureDir(kuyuDir);
        ensureDir(commonUdDir);
        ensureDir(configDir);
    }

    private static void ensureDir(String path) {
        // Checks existence first so directories that are already present are left untouched.
        if (!FileUtils.exists(path))
            FileUtils.createDirectory(path, false);
    }
}

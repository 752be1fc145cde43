/*
 * Holds the app's storage paths as constants and creates the external-storage folders when that is
 * allowed. All paths are computed once, when the class is first loaded. The cache and files paths
 * are read from the application object, so that object must already be available at that point.
 */
package com.calrolio.android.common.core;

import android.os.Environment;

import com.calrolio.android.common.helper.PermissionHelper;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.FileUtils;

public class AppDirectories {
    
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    
    public static final String appDir = externalStoragePath + "/AppBox/";
    public static final String apkDir = appDir + "Apk/";
    public static final String remoteDir = appDir + "remote/";
    public static final String ossRecordDir = remoteDir + ".oss_record/";
    public static final String udDir = externalStoragePath + "/Android/AppBox/common/ud/";
    public static final String configDir = appDir + "config/";
    public static final String logFile = appDir + "Log/log.txt";
    
    public static final String cacheDir = BaseApplication.getApplication().getCacheDir().getAbsolutePath();
    public static final String filesDir = BaseApplication.getApplication().getFilesDir().getAbsolutePath();
    public static final String ucacheDir = filesDir + "/ucache/";
    public static final String imageCacheDir = cacheDir + "/image_manager_disk_cache/";
    
    /**
     * Does nothing without storage permission or mounted external storage. Parents come before
     * their children, for example appDir before apkDir and remoteDir before ossRecordDir. The log
     * folder and the app-private paths are not created here.
     */
    public static void createDirectories() {
        if (PermissionHelper.hasStoragePermission() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            createDirectory(appDir);
            createDirectory(apkDir);
            createDirectory(remoteDir);
            createDirectory(ossRecordDir);
            createDirectory(udDir);
            createDirectory(configDir);
        }
    }
    
    /**
     * Paths that already exist are left untouched.
     */
    private static void createDirectory(String dirPath) {
        if (!FileUtils.exists(dirPath)) {
            FileUtils.createDir(dirPath, false);
        }
    }
}

/*
 * Reports whether external storage is mounted; the root path is read once, when the class loads.
 */
package com.calrolio.android.framework.event;

import android.os.Environment;
import android.text.TextUtils;

/**
 * 存储工具。
 */
public class StorageUtils {
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().toString();

    /**
     * 检查存储是否可用。
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        String extStorageState = Environment.getExternalStorageState();
        // A null or empty state gives false before equals is reached.
        return !TextUtils.isEmpty(extStorageState) && extStorageState.equals(Environment.MEDIA_MOUNTED);
    }
}

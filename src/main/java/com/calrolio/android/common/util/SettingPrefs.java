/*
 * Reads user settings from a preferences file named "setting" through BasePrefs, using one lazily
 * created instance; this class defines reads only.
 */
package com.calrolio.android.common.util;

import android.content.Context;

import com.calrolio.android.KuYuApplication;
import com.calrolio.android.framework.base.BasePrefs;

/**
 * App配置
 */
public class SettingPrefs extends BasePrefs {

    private static SettingPrefs instance;

    public SettingPrefs(Context context, String name) {
        super(context, name);
    }

    public synchronized static SettingPrefs getInstance() {
        if (instance == null) {
            Context context = KuYuApplication.getInstance();
            instance = new SettingPrefs(context, "setting");
        }
        return instance;
    }

    /**
     * Returns true while the key has never been written.
     */
    public boolean isAutoDeleteAfterInstall() {
        return getBoolean("atuo_delete_after_install", true);
    }

    /**
     * Also defaults to true when unset.
     */
    public boolean isAutoInstall() {
        return getBoolean("atuo_install", true);
    }
}

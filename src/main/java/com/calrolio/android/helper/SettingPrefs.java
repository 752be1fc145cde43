/*
 * Exposes two install settings from the "setting" preferences file through a lazily created
 * singleton on the application context.
 */
package com.calrolio.android.helper;

import android.content.Context;

import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BasePreferences;

public class SettingPrefs extends BasePreferences {

    private static SettingPrefs instance;

    public SettingPrefs(Context context, String name) {
        super(context, name);
    }

    public static synchronized SettingPrefs getInstance() {
        if (instance == null) {
            final Context context = BaseApplication.getAppContext();
            instance = new SettingPrefs(context, "setting");
        }
        return instance;
    }

    public boolean isAutoDeleteAfterInstall() {
        final String key = "atuo_delete_after_install";
        // Both getters default to true when their key was never written. These key strings must
        // match whatever writes these settings.
        return getBoolean2(key, true);
    }

    public boolean isAutoInstall() {
        return getBoolean2("atuo_install", true);
    }

}

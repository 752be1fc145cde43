/*
 * Shared preference store backed by the file "setting", created lazily with the application
 * context.
 */
package com.calrolio.android.common.helper;

import android.content.Context;

import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.PreferenceStore;

public class SettingStore extends PreferenceStore {

    private static SettingStore instance;

    public SettingStore(Context context, String spFileName) {
        super(context, spFileName);
    }

    public synchronized static SettingStore getInstance() {
        if (instance == null) {
            Context context = BaseApplication.getAppContext();
            instance = new SettingStore(context, "setting");
        }

        return instance;
    }

    /**
     * Returns the flag for deleting the package after install; both flags here default to true
     * when unset.
     */
    public boolean getPrefs() {
        return this.getBoolean("atuo_delete_after_install", true);
    }

    public boolean isAutoInstall() {
        return this.getBoolean("atuo_install", true);
    }

}

/*
 * Wraps one named SharedPreferences file opened in private mode. Subclasses read and write single
 * values through the protected methods, and each of those methods fetches the file again from the
 * Context.
 */
package com.calrolio.android.framework.base;

import android.content.Context;
import android.content.SharedPreferences;

public abstract  class PreferenceHelper {

    private Context context;
    private String name;
    private int mode;

    public PreferenceHelper(Context context, String name) {
        this.context = context;
        this.name = name;
        this.mode = Context.MODE_PRIVATE;
    }

    /**
     * Called on every access instead of being cached, so each read or write uses whatever the
     * Context returns for this name at that moment.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(name, mode);
    }

    protected String getString2(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    protected boolean getBoolean2(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * commit writes synchronously and returns whether the write succeeded, and that result goes
     * back to the caller, as it also does in putInt2.
     */
    protected boolean putString2(String key, String value) {
        return getPreferences().edit().putString(key, value).commit();
    }

    protected int getInt2(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    protected boolean putInt2(String key, int value) {
        return getPreferences().edit().putInt(key, value).commit();
    }

}

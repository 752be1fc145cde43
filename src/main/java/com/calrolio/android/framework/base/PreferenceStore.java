/*
 * Base for typed wrappers over one named SharedPreferences file opened in private mode; subclasses
 * expose their own keys through the protected get and put helpers.
 */
package com.calrolio.android.framework.base;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {

    private Context context;
    private String name;
    private int mode;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
        this.mode = Context.MODE_PRIVATE;
    }

    private SharedPreferences getPrefs() {
        // Looked up on every call; Android caches SharedPreferences by name, so repeated lookups
        // return the same instance.
        return this.context.getSharedPreferences(name, mode);
    }

    protected boolean putString(String key, String value) {
        // commit writes synchronously and returns whether the value reached storage; each put
        // opens and commits its own editor, so two puts are two separate writes.
        return getPrefs().edit().putString(key, value).commit();
    }


    protected String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    protected boolean putInt(String key, int value) {
        return getPrefs().edit().putInt(key, value).commit();
    }


    protected int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    protected boolean putBoolean(String key, boolean value) {
        return getPrefs().edit().putBoolean(key, value).commit();
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }
}

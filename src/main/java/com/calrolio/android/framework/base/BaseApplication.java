package com.calrolio.android.framework.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running application so that code without a Context of its own can reach it. The
 * instance is set in onCreate; before that every getter returns null.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

/*
 * Sets up process-wide state when the application starts: it adjusts display density, starts
 * analytics, initialises the core manager, then opens a database configuration and builds the
 * shared database exposed through the static getDatabase. The field behind getDatabase is null
 * until onCreate has reached its last line, so callers need onCreate to have finished first.
 */
package com.calrolio.android;

import android.util.DisplayMetrics;

import com.calrolio.android.common.core.CoreManager;
import com.calrolio.android.common.util.AppLauncher;
import com.calrolio.android.data.db.AppDatabase;
import com.calrolio.android.data.db.AppDatabaseFactory;
import com.calrolio.android.data.db.DatabaseBuilder;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.config.ModuleRegistry;
import com.umeng.analytics.MobclickAgent;

public class KuYuApplication extends BaseApplication {

    private static AppDatabase database;

    public static AppDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screens close to 3.0x density are scaled down slightly
        if (Math.abs(displayMetrics.density - 3) < 0.25) {
            displayMetrics.density = 2.75f;
            displayMetrics.scaledDensity = 2.75f;
        }
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY",
                AppLauncher.getChannel(), MobclickAgent.EScenarioType.E_UM_NORMAL,
                true));
        MobclickAgent.a(ModuleRegistry.getSetting());
        CoreManager.getInstance().init();
        // The configuration has to be opened first, because the factory builds the database from
        // it.
        c.a.a.a.a_2 config = new DatabaseBuilder(this, "data-db").open();
        database = new AppDatabaseFactory(config).create();
    }
}

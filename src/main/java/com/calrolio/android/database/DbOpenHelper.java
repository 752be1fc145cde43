/*
 * Upgrades the greenDAO database by making sure its four entity tables exist, and drops one of
 * them first for old versions.
 */
package com.calrolio.android.database;

import android.content.Context;

import com.calrolio.android.data.entity.AppInfoDao;
import com.calrolio.android.data.entity.FavorGameDao;
import com.calrolio.android.data.entity.GiftInfoDao;
import com.calrolio.android.data.entity.GreenDaoSchema;
import com.calrolio.android.data.entity.SpeedAppInfoDao;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends GreenDaoSchema.SchemaOpenHelper {
    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Databases older than version 12 lose every AppInfo row, because the table is dropped and
        // then rebuilt under the current schema.
        if (oldVersion < 12) {
            AppInfoDao.dropTable(db, true);
        }
        // With true, createTable skips tables that already exist, so the other three tables keep
        // their rows across upgrades.
        AppInfoDao.createTable(db, true);
        FavorGameDao.createTable(db, true);
        GiftInfoDao.createTable(db, true);
        SpeedAppInfoDao.createTable(db, true);
    }
}

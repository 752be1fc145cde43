/*
 * Handles schema upgrades for the greenDAO tables: it may drop the app table, then creates
 * whichever of the four tables are missing.
 */
package com.calrolio.android.database;

import android.content.Context;

import com.calrolio.android.data.entity.AppInfoDao;
import com.calrolio.android.data.entity.DaoMaster;
import com.calrolio.android.data.entity.FavorGameDao;
import com.calrolio.android.data.entity.GiftInfoDao;
import com.calrolio.android.data.entity.SpeedAppInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库操作帮助类
 *
 */
public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * 升级数据库
     *
     * @param db
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // From a version below 10, such as 9, the app table is dropped and rebuilt empty. The true
        // flag on createTable skips tables that already exist, so from 12 every table keeps its
        // rows.
        if (oldVersion < 10) {
            AppInfoDao.dropTable(db, true);
        }
        AppInfoDao.createTable(db, true);
        FavorGameDao.createTable(db, true);
        GiftInfoDao.createTable(db, true);
        SpeedAppInfoDao.createTable(db, true);
    }
}

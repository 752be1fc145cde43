/*
 * Opens the database through the DevOpenHelper superclass and, on a version change, rebuilds
 * tables according to the old version number.
 */
package com.calrolio.android.data.db;

import android.content.Context;

public class AppDatabaseHelper extends DaoMaster.DevOpenHelper {

    public AppDatabaseHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void a(org.a.a.a.a_2 db, int oldVersion, int newVersion) {
        // Each step falls through to the later ones
        switch (oldVersion) {
            // From version 1 the FavorGame table is created; any old version from 1 to 4 then has
            // AppInfo dropped and recreated, losing its rows, and other versions change nothing.
            case 1:
                FavorGameDao.createTable(db, true);
            case 2:
            case 3:
            case 4:
                AppInfoDao.dropTable(db, true);
                AppInfoDao.createTable(db, true);
        }
    }
}

/*
 * Builds the greenDAO schema at version 5 for three DAOs. createAllTables creates the AppInfo,
 * GiftInfo and FavorGame tables in that order, and OpenHelper's a logs the version before calling
 * it. The constructor registers each DAO class so that newSession can pass the collected configs
 * on to a DaoSession.
 */
package com.calrolio.android.data.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 5): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppInfoDao.createTable(db, ifNotExists);
        GiftInfoDao.createTable(db, ifNotExists);
        FavorGameDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void a(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * A DAO class left unregistered here has no entry in daoConfigMap, so DaoSession's lookup for
     * it returns null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppInfoDao.class);
        registerDaoClass(GiftInfoDao.class);
        registerDaoClass(FavorGameDao.class);
    }

    /**
     * Each call gives a new session with its own session-scoped identity cache over the same
     * database.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

}

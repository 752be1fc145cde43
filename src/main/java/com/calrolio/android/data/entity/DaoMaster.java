/*
 * Sets up the app's entity tables at schema version 11. createAllTables calls createTable on each
 * of the four DAOs in a fixed order. The nested OpenHelper calls createAllTables when the database
 * is first created. The constructor passes each DAO class to the inherited a(...), and newSession
 * then opens a DaoSession over the same database.
 */
package com.calrolio.android.data.entity;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 11): knows all DAOs.
*/
public class DaoMaster extends f.a.a.b_2 {
    /**
     * Both superclass constructors below receive this same value, so the helper and the master
     * always agree on one version.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(f.a.a.h.a db, boolean ifNotExists) {
        AppInfoDao.createTable(db, ifNotExists);
        FavorGameDao.createTable(db, ifNotExists);
        GiftInfoDao.createTable(db, ifNotExists);
        SpeedAppInfoDao.createTable(db, ifNotExists);
    }
    
    public static abstract class OpenHelper extends f.a.a.h.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        // Called when the database is created
        @Override
        public void a(f.a.a.h.a db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means each table is created without the IF NOT EXISTS guard.
            createAllTables(db, false);
        }

    }

    public DaoMaster(f.a.a.h.a db) {
        super(db, SCHEMA_VERSION);
        a(AppInfoDao.class);
        a(FavorGameDao.class);
        a(GiftInfoDao.class);
        a(SpeedAppInfoDao.class);
    }
    
    public DaoSession newSession() {
        // Each call builds a new session with its own session-scoped identity cache, so repeated
        // loads by key within one session can return the same object.
        return new DaoSession(a, IdentityScopeType.Session, b);
    }
    
}

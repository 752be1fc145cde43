package com.calrolio.android.data.entity;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class GreenDaoSchema extends f.a.a.b_2 {

    public GreenDaoSchema(f.a.a.h.a db) {
        // Schema version 12 also appears in SchemaOpenHelper and in its log message; all three
        // must change together.
        super(db, 12);
        a(AppInfoDao.class);
        a(FavorGameDao.class);
        a(GiftInfoDao.class);
        a(SpeedAppInfoDao.class);
    }

    /** Creates the tables of all DAOs of this schema. */
    public static void createAllTables(f.a.a.h.a db, boolean ifNotExists) {
        AppInfoDao.createTable(db, ifNotExists);
        FavorGameDao.createTable(db, ifNotExists);
        GiftInfoDao.createTable(db, ifNotExists);
        SpeedAppInfoDao.createTable(db, ifNotExists);
    }

    public static abstract class SchemaOpenHelper extends f.a.a.h.b_2 {

        public SchemaOpenHelper(Context context, String name) {
            super(context, name, 12);
        }

        @Override
        public void a(f.a.a.h.a db) {
            Log.i("greenDAO", "Creating tables for schema version 12");
            // ifNotExists is false, so any table that already exists makes its CREATE statement
            // fail.
            createAllTables(db, false);
        }
    }

    /**
     * With the Session identity scope, each session caches its own entity instances, so two
     * sessions can hold different objects for the same row.
     */
    public DaoSession newSession() {
        return new DaoSession(a, IdentityScopeType.Session, b);
    }
}

/*
 * Defines the database schema at version 12. It registers four DAO classes so greenDAO builds
 * their configurations into daoConfigMap, creates their tables, and hands out DataSession objects
 * that share that map. SchemaOpenHelper creates every table on a fresh database, and its
 * subclasses supply the upgrade path.
 */
package com.calrolio.android.data.entity;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class GreenDaoSchema extends AbstractDaoMaster {

    public GreenDaoSchema(Database db) {
        // This constructor and SchemaOpenHelper both use version 12, so change them together when
        // the schema changes.
        super(db, 12);
        registerDaoClass(AppInfoDao.class);
        registerDaoClass(FavorGameDao.class);
        registerDaoClass(GiftInfoDao.class);
        registerDaoClass(SpeedAppInfoDao.class);
    }

    /** Creates the tables of all DAOs of this schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppInfoDao.createTable(db, ifNotExists);
        FavorGameDao.createTable(db, ifNotExists);
        GiftInfoDao.createTable(db, ifNotExists);
        SpeedAppInfoDao.createTable(db, ifNotExists);
    }

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {

        public SchemaOpenHelper(Context context, String name) {
            super(context, name, 12);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 12");
            // Passing false creates the tables without IF NOT EXISTS, which works because onCreate
            // runs only for a new database.
            createAllTables(db, false);
        }
    }

    public DataSession newSession() {
        // Default sessions use IdentityScopeType.Session, so an entity loaded twice within one
        // session resolves to the same cached object.
        return new DataSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DataSession newSession(IdentityScopeType type) {
        return new DataSession(db, type, daoConfigMap);
    }
}

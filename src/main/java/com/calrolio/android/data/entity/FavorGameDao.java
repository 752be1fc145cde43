package com.calrolio.android.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f.a.a.g;

/**
 * Maps FavorGame to the single-column FAVOR_GAME table, where appId is both the primary key and
 * the only stored value.
 */
public class FavorGameDao extends f.a.a.a<FavorGame, String> {

    public static final String TABLENAME = "FAVOR_GAME";

    /**
     * Properties of entity FavorGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static g AppId = new g(0, String.class, "appId", true, "APP_ID");
    }


    public FavorGameDao(f.a.a.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(f.a.a.h.a db, boolean ifNotExists) {
        // When ifNotExists is true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"FAVOR_GAME\" (" + //
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: appId
    }

    @Override
    protected final void a(f.a.a.h.c_2 stmt, FavorGame entity) {
        stmt.a();
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.a(1, appId);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, FavorGame entity) {
        stmt.clearBindings();
 
        // A null appId leaves parameter 1 unbound after clearBindings, so it is NULL and the
        // insert fails the NOT NULL key.
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
    }

    @Override
    public String b(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. The key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FavorGame a(Cursor cursor, int offset) {
        FavorGame entity = new FavorGame( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // appId
        );
        return entity;
    }
    
    /**
     * rowId is ignored because the key is the text appId, not the SQLite row id.
     */
    @Override
    protected final String a(FavorGame entity, long rowId) {
        return entity.getAppId();
    }
    
}

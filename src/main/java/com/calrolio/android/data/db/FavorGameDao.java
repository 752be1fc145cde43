/*
 * Stores favourite-game entries as one-column rows of FAVOR_GAME, keyed by the TEXT APP_ID, so a
 * game id either has a row or has none. The key comes from getKey on write and from column offset
 * on read; as ordinal 0 it is bound at parameter 1.
 */
package com.calrolio.android.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrolio.android.data.db.entity.FavorGame;

import g.a.a.g_2;

/*** DAO for table "FAVOR_GAME". */
public class FavorGameDao extends g.a.a.a_2<FavorGame, String> {

    public static final String TABLENAME = "FAVOR_GAME";

    /*** Properties of entity FavorGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        public final static g_2 AppId = new g_2(0, String.class, "appId", true, "APP_ID");
    }


    public FavorGameDao(g.a.a.k.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /*** Creates the underlying database table.*/
    public static void createTable(g.a.a.i.a_2 db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so calling this again on a database that already has the
        // table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"FAVOR_GAME\" (" +
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: appId
    }

    @Override
    protected final void a(SQLiteStatement stmt, FavorGame entity) {
        // Clearing earlier bindings means a null key leaves parameter 1 NULL, which the NOT NULL
        // primary key rejects, instead of reusing the previous entity's id.
        stmt.clearBindings();

        String appId = entity.getKey();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
    }

    @Override
    protected final void a(g.a.a.i.c_2 stmt, FavorGame entity) {
        stmt.a();

        String appId = entity.getKey();
        if (appId != null) {
            stmt.a(1, appId);
        }
    }

    @Override
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FavorGame a(Cursor cursor, int offset) {
        FavorGame entity = new FavorGame(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // appId
        );
        return entity;
    }

    @Override
    protected final String a(FavorGame entity, long rowId) {
        // rowId is ignored; the key is the entity's string id returned by getKey.
        return entity.getKey();
    }

}

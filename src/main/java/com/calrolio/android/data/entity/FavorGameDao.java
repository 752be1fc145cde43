/*
 * A greenDAO data-access object that maps FavorGame entities to the one-column FAVOR_GAME table.
 * Its TEXT primary key APP_ID stores the entity's getGameId value. AbstractDao calls bindValues to
 * fill insert and update statements, readEntity and readKey to turn cursor rows back into objects,
 * and getKey and hasKey to track identity. createTable must have run on the Database before any of
 * these operations.
 */
package com.calrolio.android.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FavorGameDao extends AbstractDao<FavorGame, String> {

    public static final String TABLENAME = "FAVOR_GAME";

    /**
     * Properties of entity FavorGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset used by readKey and readEntity, and it is bound at
         * statement index 1. The true flag marks the property as the primary key.
         */
        public final static Property AppId = new Property(0, String.class, "appId", true, "APP_ID");
    }


    public FavorGameDao(DaoConfig config, DataSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement includes IF NOT EXISTS, so calling it again on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVOR_GAME\" (" + //
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: appId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavorGame entity) {
        // Bindings are cleared first so that a null id leaves parameter 1 as SQL NULL and does not
        // keep the previous entity's value when the statement is reused. APP_ID is NOT NULL, so
        // that insert then fails.
        stmt.clearBindings();
 
        String appId = entity.getGameId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavorGame entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement.
        stmt.clearBindings();
 
        String appId = entity.getGameId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. With offset 0, APP_ID is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FavorGame readEntity(Cursor cursor, int offset) {
        FavorGame entity = new FavorGame( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // appId
        );
        return entity;
    }
    
    @Override
    protected final String updateKeyAfterInsert(FavorGame entity, long rowId) {
        return entity.getGameId();
    }

    @Override
    public String getKey(FavorGame entity) {
        if (entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavorGame entity) {
        // The entity must be non-null here, unlike in getKey, which returns null for a null
        // entity.
        return entity.getGameId() != null;
    }

    /**
     * Only refresh(entity) uses this, and the app does not call it. FavorGame lacks setters for its
     * columns, so rows are always read as new entities through readEntity(Cursor, int).
     */
    @Override
    public void readEntity(Cursor cursor, FavorGame entity, int offset) {
        throw new UnsupportedOperationException("FavorGame rows are read as new entities");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }

}

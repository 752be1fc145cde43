/*
 * Maps FavorGame entities to the FAVOR_GAME table for greenDAO, whose only column, APP_ID, is a
 * text primary key that is also the entity key. The bindValues overloads write that column, and
 * readKey and readEntity read it back at a cursor offset.
 */
package com.calrolio.android.data.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrolio.android.data.entity.EntityDaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FavorGameDao extends AbstractDao<FavorGame, String> {
    public static final String TABLENAME = "FAVOR_GAME";

    public static class Properties {
        /**
         * Ordinal 0 matches the offset + 0 column reads and bind index 1, since SQLite parameters
         * count from 1.
         */
        public static final Property AppId = new Property(0, String.class, "appId", true, "APP_ID");
    }

    public FavorGameDao(DaoConfig config, EntityDaoConfig daoConfig) {
        super(config, daoConfig);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder stringBuilder = new StringBuilder();
        String str = "CREATE TABLE ";
        stringBuilder.append(str);
        // With true, the statement does nothing when the table already exists.
        stringBuilder.append(ifNotExists ? "IF NOT EXISTS " : "");
        stringBuilder.append("\"FAVOR_GAME\" (");
        stringBuilder.append("\"APP_ID\" TEXT PRIMARY KEY NOT NULL );");
        db.execSQL(stringBuilder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavorGame entity) {
        // Clearing first makes a null appId bind as SQL NULL rather than a value left over from
        // the previous entity.
        stmt.clearBindings();
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavorGame entity) {
        // Same body as the SQLiteStatement overload, so the two must change together.
        stmt.clearBindings();
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FavorGame readEntity(Cursor cursor, int offset) {
        return new FavorGame(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(FavorGame entity, long rowId) {
        // The key is the app id, not the SQLite row id, so rowId is ignored.
        return entity.getAppId();
    }

}

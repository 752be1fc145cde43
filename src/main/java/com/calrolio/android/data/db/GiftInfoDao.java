/*
 * Maps GiftInfo objects to and from the GIFT_INFO table: createTable builds the schema, the
 * Properties entries tie each field to a column index, the bind methods copy an entity's fields
 * into statement parameters 1 to 7, and the read methods rebuild an entity or its key from cursor
 * columns starting at offset. The overrides only cast Object and delegate to the typed helpers.
 */
package com.calrolio.android.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrolio.android.data.model.GiftInfo;

import org.a.a.g;

/**
 * DAO for table "GIFT_INFO".
 */
public class GiftInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "GIFT_INFO";

    /**
     * Properties of entity GiftInfo.
     */
    public static class Properties {
        /**
         * Indexes 0 to 6 match the cursor offsets read in readGiftInfo and, plus one, the bind
         * positions; Id is the only entry passed true, matching the primary key column.
         */
        public final static g Id = new g(0, String.class, "id", true, "ID");
        public final static g Name = new g(1, String.class, "name", false, "NAME");
        public final static g Content = new g(2, String.class, "content", false, "CONTENT");
        public final static g Count = new g(3, int.class, "count", false, "COUNT");
        public final static g Remain = new g(4, int.class, "remain", false, "REMAIN");
        public final static g Code = new g(5, String.class, "code", false, "CODE");
        public final static g Tips = new g(6, String.class, "tips", false, "TIPS");
    }


    public GiftInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "GIFT_INFO" (...),
        // so a repeated call leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"GIFT_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT\" TEXT," + // 2: content
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"REMAIN\" INTEGER NOT NULL ," + // 4: remain
                "\"CODE\" TEXT," + // 5: code
                "\"TIPS\" TEXT);"); // 6: tips
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return getId((GiftInfo) entity, rowId);
    }

    public String readId(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * rowId is unused: the key is the entity's own string id, so an entity without an id yields a
     * null key.
     */
    protected final String getId(GiftInfo entity, long rowId) {
        return entity.getId();
    }

    protected final void bindEntity(SQLiteStatement stmt, GiftInfo entity) {
        // Clearing first matters because null strings are skipped rather than bound; without it a
        // reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // count and remain are primitives and always bound, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getRemain());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }
 
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(7, tips);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindEntity(stmt, (GiftInfo) entity);
    }

    protected final void bindEntityStatement(org.a.a.a.c stmt, GiftInfo entity) {
        // Mirrors bindEntity with the same positions 1 to 7 and the same skipping of null strings,
        // for the statement type taken by the second a override.
        stmt.c();

        String id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(2, name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.a(3, content);
        }
        stmt.a(4, entity.getCount());
        stmt.a(5, entity.getRemain());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.a(6, code);
        }
 
        String tips = entity.getTips();
        if (tips != null) {
            stmt.a(7, tips);
        }
    }

    @Override
    protected void a(org.a.a.a.c statement, Object entity) {
        bindEntityStatement(statement, (GiftInfo) entity);
    }

    public GiftInfo readGiftInfo(Cursor cursor, int offset) {
        // Each column is read at offset plus its index, so with offset 3 the id comes from cursor
        // column 3 and tips from column 9; null text columns stay null while count and remain use
        // getInt directly.
        GiftInfo entity = new GiftInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // 0: id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // 1: name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // 2: content
            cursor.getInt(offset + 3), // 3: count
            cursor.getInt(offset + 4), // 4: remain
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // 5: code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // 6: tips
        );
        return entity;
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        // Returns only the id column, without building the whole entity.
        return readId(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readGiftInfo(cursor, offset);
    }
    
}

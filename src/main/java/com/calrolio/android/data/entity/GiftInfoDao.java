package com.calrolio.android.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f.a.a.g;

/**
 * Maps GiftInfo to GIFT_INFO. The positions in Properties, the CREATE TABLE order, the bind
 * indexes and the cursor offsets must all agree.
 */
public class GiftInfoDao extends f.a.a.a<GiftInfo, String> {

    public static final String TABLENAME = "GIFT_INFO";

    /**
     * Properties of entity GiftInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. The bind index is that position plus one; for
         * example, Count at 3 binds at 4.
         */
        public final static g Id = new g(0, String.class, "id", true, "ID");
        public final static g Name = new g(1, String.class, "name", false, "NAME");
        public final static g Content = new g(2, String.class, "content", false, "CONTENT");
        public final static g Count = new g(3, int.class, "count", false, "COUNT");
        public final static g Remain = new g(4, int.class, "remain", false, "REMAIN");
        public final static g Code = new g(5, String.class, "code", false, "CODE");
        public final static g Tips = new g(6, String.class, "tips", false, "TIPS");
    }


    public GiftInfoDao(f.a.a.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(f.a.a.h.a db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNT and REMAIN are NOT NULL because they come from primitive ints. Every text column
        // except ID accepts NULL.
        db.a("CREATE TABLE " + constraint + "\"GIFT_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT\" TEXT," + // 2: content
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"REMAIN\" INTEGER NOT NULL ," + // 4: remain
                "\"CODE\" TEXT," + // 5: code
                "\"TIPS\" TEXT);"); // 6: tips
    }

    @Override
    protected final void a(f.a.a.h.c_2 stmt, GiftInfo entity) {
        stmt.a();
 
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.a(1, giftId);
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
    protected final void a(SQLiteStatement stmt, GiftInfo entity) {
        stmt.clearBindings();
 
        // Bind indexes start at 1. A null string is skipped, which leaves its parameter NULL after
        // clearBindings, so a null giftId fails the NOT NULL primary key.
        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(1, giftId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Primitive ints are always bound, so a count or remain missing from the JSON is stored as
        // 0.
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
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Arguments follow the order of the seven-argument GiftInfo constructor. count and remain are
     * read without a null check because their columns are NOT NULL.
     */
    @Override
    public GiftInfo a(Cursor cursor, int offset) {
        GiftInfo entity = new GiftInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // giftId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // count
            cursor.getInt(offset + 4), // remain
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tips
        );
        return entity;
    }
    
    /**
     * rowId is unused because the key is the text giftId.
     */
    @Override
    protected final String a(GiftInfo entity, long rowId) {
        return entity.getGiftId();
    }
    
}

/*
 * A greenDAO data-access object that maps GiftInfo entities to the seven-column GIFT_INFO table,
 * keyed by the text id. AbstractDao calls bindValues to fill insert and update statements,
 * readEntity and readKey to rebuild objects from cursor rows, and getKey and hasKey for identity.
 * Columns are matched by position in three places: the Properties ordinals, the 1-based bind
 * indexes and the 0-based cursor offsets. A column change has to touch all three, along with
 * createTable and the GiftInfo constructor.
 */
package com.calrolio.android.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GiftInfoDao extends AbstractDao<GiftInfo, String> {

    public static final String TABLENAME = "GIFT_INFO";

    /**
     * Properties of entity GiftInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset, and its bind index is the ordinal plus 1.
         * For example, Count has ordinal 3, is read at offset + 3 and is bound at index 4.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Remain = new Property(4, int.class, "remain", false, "REMAIN");
        public final static Property Code = new Property(5, String.class, "code", false, "CODE");
        public final static Property Tips = new Property(6, String.class, "tips", false, "TIPS");
    }


    public GiftInfoDao(DaoConfig config, DataSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, IF NOT EXISTS is added, so creating an existing table is a
        // no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT\" TEXT," + // 2: content
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"REMAIN\" INTEGER NOT NULL ," + // 4: remain
                "\"CODE\" TEXT," + // 5: code
                "\"TIPS\" TEXT);"); // 6: tips
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftInfo entity) {
        // Clearing first means each null string is left unbound and stored as SQL NULL, rather
        // than keeping the previous entity's value on a reused statement. A null giftId then fails
        // the NOT NULL key.
        stmt.clearBindings();
 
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
        // count and remain are primitive ints, so they are always bound, which matches their NOT
        // NULL columns. For example, count goes to index 4 and remain to index 5.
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
    protected final void bindValues(SQLiteStatement stmt, GiftInfo entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; both must
        // keep the same index order.
        stmt.clearBindings();
 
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
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GiftInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed to the GiftInfo constructor by position. Text columns check isNull
        // so that SQL NULL becomes a null String; count and remain are read directly because their
        // columns are NOT NULL.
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
    
    @Override
    protected final String updateKeyAfterInsert(GiftInfo entity, long rowId) {
        return entity.getGiftId();
    }

    @Override
    public String getKey(GiftInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getGiftId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftInfo entity) {
        // The entity must be non-null here; only giftId decides whether a key exists.
        return entity.getGiftId() != null;
    }

    /**
     * Only refresh(entity) uses this, and the app does not call it. GiftInfo lacks setters for its
     * columns, so rows are always read as new entities through readEntity(Cursor, int).
     */
    @Override
    public void readEntity(Cursor cursor, GiftInfo entity, int offset) {
        throw new UnsupportedOperationException("GiftInfo rows are read as new entities");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table in place.
        return true;
    }

}

/*
 * Maps SpeedAppInfo objects to rows of the SPEED_APP_INFO table for greenDAO, keyed by the package
 * name string. One column order is shared by four places: createTable, the Properties ordinals,
 * the 1-based indexes in both bindValues methods and the 0-based cursor offsets in readEntity.
 * Changing a column means changing all four together. Rows come back only as new entities, because
 * the in-place readEntity overload throws.
 */
package com.calrolio.android.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPEED_APP_INFO".
 */
public class SpeedAppInfoDao extends AbstractDao<SpeedAppInfo, String> {

    public static final String TABLENAME = "SPEED_APP_INFO";

    /**
     * Properties of entity SpeedAppInfo, one per column.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set matches PACKAGE_NAME TEXT PRIMARY KEY in
         * createTable.
         */
        public final static Property PackageName = new Property(0, String.class, "packageName", true, "PACKAGE_NAME");
        public final static Property AppName = new Property(1, String.class, "appName", false, "APP_NAME");
        public final static Property VersionName = new Property(2, String.class, "versionName", false, "VERSION_NAME");
        /**
         * The primitive long properties (VersionCode, FileSize, RecordTime) map to NOT NULL
         * INTEGER columns. That is why bindValues binds them unconditionally and readEntity reads
         * them with no isNull check.
         */
        public final static Property VersionCode = new Property(3, long.class, "versionCode", false, "VERSION_CODE");
        public final static Property MinSdkVersion = new Property(4, String.class, "minSdkVersion", false, "MIN_SDK_VERSION");
        public final static Property FileSize = new Property(5, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property SourceDir = new Property(6, String.class, "sourceDir", false, "SOURCE_DIR");
        public final static Property RecordTime = new Property(7, long.class, "recordTime", false, "RECORD_TIME");
    }


    public SpeedAppInfoDao(DaoConfig config, DataSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SPEED_APP_INFO"
        // (...), which does nothing when the table exists. With false, creating a table that
        // already exists raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPEED_APP_INFO\" (" +
                "\"PACKAGE_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: packageName
                "\"APP_NAME\" TEXT," + // 1: appName
                "\"VERSION_NAME\" TEXT," + // 2: versionName
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 3: versionCode
                "\"MIN_SDK_VERSION\" TEXT," + // 4: minSdkVersion
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 5: fileSize
                "\"SOURCE_DIR\" TEXT," + // 6: sourceDir
                "\"RECORD_TIME\" INTEGER NOT NULL );"); // 7: recordTime
    }

    // Binds the entity's columns to a database statement
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpeedAppInfo entity) {
        // Statements are reused across entities, and null strings below skip their bind. Clearing
        // first makes such a column bind as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        String packageName = entity.getPackageName();
        // A null package name is left unbound and so becomes NULL, which the NOT NULL primary key
        // rejects on insert.
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
        // Bind indexes are the column ordinal plus one: versionCode has ordinal 3 and is bound at
        // index 4.
        stmt.bindLong(4, entity.getVersionCode());

        String minSdkVersion = entity.getMinSdkVersion();
        if (minSdkVersion != null) {
            stmt.bindString(5, minSdkVersion);
        }
        stmt.bindLong(6, entity.getFileSize());

        String sourceDir = entity.getSourceDir();
        if (sourceDir != null) {
            stmt.bindString(7, sourceDir);
        }
        // The entity's getTimestamp() value fills RECORD_TIME, and readEntity hands that column
        // back as the constructor's last argument.
        stmt.bindLong(8, entity.getTimestamp());
    }

    // Binds the entity's columns to an SQLite statement
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpeedAppInfo entity) {
        // Binds exactly as the DatabaseStatement overload above, column for column, so the two
        // must change together.
        stmt.clearBindings();

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
        stmt.bindLong(4, entity.getVersionCode());

        String minSdkVersion = entity.getMinSdkVersion();
        if (minSdkVersion != null) {
            stmt.bindString(5, minSdkVersion);
        }
        stmt.bindLong(6, entity.getFileSize());

        String sourceDir = entity.getSourceDir();
        if (sourceDir != null) {
            stmt.bindString(7, sourceDir);
        }
        stmt.bindLong(8, entity.getTimestamp());
    }

    // Reads the primary key at the given column offset
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query on
        // this table; the key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    // Reads an entity starting at the given column offset
    @Override
    public SpeedAppInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, e.g. with offset 0 cursor column 3 becomes
        // versionCode and column 7 becomes recordTime.
        SpeedAppInfo entity = new SpeedAppInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packageName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // versionName
                cursor.getLong(offset + 3), // versionCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // minSdkVersion
                cursor.getLong(offset + 5), // fileSize
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sourceDir
                cursor.getLong(offset + 7) // recordTime
        );
        return entity;
    }

    // The key is the package name, so the row id is not used
    @Override
    protected final String updateKeyAfterInsert(SpeedAppInfo entity, long rowId) {
        return entity.getPackageName();
    }

    @Override
    public String getKey(SpeedAppInfo entity) {
        // A null entity yields a null key rather than an exception; hasKey below, by contrast,
        // calls a method on the entity directly.
        if (entity != null) {
            return entity.getPackageName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpeedAppInfo entity) {
        // Any non-null package name counts as a key, including an empty string.
        return entity.getPackageName() != null;
    }

    /**
     * Only refresh(entity) uses this, and the app does not call it. SpeedAppInfo lacks setters for its
     * columns, so rows are always read as new entities through readEntity(Cursor, int).
     */
    @Override
    public void readEntity(Cursor cursor, SpeedAppInfo entity, int offset) {
        throw new UnsupportedOperationException("SpeedAppInfo rows are read as new entities");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

package com.calrolio.android.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f.a.a.g;

/**
 * DAO for table "SPEED_APP_INFO".
 */
public class SpeedAppInfoDao extends f.a.a.a<SpeedAppInfo, String> {

    /**
     * Table name matches the one used in the CREATE statement in createTable; the two must be
     * changed together.
     */
    public static final String TABLENAME = "SPEED_APP_INFO";

    /**
     * Properties of entity SpeedAppInfo, one per column.
     */
    public static class Properties {
        /**
         * Only this property is flagged true, matching PACKAGE_NAME being the primary key; the key
         * type String in the class header follows from it.
         */
        public final static g PackageName = new g(0, String.class, "packageName", true, "PACKAGE_NAME");
        public final static g AppName = new g(1, String.class, "appName", false, "APP_NAME");
        public final static g VersionName = new g(2, String.class, "versionName", false, "VERSION_NAME");
        public final static g VersionCode = new g(3, long.class, "versionCode", false, "VERSION_CODE");
        public final static g MinSdkVersion = new g(4, String.class, "minSdkVersion", false, "MIN_SDK_VERSION");
        public final static g FileSize = new g(5, long.class, "fileSize", false, "FILE_SIZE");
        public final static g SourceDir = new g(6, String.class, "sourceDir", false, "SOURCE_DIR");
        public final static g RecordTime = new g(7, long.class, "recordTime", false, "RECORD_TIME");
    }


    public SpeedAppInfoDao(f.a.a.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(f.a.a.h.a db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table fails, so that form suits only a
        // freshly created database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"SPEED_APP_INFO\" (" +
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
    protected final void a(f.a.a.h.c_2 stmt, SpeedAppInfo entity) {
        // Starts from cleared bindings so a null string left unbound from a previous entity does
        // not carry over.
        stmt.a();

        // Null strings are skipped rather than bound, so they end up as SQL NULL; a null
        // packageName then breaks the NOT NULL key constraint on insert.
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.a(1, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.a(2, appName);
        }

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.a(3, versionName);
        }
        // Long columns are always bound because their columns are NOT NULL and the getters return
        // primitives.
        stmt.a(4, entity.getVersionCode());

        String minSdkVersion = entity.getMinSdkVersion();
        if (minSdkVersion != null) {
            stmt.a(5, minSdkVersion);
        }
        stmt.a(6, entity.getFileSize());

        String sourceDir = entity.getSourceDir();
        if (sourceDir != null) {
            stmt.a(7, sourceDir);
        }
        // Parameter 8 is the RECORD_TIME column, filled from getTimestamp.
        stmt.a(8, entity.getTimestamp());
    }

    // Binds the entity's columns to an SQLite statement
    @Override
    protected final void a(SQLiteStatement stmt, SpeedAppInfo entity) {
        // Clearing first makes every skipped null string an SQL NULL instead of a value left from
        // the last row.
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
    public String b(Cursor cursor, int offset) {
        // Reads only the PACKAGE_NAME column; null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    // Reads an entity starting at the given column offset
    @Override
    public SpeedAppInfo a(Cursor cursor, int offset) {
        // Argument order must match the SpeedAppInfo constructor; the long columns are read
        // without a null check since the schema declares them NOT NULL.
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
    protected final String a(SpeedAppInfo entity, long rowId) {
        // The row id is ignored because the table key is the text package name, not an integer id.
        return entity.getPackageName();
    }

}

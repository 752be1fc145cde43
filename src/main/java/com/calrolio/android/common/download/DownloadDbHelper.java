/*
 * Provides the single SqliteHelper for download.db at schema version 1 and defines its Download
 * table. The table's columns match those DownloadDbDataSource.updateTaskFields accepts, plus the
 * _id primary key and the createAt and modifiedAt columns.
 */
package com.calrolio.android.common.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calrolio.android.framework.db.SqliteHelper;

public class DownloadDbHelper extends SqliteHelper {
    private static DownloadDbHelper instance;
    private final String databaseName = "download.db";
    private final int version = 1;

    private DownloadDbHelper(Context context) {
        super(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the Context from the
     * first call is kept and later arguments are ignored.
     */
    public synchronized static DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbHelper(context);
        }
        return instance;
    }

    @Override
    protected String getDatabaseName() {
        return databaseName;
    }

    @Override
    protected void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the statement run against a database that already has the table
        // without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS Download (_id INTEGER PRIMARY KEY,"
                + "key TEXT,"
                + "resUrl TEXT,"
                + "filePath TEXT,"
                + "fileName TEXT,"
                + "fileSize INTEGER,"
                + "haveRead INTEGER,"
                + "mimeType TEXT,"
                + "state INTEGER,"
                + "classid INTEGER,"
                + "isDelete INTEGER,"

                + "ext1 TEXT,"
                + "ext2 TEXT,"
                + "ext3 TEXT,"
                + "ext4 TEXT,"
                + "ext5 TEXT,"
                + "ext6 TEXT,"
                + "ext7 TEXT,"
                + "ext8 TEXT,"
                + "ext9 TEXT,"
                + "ext10 TEXT,"
                + "ext11 TEXT,"
                + "ext12 TEXT,"
                + "ext13 TEXT,"
                + "ext14 TEXT,"
                + "ext15 TEXT,"
                + "ext16 TEXT,"

                + "createAt INTEGER,"
                + "modifiedAt INTEGER"
                + ");");
    }

    /**
     * Makes no schema changes for any pair of versions, so the table keeps the layout created
     * above.
     */
    @Override
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    protected int getVersion() {
        return version;
    }
}

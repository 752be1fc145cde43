package com.calrolio.android.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one SQLite database on first use. Subclasses name it, give its version and create or
 * upgrade its tables.
 */
public abstract class SqliteHelper {

    private final Context context;

    private SQLiteOpenHelper openHelper;

    public SqliteHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected abstract String getDatabaseName();

    protected abstract void onCreate(SQLiteDatabase db);

    protected abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    protected abstract int getVersion();

    /**
     * Built lazily, since subclass fields such as the name are only set after this constructor.
     */
    private synchronized SQLiteOpenHelper openHelper() {
        if (openHelper == null) {
            openHelper = new SQLiteOpenHelper(context, getDatabaseName(), null, getVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    SqliteHelper.this.onCreate(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    SqliteHelper.this.onUpgrade(db, oldVersion, newVersion);
                }
            };
        }
        return openHelper;
    }

    public SQLiteDatabase getReadableDb() {
        return openHelper().getReadableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return openHelper().getWritableDatabase();
    }
}

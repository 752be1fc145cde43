/*
 * Keeps a Context for subclasses, which supply writable and readable SQLiteDatabase handles for
 * entities of type TableEntity.
 */
package com.calrolio.android.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDatabase<TableEntity> {

    private Context context;

    public BaseDatabase(Context context) {
        this.context = context;
    }

    protected abstract SQLiteDatabase getWritableDb();

    protected abstract SQLiteDatabase getReadableDb();

    public Context getContext() {
        return context;
    }
}

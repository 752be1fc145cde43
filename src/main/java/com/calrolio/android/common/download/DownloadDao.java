/*
 * Reads and writes download task records in the "Download" SQLite table through a lazily created
 * singleton. Each write (insert, update, delete and the helpers built on them) takes a writable
 * database from DownloadDbHelper and runs one statement. It then notifies the change listener, if
 * one is set, with code 16, 17 or 18. Reads go through query, which hands the cursor to fromCursor
 * to build DownloadTask objects. Task fields map onto columns by name, so insert, updateTask and
 * fromCursor must be changed together when a column is added or renamed.
 */
package com.calrolio.android.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.db.BaseDatabase;
import com.calrolio.android.framework.db.DbChangeListener;
import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao extends BaseDatabase<DownloadTask> {
    /**
     * Synchronized so that concurrent first calls create only one instance. The instance is built
     * from BaseApplication's instance, so that instance must already exist before the first call.
     */
    public static synchronized DownloadDao getInstance() {
        if (instance == null) {
            instance = new DownloadDao(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Copies every task column except _id, which SQLite assigns. It returns the new row id, or -1
     * when SQLiteDatabase.insert fails. The listener receives the task itself here, while update
     * and delete pass null.
     */
    public long insert(DownloadTask task) {
        ContentValues contentValues = new ContentValues();
        // The two timestamps live in the task's TimeInfo object rather than on the task itself,
        // and fromCursor writes them back into that same object.
        contentValues.put("createAt", task.getTimeInfo().getCreateAt());
        contentValues.put("modifiedAt", task.getTimeInfo().getModifiedAt());
        contentValues.put("resUrl", task.getResUrl());
        contentValues.put("filePath", task.getFilePath());
        contentValues.put("fileName", task.getFileName());
        contentValues.put("fileSize", task.getFileSize());
        contentValues.put("mimeType", task.getMimeType());
        contentValues.put("haveRead", task.getHaveRead());
        contentValues.put("state", task.getState());
        contentValues.put("key", task.getKey());
        contentValues.put("classid", task.getClassId());
        contentValues.put("isDelete", task.getIsDelete());
        contentValues.put("ext1", task.getExt1());
        contentValues.put("ext2", task.getExt2());
        contentValues.put("ext3", task.getExt3());
        contentValues.put("ext4", task.getExt4());
        contentValues.put("ext5", task.getExt5());
        contentValues.put("ext6", task.getExt6());
        contentValues.put("ext7", task.getExt7());
        contentValues.put("ext8", task.getExt8());
        contentValues.put("ext9", task.getExt9());
        contentValues.put("ext10", task.getExt10());
        contentValues.put("ext11", task.getExt11());
        contentValues.put("ext12", task.getExt12());
        contentValues.put("ext13", task.getExt13());
        contentValues.put("ext14", task.getExt14());
        contentValues.put("ext15", task.getExt15());
        contentValues.put("ext16", task.getExt16());

        SQLiteDatabase writableDatabase = getWritableDb();
        // A null nullColumnHack is enough here because contentValues always holds the 28 columns
        // put above, so it is never empty.
        long id = writableDatabase.insert("Download", null, contentValues);
        // 16: insert
        if (this.listener != null) {
            this.listener.onChanged(task, 16);
        }
        return id;
    }

    public DownloadTask queryOne(String filterClause, String[] filterArgs) {
        // query runs with no ORDER BY, so when several rows match, the row that comes first is up
        // to SQLite.
        List<DownloadTask> result = query(filterClause, filterArgs, null);
        // Covers both a null result (null cursor) and an empty one; either way the caller gets
        // null rather than an exception.
        if (result != null && result.size() > 0) {
            return result.get(0);
        }
        return null;
    }

    // Marks the record with this key as deleted when its state is 5
    public long markDeletedByKey(String key) {
        // Values are bound in order to the two placeholders. For key "abc" the filter reads state
        // = 5 AND key = 'abc'.
        String[] filterArgs = new String[]{String.valueOf(5), key};
        ContentValues contentValues = new ContentValues();
        contentValues.put("isDelete", 1);
        // Goes through update, so the listener is told with code 17. The result is the number of
        // rows changed: 0 when no row has that key or its state is not 5.
        return update(contentValues, "state = ? AND key = ? ", filterArgs);
    }

    public DownloadTask findByKey(String key) {
        return queryOne("key = ? ", new String[]{key});
    }

    /**
     * Returns the count of rows SQLite changed, not a row id. The listener gets a null task
     * because the rows touched are not known here.
     */
    public long update(ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase writableDatabase = getWritableDb();
        long id = writableDatabase.update("Download", values, whereClause, whereArgs);
        // 17: update
        if (this.listener != null) {
            this.listener.onChanged(null, 17);
        }
        return id;
    }

    public long delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase writableDatabase = getWritableDb();
        // Returns the number of rows removed, and as in update the listener gets a null task.
        long id = writableDatabase.delete("Download", whereClause, whereArgs);
        // 18: delete
        if (this.listener != null) {
            this.listener.onChanged(null, 18);
        }
        return id;
    }

    public List<DownloadTask> query(String selection, String[] selectionArg, String orderBy) {
        SQLiteDatabase readableDatabase = getReadableDb();
        // A null projection selects every column, which fromCursor needs because it looks up each
        // column with getColumnIndexOrThrow.
        Cursor cursor = readableDatabase.query("Download", null, selection, selectionArg, null, null, orderBy);
        return fromCursor(cursor);
    }

    /**
     * Static, so any cursor over this table's columns can be converted. It returns null for a null
     * cursor and an empty list for a cursor with no rows. It closes the cursor after the last row
     * is read.
     */
    public static List<DownloadTask> fromCursor(Cursor cursor) {
        List<DownloadTask> values = null;
        if (cursor != null) {
            values = new ArrayList<>(cursor.getCount());
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadTask value = new DownloadTask();
                value.getTimeInfo().setCreateAt(cursor.getLong(cursor.getColumnIndexOrThrow("createAt")));
                value.getTimeInfo().setModifiedAt(cursor.getLong(cursor.getColumnIndexOrThrow("modifiedAt")));
                // _id is only read back here: insert leaves it to SQLite, updateTask matches on
                // key, and deleteById matches on this value.
                value.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                value.setResUrl(cursor.getString(cursor.getColumnIndexOrThrow("resUrl")));
                value.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
                value.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("fileName")));
                value.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("fileSize")));
                value.setHaveRead(cursor.getLong(cursor.getColumnIndexOrThrow("haveRead")));
                value.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mimeType")));
                value.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                value.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
                value.setClassId(cursor.getInt(cursor.getColumnIndexOrThrow("classid")));
                value.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
                value.setExt1(cursor.getString(cursor.getColumnIndexOrThrow("ext1")));
                value.setExt2(cursor.getString(cursor.getColumnIndexOrThrow("ext2")));
                value.setExt3(cursor.getString(cursor.getColumnIndexOrThrow("ext3")));
                value.setExt4(cursor.getString(cursor.getColumnIndexOrThrow("ext4")));
                value.setExt5(cursor.getString(cursor.getColumnIndexOrThrow("ext5")));
                value.setExt6(cursor.getString(cursor.getColumnIndexOrThrow("ext6")));
                value.setExt7(cursor.getString(cursor.getColumnIndexOrThrow("ext7")));
                value.setExt8(cursor.getString(cursor.getColumnIndexOrThrow("ext8")));
                value.setExt9(cursor.getString(cursor.getColumnIndexOrThrow("ext9")));
                value.setExt10(cursor.getString(cursor.getColumnIndexOrThrow("ext10")));
                value.setExt11(cursor.getString(cursor.getColumnIndexOrThrow("ext11")));
                value.setExt12(cursor.getString(cursor.getColumnIndexOrThrow("ext12")));
                value.setExt13(cursor.getString(cursor.getColumnIndexOrThrow("ext13")));
                value.setExt14(cursor.getString(cursor.getColumnIndexOrThrow("ext14")));
                value.setExt15(cursor.getString(cursor.getColumnIndexOrThrow("ext15")));
                value.setExt16(cursor.getString(cursor.getColumnIndexOrThrow("ext16")));
                values.add(value);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return values;
    }

    /**
     * Overwrites every column of the rows whose key equals the given key, except key and _id, so a
     * task's key cannot be changed through this method. The result is the row count from update.
     */
    public long updateTask(DownloadTask value, String key) {
        String[] filterArgs = new String[]{key};
        ContentValues contentValues = new ContentValues();

        contentValues.put("createAt", value.getTimeInfo().getCreateAt());
        contentValues.put("modifiedAt", value.getTimeInfo().getModifiedAt());
        contentValues.put("resUrl", value.getResUrl());
        contentValues.put("filePath", value.getFilePath());
        contentValues.put("fileName", value.getFileName());
        contentValues.put("fileSize", value.getFileSize());
        contentValues.put("mimeType", value.getMimeType());
        contentValues.put("haveRead", value.getHaveRead());
        contentValues.put("state", value.getState());
        contentValues.put("classid", value.getClassId());
        contentValues.put("isDelete", value.getIsDelete());
        contentValues.put("ext1", value.getExt1());
        contentValues.put("ext2", value.getExt2());
        contentValues.put("ext3", value.getExt3());
        contentValues.put("ext4", value.getExt4());
        contentValues.put("ext5", value.getExt5());
        contentValues.put("ext6", value.getExt6());
        contentValues.put("ext7", value.getExt7());
        contentValues.put("ext8", value.getExt8());
        contentValues.put("ext9", value.getExt9());
        contentValues.put("ext10", value.getExt10());
        contentValues.put("ext11", value.getExt11());
        contentValues.put("ext12", value.getExt12());
        contentValues.put("ext13", value.getExt13());
        contentValues.put("ext14", value.getExt14());
        contentValues.put("ext15", value.getExt15());
        contentValues.put("ext16", value.getExt16());
        return update(contentValues, "key = ? ", filterArgs);
    }

    public long delete(String key) {
        // Removes every row with this key and reports code 18 through delete(String, String[]).
        return delete("key = ? ", new String[]{key});
    }

    public long deleteById(long id) {
        // The id is passed as a string argument, so for example 42 becomes "42".
        return delete("_id = ? ", new String[]{String.valueOf(id)});
    }

    protected SQLiteDatabase getReadableDb() {
        // Both accessors look up the DownloadDbHelper singleton on every call using this DAO's
        // context, so the DAO holds no database reference of its own.
        return DownloadDbHelper.getInstance(this.getContext()).getReadableDb();
    }

    protected SQLiteDatabase getWritableDb() {
        return DownloadDbHelper.getInstance(this.getContext()).getWritableDb();
    }

    /**
     * Set once, on the first call to getInstance.
     */
    private static DownloadDao instance;
    /**
     * Receives codes 16, 17 and 18 after each write, and writes skip notification while it is
     * null.
     */
    private DbChangeListener<DownloadTask> listener;

    /**
     * Private so that instances come only from getInstance.
     */
    private DownloadDao(Context context) {
        super(context);
    }
}

/*
 * Adapts the framework's DownloadDataSource contract to the Download table by forwarding each call
 * to the DownloadDao singleton and turning row counts into booleans. updateTaskFields is the only
 * method with real logic. It converts a loose column map into typed ContentValues before one DAO
 * update, so callers can change selected columns of matching rows without loading a DownloadTask.
 */
package com.calrolio.android.common.download;

import android.content.ContentValues;
import android.content.Context;

import com.calrolio.android.framework.download.core.DownloadDataSource;
import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.HashMap;
import java.util.List;

public class DownloadDbDataSource extends DownloadDataSource {

    private Context context;

    /**
     * Taken from the DownloadDao singleton in the constructor, so every instance shares the same
     * DAO.
     */
    private DownloadDao dao;

    public DownloadDbDataSource(Context context) {
        this.context = context;
        dao = DownloadDao.getInstance();
    }

    @Override
    public long insertTask(DownloadTask task) {
        return dao.insert(task);
    }

    @Override
    public List<DownloadTask> queryTasks(String key, String[] values) {
        return dao.query(key, values, null);
    }

    @Override
    public boolean deleteTask(String packageName) {
        // True when at least one row was deleted for the given package name.
        return dao.delete(packageName) > 0;
    }

    @Override
    public boolean updateTaskFields(HashMap<String, Object> columns,
                                    String selection, String[] selectionArgs) {
        // Stays false when columns is null or empty, and in that case the database is not touched.
        boolean success = false;
        if (columns != null && columns.size() > 0) {
            ContentValues values = new ContentValues();
            // Each recognised column is cast to the one Java type it is stored as. String is used
            // for key, fileName, filePath, resUrl, mimeType and ext1 to ext16; Integer for
            // classid, state and isDelete; Long for fileSize and haveRead. A value of another
            // type, such as an Integer passed for fileSize, fails the cast with
            // ClassCastException.
            for (String key : columns.keySet()) {
                if ("key".equals(key)) {
                    values.put("key", (String) columns.get(key));
                } else if ("classid".equals(key)) {
                    values.put("classid", (Integer) columns.get(key));
                } else if ("fileName".equals(key)) {
                    values.put("fileName", (String) columns.get(key));
                } else if ("filePath".equals(key)) {
                    values.put("filePath", (String) columns.get(key));
                } else if ("fileSize".equals(key)) {
                    values.put("fileSize", (Long) columns.get(key));
                } else if ("resUrl".equals(key)) {
                    values.put("resUrl", (String) columns.get(key));
                } else if ("haveRead".equals(key)) {
                    values.put("haveRead", (Long) columns.get(key));
                } else if ("mimeType".equals(key)) {
                    values.put("mimeType", (String) columns.get(key));
                } else if ("state".equals(key)) {
                    values.put("state", (Integer) columns.get(key));
                } else if ("isDelete".equals(key)) {
                    values.put("isDelete", (Integer) columns.get(key));
                } else if ("ext1".equals(key)) {
                    values.put("ext1", (String) columns.get(key));
                } else if ("ext2".equals(key)) {
                    values.put("ext2", (String) columns.get(key));
                } else if ("ext3".equals(key)) {
                    values.put("ext3", (String) columns.get(key));
                } else if ("ext4".equals(key)) {
                    values.put("ext4", (String) columns.get(key));
                } else if ("ext5".equals(key)) {
                    values.put("ext5", (String) columns.get(key));
                } else if ("ext6".equals(key)) {
                    values.put("ext6", (String) columns.get(key));
                } else if ("ext7".equals(key)) {
                    values.put("ext7", (String) columns.get(key));
                } else if ("ext8".equals(key)) {
                    values.put("ext8", (String) columns.get(key));
                } else if ("ext9".equals(key)) {
                    values.put("ext9", (String) columns.get(key));
                } else if ("ext10".equals(key)) {
                    values.put("ext10", (String) columns.get(key));
                } else if ("ext11".equals(key)) {
                    values.put("ext11", (String) columns.get(key));
                } else if ("ext12".equals(key)) {
                    values.put("ext12", (String) columns.get(key));
                } else if ("ext13".equals(key)) {
                    values.put("ext13", (String) columns.get(key));
                } else if ("ext14".equals(key)) {
                    values.put("ext14", (String) columns.get(key));
                } else if ("ext15".equals(key)) {
                    values.put("ext15", (String) columns.get(key));
                } else if ("ext16".equals(key)) {
                    values.put("ext16", (String) columns.get(key));
                } else {
                    // Unrecognised keys are dropped, so _id, createAt, modifiedAt and misspelt
                    // names never reach the update; for example {state=3, foo=x} updates only
                    // state.
                    continue;
                }
            }
            // selection and selectionArgs pass through unchanged and decide which rows change;
            // success means at least one row was updated.
            if (dao.update(values, selection, selectionArgs) > 0) {
                success = true;
            }
        }
        return success;
    }

    @Override
    public boolean updateTask(DownloadTask task) {
        // Rows are matched by the task's key, whereas deleteTask matches by package name.
        return dao.updateTask(task, task.getKey()) > 0;
    }
}

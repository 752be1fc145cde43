package com.calrolio.android.framework.download.core;

import java.util.HashMap;
import java.util.List;

/**
 * Where the download engine keeps its tasks so that they survive a restart.
 */
public interface TaskStore {

	List<DownloadTask> query(String selection, String[] selectionArgs);

	boolean delete(String key);

	long insert(DownloadTask task);

	boolean updateTask(DownloadTask task);

	boolean update(HashMap<String, Object> values, String selection, String[] selectionArgs);

}

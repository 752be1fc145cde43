/*
 * Implements TaskStore without any storage: queries return null, deletes and updates return false,
 * and insert always returns 1, so nothing written can be read back.
 */
package com.calrolio.android.framework.download.core;

import java.util.HashMap;
import java.util.List;

public class DefaultTaskStore implements TaskStore {

	@Override
	public List<DownloadTask> query(String selection, String[] selectionArgs) {
		return null;
	}

	@Override
	public boolean delete(String id) {
		return false;
	}

	@Override
	public long insert(DownloadTask taskObj) {
		return 1L;
	}

	@Override
	public boolean updateTask(DownloadTask taskObj) {
		return false;
	}

	@Override
	public boolean update(HashMap<String, Object> values, String selection, String[] selectionArgs) {
		return false;
	}

}

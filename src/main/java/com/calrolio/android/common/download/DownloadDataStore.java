/*
 * Adapts the framework's AbstractDataStore calls onto the shared DownloadDao singleton, turning
 * row counts into booleans that are true when at least one row was affected. The update path turns
 * a map of column names to values into ContentValues for the Download table.
 */
package com.calrolio.android.common.download;

import android.content.ContentValues;
import android.content.Context;

import com.calrolio.android.framework.download.core.AbstractDataStore;
import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.HashMap;
import java.util.List;

public class DownloadDataStore extends AbstractDataStore {

	private DownloadDao dao;
	public DownloadDataStore(Context context) {
		dao = DownloadDao.getInstance();
	}
	
	@Override
	public long insert(DownloadTask task) {
		return dao.insert(task);
	}

	@Override
	public List<DownloadTask> query(String selection, String[] selectionArgs) {
		return dao.query(selection, selectionArgs, null);
	}

	@Override
	public boolean delete(String selection) {
		long count = dao.delete(selection);
		
		return count > 0;
	}

	@Override
	public boolean update(HashMap<String, Object> items, String selection, String[] selectionArgs) {
		// A null or empty map returns false without calling the DAO.
		if(items != null && items.size() > 0){
			ContentValues value = new ContentValues();
			// Only the listed column names are copied. Any other key, including _id, createAt and
			// modifiedAt, is ignored, so a map holding only unknown keys still reaches dao.update,
			// with empty ContentValues.
			for(String key : items.keySet()){
				if("key".equals(key)){
					// Each value is cast to its column's Java type, so a wrong boxed type throws
					// ClassCastException. For example, an Integer under fileSize or haveRead fails
					// because those expect Long, while classid, state and isDelete expect Integer.
					value.put("key", (String)items.get(key));
				}else if("classid".equals(key)){
					value.put("classid", (Integer)items.get(key));
				}else if("fileName".equals(key)){
					value.put("fileName", (String)items.get(key));
				}else if("filePath".equals(key)){
					value.put("filePath", (String)items.get(key));
				}else if("fileSize".equals(key)){
					value.put("fileSize", (Long)items.get(key));
				}else if("resUrl".equals(key)){
					value.put("resUrl", (String)items.get(key));
				}else if("haveRead".equals(key)){
					value.put("haveRead", (Long)items.get(key));
				}else if("mimeType".equals(key)){
					value.put("mimeType", (String)items.get(key));
				}else if("state".equals(key)){
					value.put("state", (Integer)items.get(key));
				}else if("isDelete".equals(key)){
					value.put("isDelete", (Integer)items.get(key));
				}else if("ext1".equals(key)){
					value.put("ext1", (String)items.get(key));
				}else if("ext2".equals(key)){
					value.put("ext2", (String)items.get(key));
				}else if("ext3".equals(key)){
					value.put("ext3", (String)items.get(key));
				}else if("ext4".equals(key)){
					value.put("ext4", (String)items.get(key));
				}else if("ext5".equals(key)){
					value.put("ext5", (String)items.get(key));
				}else if("ext6".equals(key)){
					value.put("ext6", (String)items.get(key));
				}else if("ext7".equals(key)){
					value.put("ext7", (String)items.get(key));
				}else if("ext8".equals(key)){
					value.put("ext8", (String)items.get(key));
				}else if("ext9".equals(key)){
					value.put("ext9", (String)items.get(key));
				}else if("ext10".equals(key)){
					value.put("ext10", (String)items.get(key));
				}else if("ext11".equals(key)){
					value.put("ext11", (String)items.get(key));
				}else if("ext12".equals(key)){
					value.put("ext12", (String)items.get(key));
				}else if("ext13".equals(key)){
					value.put("ext13", (String)items.get(key));
				}else if("ext14".equals(key)){
					value.put("ext14", (String)items.get(key));
				}else if("ext15".equals(key)){
					value.put("ext15", (String)items.get(key));
				}else if("ext16".equals(key)){
					value.put("ext16", (String)items.get(key));
				}
			}
			
			// Returns true only when the DAO reports at least one changed row, so a selection that
			// matches nothing gives false.
			long count = dao.update(value, selection, selectionArgs);
			
			return count > 0;
		}
		
		return false;
	}

	@Override
	public boolean updateTask(DownloadTask task) {
		// The task's own key is passed as the second argument, and a null task throws
		// NullPointerException before the DAO is reached.
		long count = dao.updateTask(task, task.getKey());
		
		return count > 0;
	}

}

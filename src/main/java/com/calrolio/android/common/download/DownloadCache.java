/*
 * Keeps the process's download tasks in one static table keyed by task key, guarded by the class
 * lock that every method takes. loadFromDatabase fills the table once, on a background thread,
 * from the rows DownloadDao returns. So getTask and getAllTasks may see only some of the stored
 * tasks right after it is called.
 */
package com.calrolio.android.common.download;

import android.text.TextUtils;

import com.calrolio.android.framework.download.core.DownloadTask;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DownloadCache {
	
	private static Hashtable<String,DownloadTask> tasks = new Hashtable<String,DownloadTask>();
	
	private static boolean loaded = false;

	public static synchronized DownloadTask getTask(String key)
	{
		if(TextUtils.isEmpty(key) || tasks == null){
			return null;
		}
		
		return tasks.get(key);
	}

	public static synchronized void putTask(String key, DownloadTask task) {
		if(TextUtils.isEmpty(key) || tasks == null || task == null){
			return;
		}
		
		tasks.put(key, task);
	}
	
	public static synchronized ArrayList<DownloadTask> getAllTasks()
	{
		if(tasks == null){
			return null;
		}
		
		// Copies the current values into a new list, so callers can iterate it while other threads
		// put or remove tasks.
		Enumeration<String> enumKey = tasks.keys();
		ArrayList<DownloadTask> tmpTasks = new ArrayList<DownloadTask>();
		while(enumKey.hasMoreElements()) {
		  Object key = enumKey.nextElement();
		  DownloadTask task = tasks.get(key);
		  if (task != null) {
			  tmpTasks.add(task);
		  }
		}
		
		return tmpTasks;
	}
	
	public static synchronized void removeTask(String key){
		if(TextUtils.isEmpty(key) || tasks == null){
			return;
		}
		
		tasks.remove(key);
	}
	
	/**
	 * 同步数据表的记录到内存中
	 */
	public static synchronized void loadFromDatabase()
	{
		// The flag is set before the thread starts and is never reset, so later calls do nothing
		// even if the query found no rows.
		if (loaded) {
			return ;
		}
		loaded = true;
		// Cleared under the class lock, so tasks put after this call are kept.
		tasks.clear();
		new Thread(new Runnable(){

			@Override
			public void run() {
				List<DownloadTask> list = DownloadDao.getInstance().query(
						null, null, null);
				if (list != null && list.size() > 0) {
					for (DownloadTask downloadTask : list) {
						String key = downloadTask.getKey();

						if (TextUtils.isEmpty(key)
								|| TextUtils.isEmpty(downloadTask.getUrl())) {
							DownloadDao.getInstance().delete(
									downloadTask.getId());
							continue;
						}

						if (tasks != null && key != null && downloadTask != null) {
							// This is the same lock the static synchronized methods hold, so each
							// insert is atomic against putTask and removeTask, while the query
							// itself runs outside the lock.
							synchronized (DownloadCache.class) {
								if (!tasks.containsKey(key)) {
									tasks.put(key, downloadTask);
								}
							}
						}
					}
				}
			}
		}).start();
	}
}

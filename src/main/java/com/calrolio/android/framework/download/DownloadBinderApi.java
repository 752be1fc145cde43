/*
 * Lists the operations a bound client can call on the download service: adding, starting, pausing,
 * deleting and querying tasks by string key, managing listeners, stopping everything, and
 * registering the shutdown callback. The service's binder implements it by delegating to its task
 * manager.
 */
package com.calrolio.android.framework.download;

import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.model.DownloadTaskConfig;

import java.util.ArrayList;

public interface DownloadBinderApi {

	void stopAll();

	void setCallback(DownloadCallback callback);

	void startTask(DownloadTask task, boolean isSilent);

	void addListener(DownloadDispatcher listener);

	boolean addTask(DownloadTaskConfig config, DownloadDispatcher listener);

	boolean isRunning(String key);

	ArrayList<DownloadTask> getAllTasks();

	void removeListener(DownloadDispatcher listener);

	void pauseTask(String key);

	void addSecondaryListener(DownloadDispatcher listener);

	boolean isPaused(String key);

	DownloadTask getTask(String key);

	void deleteTask(String key);

}

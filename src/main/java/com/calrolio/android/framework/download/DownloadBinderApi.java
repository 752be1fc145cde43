package com.calrolio.android.framework.download;

import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.model.DownloadTaskConfig;

import java.util.ArrayList;

/**
 * Operations the download service exposes to bound clients. Tasks are addressed by a string key,
 * and listeners can be registered as primary or secondary.
 */
public interface DownloadBinderApi {

	void stopAll();

	void setCallback(DownloadCallback callback);

	void startTask(DownloadTask taskobj, boolean isSilent);

	void addListener(DownloadDispatcher listener);

	boolean addTask(DownloadTaskConfig downloadTaskCreate, DownloadDispatcher listener);

	boolean isRunning(String downurl);

	ArrayList<DownloadTask> getAllTasks();

	void removeListener(DownloadDispatcher listener);

	void pauseTask(String tag);

	void addSecondaryListener(DownloadDispatcher listener);

	boolean isPaused(String downurl);

	DownloadTask getTask(String downurl);

	void deleteTask(String tag);

}

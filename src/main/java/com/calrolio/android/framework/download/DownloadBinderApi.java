package com.calrolio.android.framework.download;

import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.DownloadTask2;
import com.calrolio.android.framework.download.core.manager.TaskCreateInfo;

import java.util.ArrayList;

/**
 * Operations the download service exposes to bound clients. Tasks are addressed by a string key,
 * and listeners can be registered as primary or secondary.
 */
public interface DownloadBinderApi {

	void stopAll();

	void setCallback(DownloadCallback callback);

	void startTask(DownloadTask taskobj, boolean isSilent);

	void addListener(DownloadTask2 listener);

	boolean addTask(TaskCreateInfo downloadTaskCreate, DownloadTask2 listener);

	boolean isRunning(String downurl);

	ArrayList<DownloadTask> getAllTasks();

	void removeListener(DownloadTask2 listener);

	void pauseTask(String tag);

	void addSecondaryListener(DownloadTask2 listener);

	boolean isPaused(String downurl);

	DownloadTask getTask(String downurl);

	void deleteTask(String tag);

}

/*
 * Hosts a DownloadTaskManager inside an Android Service and hands bound clients a binder that
 * delegates to it. onCreate builds the manager from the subclass's store and config, registers the
 * service as its state listener, and sets the shared DownloadEnv logger, debug flag and download
 * path. The binder's task methods dereference taskManager, so they only work after onCreate has
 * run. onDestroy stops all tasks and then asks the registered callback, if any, to kill the
 * process. Subclasses supply the store, config, log flag and download path.
 */
package com.calrolio.android.framework.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.calrolio.android.framework.common.LogUtil;
import com.calrolio.android.framework.download.core.DownloadConfig;
import com.calrolio.android.framework.download.core.DownloadEnv;
import com.calrolio.android.framework.download.core.DownloadLogger;
import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.TaskStore;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;
import com.calrolio.android.framework.download.core.model.DownloadTaskConfig;

import java.util.ArrayList;

public abstract class BaseDownloadService extends Service implements DownloadTaskManager.OnStateChangeListener {

	/**
	 * Created together with the service, so every bind returns this same binder object.
	 */
	private IBinder binder = new DownloadBinder();

	private DownloadTaskManager taskManager;

	private DownloadCallback callback;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The subclass store is requested once per onCreate, and the service registers itself as
		// listener, which is why it implements onProgressChanged.
		taskManager = new DownloadTaskManager(createDatabase(), LogUtil.getInstance());
		taskManager.setStateListener(this);

		DownloadConfig config = createConfig();
		// If createConfig returns null, setConfig is not called at all.
		if (config != null)
			taskManager.setConfig(config);

		// Sends each tag and message that DownloadEnv logs to Log.d.
		DownloadEnv.setLogger(new DownloadLogger() {
			@Override
			public void log(String tag, String redirectLocation) {
				Log.d(tag, redirectLocation);
			}
		});
		DownloadEnv.setDebug(isLogEnabled());
		// The subclass path is read once here, at creation.
		DownloadEnv.setDownloadPath(getDownloadPath());
	}

	protected abstract String getDownloadPath();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tasks are stopped before the client is told, so killProcess() arrives after
		// stopAll().
		taskManager.stopAll();
		// callback stays null until a client calls setCallback through the binder, so without one,
		// destruction only stops the tasks.
		if (callback != null) {
			callback.killProcess();
		}
	}

	/**
	 * Required by OnStateChangeListener; called with the number of running and waiting tasks.
	 * This base ignores it.
	 */
	@Override
	public void onProgressChanged(int downloading, int waiting) {

	}

	protected abstract TaskStore createDatabase();

	protected abstract boolean isLogEnabled();

	protected abstract DownloadConfig createConfig();

	/**
	 * An inner class, so each call reaches this service's taskManager; the binder keeps no state
	 * of its own.
	 */
	class DownloadBinder extends Binder implements DownloadBinderApi {

		@Override
		public boolean addTask(DownloadTaskConfig config, DownloadDispatcher listener) {
			return taskManager.addTask(config, listener);
		}

		@Override
		public void pauseTask(String key) {
			taskManager.pauseTask(key);
		}

		@Override
		public boolean isPaused(String key) {
			return taskManager.isPaused(key);
		}

		@Override
		public DownloadTask getTask(String key) {
			return taskManager.getTask(key);
		}

		@Override
		public void deleteTask(String key) {
			taskManager.deleteTask(key);
		}

		@Override
		public boolean isRunning(String key) {
			return taskManager.isRunning(key);
		}

		@Override
		public void removeListener(DownloadDispatcher listener) {
			taskManager.removeListener(listener);
		}

		@Override
		public void addSecondaryListener(DownloadDispatcher listener) {
			taskManager.addSecondaryListener(listener);
		}

		@Override
		public void addListener(DownloadDispatcher listener) {
			taskManager.addListener(listener);
		}

		@Override
		public ArrayList<DownloadTask> getAllTasks() {
			return taskManager.getAllTasks();
		}

		@Override
		public void startTask(DownloadTask task, boolean isSilent) {
			taskManager.startTask(task, isSilent);
		}

		@Override
		public void stopAll() {
			taskManager.stopAll();
		}

		@Override
		public void setCallback(DownloadCallback callback) {
			// Replaces any earlier callback; passing null clears it, and onDestroy then skips
			// killProcess.
			BaseDownloadService.this.callback = callback;
		}

	}

}

package com.calrolio.android.framework.common;

import android.util.Log;

import com.calrolio.android.framework.download.core.DownloadLogger;

/**
 * Logger that the download service hands to its task manager; writes to logcat.
 */
public class LogUtil implements DownloadLogger {

	private static LogUtil instance;

	public static synchronized LogUtil getInstance() {
		if (instance == null) {
			instance = new LogUtil();
		}
		return instance;
	}

	@Override
	public void log(String tag, String message) {
		Log.d(tag, message);
	}

}

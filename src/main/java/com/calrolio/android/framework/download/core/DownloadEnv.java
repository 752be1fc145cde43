package com.calrolio.android.framework.download.core;

/**
 * Process-wide logger, debug flag and path of the download engine.
 */
public class DownloadEnv {

	private static DownloadLogger logger;

	private static boolean debug;

	private static String downloadPath;

	public static void setLogger(DownloadLogger logger) {
		DownloadEnv.logger = logger;
	}

	public static void setDebug(boolean debug) {
		DownloadEnv.debug = debug;
	}

	public static void setDownloadPath(String path) {
		DownloadEnv.downloadPath = path;
	}

	/**
	 * Logs only while debug is on and a logger is set.
	 */
	public static void log(String tag, String message) {
		if (debug && logger != null) {
			logger.log(tag, message);
		}
	}

}

/*
 * Receives the engine's log lines; DownloadEnv calls it only in debug.
 */
package com.calrolio.android.framework.download.core;

public interface DownloadLogger {

	void log(String tag, String message);

}

package com.calrolio.android.framework.download.core;

/**
 * Receives the engine's events on the main thread. A running download reports state 3 again on
 * each progress step.
 */
public interface DownloadDispatcher {

	void onDownloadStateChanged(DownloadTask task, int state);

	void onDownloadFailed(DownloadTask task, int errorType);

}

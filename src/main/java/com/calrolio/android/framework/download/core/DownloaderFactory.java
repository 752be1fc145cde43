/*
 * Creates a new DownloaderImpl on each call and passes the multi-threading flag straight to it.
 */
package com.calrolio.android.framework.download.core;

class DownloaderFactory {

	public static Downloader create(boolean isMultiThread) {
		return new DownloaderImpl(isMultiThread);
	}
}

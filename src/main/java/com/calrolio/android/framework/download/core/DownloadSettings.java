/*
 * Keeps one process-wide set of download settings in a lazily created singleton: thread count,
 * retries, buffer size, network type, headers, timeout, delay and several flags. Values are stored
 * and returned through plain setters and getters. Only isNetworkAvailable looks at an attached
 * DownloadConfig.
 */
package com.calrolio.android.framework.download.core;

import java.util.Hashtable;

final class DownloadSettings {

	/**
	 * Fields that are never set keep Java defaults, so getters return 0, false or null until a
	 * setter runs.
	 */
	private int threadCount;
	private int retryCount;
	private int bufferSize;
	private boolean wifiOnly;

	private NetType netType;
	private DownloadConfig config;
	
	private Hashtable<String, String> headers;

	/**
	 * Created on the first getInstance call and then shared by every caller in the process.
	 */
	private static DownloadSettings instance;

	private boolean multiThread;
	private boolean debug;
	private boolean cacheEnabled;
	private long delay;
	private int timeout;

	private DownloadSettings() {

	}

	/**
	 * Synchronized, so two threads calling this at once cannot both see null and create two
	 * instances.
	 */
	public static synchronized DownloadSettings getInstance() {
		if (instance == null) {
			instance = new DownloadSettings();
		}
		return instance;

	}

	public void setResumable(boolean resumable) {
		this.cacheEnabled = resumable;
	}

	public void setLogEnabled(boolean enabled) {

	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void setWifiOnly(boolean only) {
		this.wifiOnly = only;
	}

	public int getThreadCount() {
		return threadCount;
	}

	public Hashtable<String, String> getHeaders() {
		return headers;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public boolean isDebug() {
		return debug;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public boolean isNetworkAvailable() {
		// Copied into a local so that the null check and the call use the same reference, even if
		// setConfig runs concurrently.
		DownloadConfig config = this.config;
		if (config != null) {
			return config.isWifiOnly();
		}
		// With no config attached, the network is treated as available.
		return true;
	}

	public boolean isMultiThread() {
		return multiThread;
	}

	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}

	public int getTimeout() {
		return timeout;
	}

	public NetType getNetType() {
		return netType;
	}

	public long getDelay() {
		return delay;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setNetType(NetType netType) {
		this.netType = netType;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public void setConfig(DownloadConfig config) {
		this.config = config;
	}

	public void setHeaders(Hashtable<String, String> headers) {
		this.headers = headers;
	}

}

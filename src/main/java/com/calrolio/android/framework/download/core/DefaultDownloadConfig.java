/*
 * Supplies fallback download settings that subclasses can override one at a time: a retry delay of
 * 300, two retries, cache on, resume off, multi-threading, WIFI and a block size of 100 * 1024 =
 * 102400.
 */
package com.calrolio.android.framework.download.core;

import java.util.Hashtable;

public class DefaultDownloadConfig implements DownloadConfig {

	@Override
	public long getRetryDelay() {
		return 300;
	}

	@Override
	public boolean isResumeSupported() {
		return false;
	}

	@Override
	public boolean isMultiThread() {
		return true;
	}

	@Override
	public boolean isCacheEnabled() {
		return true;
	}

	@Override
	public int getTimeout() {
		return getRetryCount();
	}

	@Override
	public int getRetryCount() {
		return 2;
	}

	@Override
	public Hashtable<String, String> getHeaders() {
		return null;
	}

	@Override
	public NetType getNetType() {
		// This value is fixed, so, unlike AppDownloadConfig, it never checks the actual
		// connection.
		return NetType.WIFI;
	}

	@Override
	public boolean isWifiOnly() {
		return true;
	}

	@Override
	public boolean isSecureNetwork() {
		return false;
	}

	@Override
	public int getBlockSize() {
		return 100 * 1024;
	}

}

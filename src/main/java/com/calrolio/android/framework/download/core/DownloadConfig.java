package com.calrolio.android.framework.download.core;

import java.util.Hashtable;

/**
 * Settings the download engine reads when a service hands it a config.
 */
public interface DownloadConfig {

	long getRetryDelay();

	boolean isResumeSupported();

	boolean isMultiThread();

	boolean isCacheEnabled();

	int getTimeout();

	int getRetryCount();

	Hashtable<String, String> getHeaders();

	NetType getNetType();

	boolean isWifiOnly();

	boolean isSecureNetwork();

	int getBlockSize();

}

/*
 * Overrides the base download settings with this app's values: a retry delay of 1000, two retries,
 * a timeout of 800, no cache or resume, multi-threaded downloads and a User-Agent header. The
 * network type is read from NetworkHelper's string on every call, and the block size follows it,
 * dropping to a smaller size on 2G.
 */
package com.calrolio.android.framework.download;

import android.content.Context;

import com.calrolio.android.framework.download.core.DefaultDownloadConfig;
import com.calrolio.android.framework.download.core.NetType;
import com.calrolio.android.framework.http.HttpHelper;
import com.calrolio.android.framework.util.NetworkHelper;

import java.util.Hashtable;

public class AppDownloadConfig extends DefaultDownloadConfig {

	private Context context;

	public AppDownloadConfig(Context context) {
		this.context = context;
	}

	private boolean isG2Network() {
		return getNetType() == NetType.G2;
	}

	@Override
	public long getRetryDelay() {
		return 1000;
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
		return false;
	}

	@Override
	public int getTimeout() {
		return 800;
	}

	@Override
	public int getRetryCount() {
		return 2;
	}

	@Override
	public Hashtable<String, String> getHeaders() {
		// A new table is built on each call, so a caller that changes the returned table does not
		// affect later calls.
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("User-Agent", HttpHelper.getPlatform() + "/downloader_14.07.17");
		return h;
	}

	@Override
	public NetType getNetType() {
		// The match is case-sensitive: only "wifi", "3G" and "2G" map to a type, and any other
		// string, including "4G" or null, falls through to UNKNOWN.
		String netType = NetworkHelper.getNetworkType();
		if ("wifi".equals(netType)) {
			return NetType.WIFI;
		}
		if ("3G".equals(netType)) {
			return NetType.G3;
		}
		if ("2G".equals(netType)) {
			return NetType.G2;
		}
		return NetType.UNKNOWN;
	}

	@Override
	public boolean isWifiOnly() {
		return "wifi".equals(NetworkHelper.getNetworkType());
	}

	@Override
	public boolean isSecureNetwork() {
		return "wifi".equals(NetworkHelper.getNetworkType());
	}

	@Override
	public int getBlockSize() {
		// For example, on 2G this returns 8 * 1024 = 8192, while every other type, UNKNOWN
		// included, returns 32768.
		if (isG2Network()) {
			return 8 * 1024;
		}
		return 32 * 1024;
	}

}

/*
 * A package-private holder for one download's downloaded amount, total and integer state, kept as
 * plain fields with no synchronization or range checks.
 */
package com.calrolio.android.framework.download.core;

class DownloadProgress {

	private long downloaded;

	private long total;

	private int state;

	public long getDownloaded() {
		return downloaded;
	}

	public long getTotal() {
		return total;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setDownloaded(long downloaded) {
		this.downloaded = downloaded;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public void setSpeed(long speed) {
	}

}

/*
 * Lets a client react to shutdown: the service's onDestroy calls killProcess after stopping all
 * tasks.
 */
package com.calrolio.android.framework.download;

public interface DownloadCallback {

	void killProcess();

}

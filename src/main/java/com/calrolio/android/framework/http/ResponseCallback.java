package com.calrolio.android.framework.http;

/**
 * Receives the whole body of a call that HttpHelper.execute finished with a 2xx status. It runs
 * on the thread that made the call.
 */
public interface ResponseCallback {

	void onResponse(byte[] response);

}

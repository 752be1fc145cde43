/*
 * Wraps the source in an anonymous HttpRequest, and each of its getters calls the source's
 * matching method whenever HttpHelper asks for that value.
 */
package com.calrolio.android.framework.net;

import com.calrolio.android.framework.http.HttpHelper;
import com.calrolio.android.framework.http.HttpRequest;
import com.calrolio.android.framework.http.RequestSource;
import com.calrolio.android.framework.http.ResponseCallback;
import com.calrolio.android.framework.log.ErrorLogException;

import java.util.Hashtable;

import okhttp3.RequestBody;

/**
 * Sends a RequestSource through HttpHelper. The call blocks, and the callback runs on the calling
 * thread before dispatch returns.
 */
public class RequestDispatcher {

	public static void dispatch(final RequestSource source, ResponseCallback callback) throws ErrorLogException {
		HttpHelper.execute(new HttpRequest() {
			@Override
			public String getUrl() {
				// The full request address is sent here, not the base address from getUrl().
				return source.getRequestUrl();
			}

			@Override
			public int getMethod() {
				// Per RequestSource, 1 means GET, and any other value means POST with the body
				// below.
				return source.getRequestType();
			}

			@Override
			public RequestBody getBody() {
				return source.getRequestBody();
			}

			@Override
			public Hashtable<String, String> getHeaders() {
				return source.getHeaders();
			}

			@Override
			public Hashtable<String, String> getTimeouts() {
				// This wrapper gives no per-request timeouts and no tag.
				return null;
			}

			@Override
			public String getTag() {
				return null;
			}
		}, callback);
	}
}

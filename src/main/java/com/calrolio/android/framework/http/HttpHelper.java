/*
 * Makes blocking HTTP calls with OkHttp from an HttpRequest. Each call builds its own client with
 * the request's timeouts, builds a GET or POST with default and caller headers, and passes the
 * body of a successful response to the callback.
 */
package com.calrolio.android.framework.http;

import com.calrolio.android.framework.log.ErrorLogException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {

	/**
	 * Blocks the calling thread. The callback gets the whole body only for 2xx responses; any
	 * other status becomes an ErrorLogException.
	 */
	public static void execute(HttpRequest request, ResponseCallback callback) throws ErrorLogException {
		// A new client is built for every call, so requests share no connection pool or settings.
		OkHttpClient client = buildClient(request);
		try {
			Request req = buildRequest(request);
			Response response = client.newCall(req).execute();
			if (response.isSuccessful()) {
				if (callback != null) {
					callback.onResponse(response.body().bytes());
				}
			} else {
				// Closing the failed response releases its connection before the exception is
				// thrown.
				response.close();
				throw ErrorLogException.httpError(response.code());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static Request buildRequest(HttpRequest httpReq) {
		Request.Builder builder = new Request.Builder();
		String url = httpReq.getUrl();
		// Method 1 means GET; any other value sends a POST with the request body.
		if (httpReq.getMethod() == 1) {// GET
			builder.url(url).get();
		} else {
			RequestBody body = httpReq.getBody();
			builder.url(url).post(body);
		}
		builder.header("Connection", "Keep-Alive");
		// header() replaces any earlier value, but the loop below uses addHeader, so a caller's
		// User-Agent is added alongside this default instead of replacing it.
		builder.header("User-Agent", getPlatform());

		Hashtable<String, String> headers = httpReq.getHeaders();
		if (headers != null && headers.size() > 0) {
			for (String key : headers.keySet()) {
				String value = headers.get(key);
				builder.addHeader(key, value);
			}
		}

		return builder.build();
	}

	private static OkHttpClient buildClient(HttpRequest httpReq) {
		long connTimeout = 30;
		long socketTimeout = 30;
		// Values are strings holding seconds; for example, {"conn-timeout": "10"} gives a 10 s
		// connect timeout and keeps 30 s for read and write. A value that is not a number throws
		// NumberFormatException.
		Hashtable<String, String> httpTimeout = httpReq.getTimeouts();
		if (httpTimeout != null) {
			if (httpTimeout.containsKey("conn-timeout")) {
				connTimeout = Long.parseLong(httpTimeout.get("conn-timeout"));
			}
			if (httpTimeout.containsKey("socket-timeout")) {
				socketTimeout = Long.parseLong(httpTimeout.get("socket-timeout"));
			}
		}
		OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(connTimeout, TimeUnit.SECONDS).readTimeout(socketTimeout, TimeUnit.SECONDS)
				.writeTimeout(socketTimeout, TimeUnit.SECONDS);
		return builder.build();
	}

	public static String getPlatform() {
		return "Android";
	}

}

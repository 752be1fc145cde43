/*
 * Describes one call for HttpHelper: the URL, a method code where 1 means GET, the body, headers
 * and string timeouts.
 */
package com.calrolio.android.framework.http;

import java.util.Hashtable;

import okhttp3.RequestBody;

public interface HttpRequest {

	String getUrl();
	int getMethod();
	RequestBody getBody();
	Hashtable<String, String> getHeaders();
	Hashtable<String, String> getTimeouts();
	String getTag();

}

package com.calrolio.android.framework.http;

import java.util.Hashtable;

import okhttp3.RequestBody;

/**
 * One API call as RequestDispatcher sends it. getRequestType() returning 1 means GET; any other
 * value sends getRequestBody() as POST. getRequestUrl() is the full address, getUrl() its base.
 */
public interface RequestSource {

	String getUrl();
	String getRequestUrl();
	int getRequestType();
	Hashtable<String, String> getHeaders();
	RequestBody getRequestBody();
	Hashtable<String, String> getParams();

}

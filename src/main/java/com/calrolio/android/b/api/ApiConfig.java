/*
 * Builds the API address from a host chosen by the mutable static isOnline flag, where true
 * selects the live host and false the test host.
 */
package com.calrolio.android.b.api;

/**
 * Description: 接口API配置
 */
public class ApiConfig {
	public static boolean isOnline = true;

	public static String getApiUrl() {
		return "https://" + getHost() + "/api.php?";
	}

	public static String getHost() {
		return isOnline ? "api.gamehub.example" : "apitest.gamehub.example";
	}
}

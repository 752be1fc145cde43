package com.calrolio.android.data.api;

public class ApiConfig {
    // Selects the production server; the test server otherwise.
    public static boolean release = true;

    public static String getHost() {
        return release ? "api.example" : "api-test.example";
    }

    public static String getApiUrl() {
        return "http://" + getHost() + "/api.php?";
    }
}

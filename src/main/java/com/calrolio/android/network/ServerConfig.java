/*
 * Picks the API host from a stored environment code and builds the URL that every request class
 * posts to. The static block restores the saved code when the class loads. setEnvironment switches
 * the host and saves the code back, so the choice survives restarts.
 */
package com.calrolio.android.network;

import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.framework.event.ToastUtils;

public class ServerConfig {

    private static final int ENV_OFFICIAL = 0;

    private static final int ENV_TEST_BOX = 1;

    private static final String HOST_OFFICIAL = "api.example";
    private static final String HOST_TEST_BOX = "api-test.example";
    private static String host = HOST_OFFICIAL;

    static {
        int environment = AppPrefs.getInstance().getServerHostType();
        // A negative stored value, for example -1, selects the official host and is then
        // overwritten with 0.
        if (environment >= 0) {
            setEnvironment(environment);
        } else {
            setEnvironment(ENV_OFFICIAL);
        }
    }

    /**
     * An unknown code, for example 5, keeps the current host but is still stored and returned by
     * getEnvironment.
     */
    public static void setEnvironment(int environment) {
        switch (environment) {
            case ENV_OFFICIAL:
                host = HOST_OFFICIAL;
                break;

            case ENV_TEST_BOX:
                host = HOST_TEST_BOX;
                // The toast also appears at class load whenever the test code was saved earlier.
                ToastUtils.show("当前使用测试环境");
                break;
        }
        AppPrefs.getInstance().setServerHostType(environment);
    }

    public static int getEnvironment() {
        return AppPrefs.getInstance().getServerHostType();
    }

    /**
     * The system property "calrolio.server", a base such as "http://127.0.0.1:8080", replaces the
     * scheme and host chosen above; without it the chosen host is used.
     */
    public static String getApiUrl() {
        String server = System.getProperty("calrolio.server");
        if (server != null) {
            return server + "/api.php?";
        }
        return "https://" + host + "/api.php?";
    }
}

/*
 * Chooses the API host. A static block applies the saved host type once, when the class loads.
 * setEnvironment switches the host and saves the choice, and getApiUrl builds the base URL from
 * the current host.
 */
package com.calrolio.android.server;

import com.calrolio.android.common.helper.AppPreferences;
import com.calrolio.android.framework.utils.ToastUtils;

/**
 * 服务器地址配置类
 *
 */
public class ServerConfig {
    private static String host = "api.gamehub.example";

    static {
        int type = AppPreferences.getInstance().getServerHostType();
        // A negative saved type falls back to environment 0.
        if (type >= 0) {
            setEnvironment(type);
        } else {
            setEnvironment(0);
        }
    }

    /**
     * 设置环境
     *
     * @param environment 环境类型
     */
    public static void setEnvironment(int environment) {
        // Values other than 0 and 1 leave host unchanged but are still saved, so getEnvironment
        // can return a type that does not match the host in use.
        if (environment == 0) {
            host = "api.gamehub.example";
        } else if (environment == 1) {
            host = "apitest.gamehub.example";
            ToastUtils.show("当前使用测试环境");
        }
        AppPreferences.getInstance().setServerHostType(environment);
    }

    public static int getEnvironment() {
        return AppPreferences.getInstance().getServerHostType();
    }

    /**
     * 获取API地址
     *
     * @return
     */
    public static String getApiUrl() {
        return "https://" + host + "/api.php?";
    }
}

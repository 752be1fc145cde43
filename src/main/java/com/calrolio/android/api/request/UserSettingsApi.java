/*
 * Downloads user settings. requestUserSettings sends a table holding only a command code to the
 * shared API URL. onDataReceived passes the raw reply string, unparsed, to AppConfig.saveSettings
 * instead of keeping it here.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 用户设置
 */
public class UserSettingsApi extends ApiResponseHandler {

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        // Empty or non-matching replies leave the stored settings as they were, and the method
        // returns true either way.
        if (cmd == 10002 && !TextUtils.isEmpty(data)) {
            //保存用户设置
            AppConfig.saveSettings(data, true);
            setLoading(true);
        }
        return true;
    }

    public UserSettingsApi requestUserSettings() {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10002);
        array.add(p);
        executeRequest(new UserSettingsRequest(), array);
        return this;
    }

    class UserSettingsRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

/*
 * Reports one app's package name, display name and version to the server. reportSpeedApp copies
 * those fields into a table with a command code and sends it to the shared API URL. onDataReceived
 * keeps no reply data and only calls setLoading(true) when a matching non-empty reply arrives.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.data.entity.SpeedAppInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 上报加速应用信息
 */
public class SpeedAppApi extends ApiResponseHandler {
    public SpeedAppApi reportSpeedApp(SpeedAppInfo speedAppInfo) {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10081);
        // A null speedAppInfo still sends a request that carries only the command code. Null
        // string fields become empty strings because Hashtable rejects null values. verCode is put
        // without that check.
        if (speedAppInfo != null) {
            p.put("packageName", speedAppInfo.getPackageName() == null ? "" : speedAppInfo.getPackageName());
            p.put("name", speedAppInfo.getAppName() == null ? "" : speedAppInfo.getAppName());
            p.put("verCode", speedAppInfo.getVersionCode());
            p.put("verName", speedAppInfo.getVersionName() == null ? "" : speedAppInfo.getVersionName());
        }
        array.add(p);
        executeRequest(new SpeedAppRequest(), array);
        return this;
    }

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        if (cmd == 10081 && !TextUtils.isEmpty(data)) {
            setLoading(true);
        }
        return true;
    }

    class SpeedAppRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

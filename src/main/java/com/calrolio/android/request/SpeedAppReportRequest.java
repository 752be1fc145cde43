/*
 * Reports one app's package name, name and version with command 10081. Null strings from the
 * SpeedAppInfo are sent as empty strings. The request is marked successful only when the response
 * body is non-empty.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.SpeedAppInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class SpeedAppReportRequest extends CommandResponseTask {
    /**
     * 上报加速应用信息
     */
    public SpeedAppReportRequest reportSpeedApp(SpeedAppInfo info) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10081);
        // With a null info, the map carries cmd alone. Each string getter is null-checked because
        // Hashtable.put throws on null, while getVersionCode is put unchecked.
        if (info != null) {
            param.put("packageName", info.getPackageName() == null ? "" : info.getPackageName());
            param.put("name", info.getName() == null ? "" : info.getName());
            param.put("verCode", info.getVersionCode());
            param.put("verName", info.getVersionName() == null ? "" : info.getVersionName());
        }
        paramList.add(param);
        runTask(new SpeedAppReportRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10081 && !TextUtils.isEmpty(content)) {
            setSuccess(true);
        }
        return true;
    }

    class SpeedAppReportRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

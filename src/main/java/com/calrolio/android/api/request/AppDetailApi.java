/*
 * Fetches details for one app. requestAppDetail builds a single parameter table with a command
 * code and the md5 key, then sends it through the inherited executeRequest to the shared API URL.
 * onDataReceived later parses the reply carrying the same code into appInfo, which getAppInfo
 * returns. The request and the reply check use the same code, so both must change together.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * App详情
 */
public class AppDetailApi extends ApiResponseHandler {

    //region 请求数据

    private AppInfo appInfo;

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        // Replies with another code or an empty body leave appInfo as it was, and the method still
        // returns true.
        if (cmd == 10080 && !TextUtils.isEmpty(data)) {
            setAppInfo(AppInfo.parse(data));
            setLoading(true);
        }
        return true;
    }

    public AppDetailApi requestAppDetail(String md5) {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10080);
        p.put("md5", md5);
        array.add(p);
        executeRequest(new AppDetailRequest(), array);
        return this;
    }

    class AppDetailRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }

    //endregion

    //region 属性

    public AppInfo getAppInfo() {
        return appInfo;
    }

    //endregion

}

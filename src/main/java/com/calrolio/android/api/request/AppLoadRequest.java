/*
 * Fetches the details of one app with command 10071 and keeps the parsed result for later reading.
 * loadApp sends a single parameter map to the URL from ApiConfig, and onSuccess turns a non-empty
 * response body into an AppInfo and marks the request finished. getApp stays null until that
 * happens.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.AppInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class AppLoadRequest extends ArrayResponseHandler {

    private AppInfo app;

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        // An empty body or any other event code leaves app unset and the request unfinished, yet
        // the method still returns true.
        if (event == 10071 && !TextUtils.isEmpty(data)) {
            setApp(AppInfo.parse(data));
            setFinished(true);
        }
        return true;
    }

    public void setApp(AppInfo app) {
        this.app = app;
    }

    public AppInfo getApp() {
        return app;
    }

    public AppLoadRequest loadApp(String id) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10071);
        params.put("id", id);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

}

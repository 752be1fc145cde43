/*
 * Reports tracking events. trackEvent only posts a report through ReportRequest on a background
 * AsyncTask. trackAppEvent passes the event with the app's id and name to a call on the top
 * activity and, only for "download_start", also posts a separate report carrying the app id.
 */
package com.calrolio.android.common.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calrolio.android.data.api.request.ReportRequest;
import com.calrolio.android.framework.app.ActivityStack;

import java.util.HashMap;

public class AnalyticsHelper {

    /**
     * Each call creates and starts a new AsyncTask; the caller neither waits for it nor gets a
     * result.
     */
    private static void reportAsync(final int type,final int subType,final String content) {
        new AsyncTask<Void,Void,Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                ReportRequest request = new ReportRequest();
                // A null content is sent as an empty string.
                request.reportItem(type,subType,content==null?"":content);
                return null;
            }
        }.execute();
    }

    public static void trackEvent(String event) {
        reportAsync(1, 2, event);
    }

    //包含报道数据服务
    public static void trackAppEvent(String event,String appId,String appName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId",appId);
        map.put("appName",appName);
        com.b.a.b_2.a(ActivityStack.getInstance().getTopActivity(), event, map);
        if (TextUtils.equals(event,"download_start")) {
            //上报后台app下载量
            reportAsync(1, 1, appId);
        }
    }
}

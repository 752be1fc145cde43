/*
 * Sends analytics events to Umeng and, for some actions, an item-action report to the backend on a
 * background task.
 */
package com.calrolio.android.common.helper;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.request.ItemActionRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 事件上报
 */
public class EventReporter {

    /**
     * 页面事件上报
     */
    public static void trackEvent(String eventId,
                                  String appId,
                                  String appName,
                                  String ext) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appName", appName);
        map.put("ext", ext);
        MobclickAgent.onEvent(ActivityStack.getInstance().getTopActivity(), eventId, map);

        // Only the download_start event also reaches the backend, as category 1, action 1;
        // reportAppAction sends action 2.
        if (TextUtils.equals(eventId, "download_start")) {
            sendReport(1, 1, appId);
        }
    }

    /**
     * 功能上报
     */
    public static void reportAppAction(String appId) {
        sendReport(1, 2, appId);
    }

    /**
     * 发送后台上报
     */
    private static void sendReport(final int category, final int action, final String value) {
        // The request result is ignored, and a null value is sent as an empty string.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                ItemActionRequest request = new ItemActionRequest();
                request.performItemAction(category, action, value == null ? "" : value);
                return null;
            }
        }.execute();
    }

}

/*
 * Sends a report about a target as command 10062, with the target kind, target id, report type and
 * text in one map. The request is marked finished when that command succeeds, and the response
 * body is not read.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReportSendRequest extends ArrayResponseHandler {

    /**
     * Both values are public and not final, so any code can change them for all callers; neither
     * is read in this class.
     */
    public static int typeA = 2;
    public static int typeB = 3;

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    public ReportSendRequest sendReport(int target, String id, int type, String content) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10062);
        params.put("target", target);
        params.put("targetId", id);
        params.put("type", type);
        params.put("content", content);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        if (event == 10062) {
            setFinished(true);
        }
        return true;
    }

}

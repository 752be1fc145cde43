/*
 * Reports an item by sending command 10026 with the caller's type, item and id values, and marks
 * success when that command's response arrives, whatever its body.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReportRequest extends JsonResponseHandler {

    public ReportRequest reportItem(int type, int item, String id) {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> comment = new Hashtable<String, Object>();
        // type and item are autoboxed to Integer; id must be non-null because Hashtable rejects
        // null values.
        comment.put("type", type);
        comment.put("item", item);
        comment.put("id", id);
        comment.put("cmd", 10026);
        reqTable.add(comment);
        sendRequest(new ReportHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        if (cmd == 10026) {
            setSuccess(true);
        }
        return true;
    }

    /**
     * Sends to ApiConfig.getApiUrl(), like the other requests in this package.
     */
    class ReportHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

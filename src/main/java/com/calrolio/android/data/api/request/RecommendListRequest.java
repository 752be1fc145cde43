/*
 * Loads a list of AppItem through command 10033 with no parameters, parsing non-empty response
 * data with AppItem.parseList into list and marking success.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.AppItem;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class RecommendListRequest extends JsonResponseHandler {

    private List<AppItem> list;

    public RecommendListRequest load() {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> recommend = new Hashtable<String, Object>();
        recommend.put("cmd", 10033);
        reqTable.add(recommend);
        sendRequest(new RecommendListHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // Empty data leaves list as it was (null on a new instance) and success is not set.
        if (cmd == 10033 && !TextUtils.isEmpty(data)) {
            setList(AppItem.parseList(data));
            setSuccess(true);
        }
        // Returns true for every command, matched or not.
        return true;
    }

    public List<AppItem> getList() {
        return list;
    }

    public void setList(List<AppItem> list) {
        this.list = list;
    }

    /**
     * Targets ApiConfig.getApiUrl(), whose host depends on ApiConfig.release.
     */
    class RecommendListHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

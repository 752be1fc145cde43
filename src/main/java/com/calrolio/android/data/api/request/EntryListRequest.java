/*
 * Sends command 10034 alone and, when its response data is non-empty, parses it with
 * GameTag.parseList into the entries list and marks the request successful. An empty response does
 * not call setSuccess and leaves entries as it was, which is null on a new instance.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.GameTag;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EntryListRequest extends JsonResponseHandler {

    private List<GameTag> entries;

    public EntryListRequest load() {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        // This local map shadows the entries field and holds only the request parameters.
        Hashtable<String, Object> entries = new Hashtable<String, Object>();
        entries.put("cmd", 10034);
        reqTable.add(entries);
        sendRequest(new EntryListHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        if (cmd == 10034 && !TextUtils.isEmpty(data)) {
            setEntries(GameTag.parseList(data));
            setSuccess(true);
        }
        return true;
    }

    public List<GameTag> getEntries() {
        return entries;
    }

    public void setEntries(List<GameTag> entries) {
        this.entries = entries;
    }

    /**
     * Routes the request to ApiConfig.getApiUrl().
     */
    class EntryListHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

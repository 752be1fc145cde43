/*
 * Base for paged list requests. Subclasses put extra parameters, may queue other commands with
 * addRequest, and then call load. load records the paged command and item class, fills the params
 * map and sends every queued map as one batch. A non-empty response to the recorded command is
 * parsed by ListResult.parse into the stored result and marks success, while every other response
 * goes to the onKickedOut hook. An error on the recorded command stores its data as the message
 * and returns false; errors on other commands return true.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.ListResult;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class PagedRequest<M> extends JsonResponseHandler {

    private ArrayList<Hashtable<String, Object>> requests = new ArrayList<Hashtable<String, Object>>();
    private Hashtable<String, Object> params = new Hashtable<String, Object>();
    private int cmd;
    private Class dataClass;
    private ListResult<M> listener;

    public PagedRequest load(int cmd, int page, String lastId, int pageSize, Class dataClass) {
        this.cmd = cmd;
        this.dataClass = dataClass;
        params.put("cmd", cmd);
        params.put("page", page);
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);

        requests.add(params);
        sendRequest(new PagedHostTask(), requests);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // For example, in SearchRequest, command 10032 with data parses into AppItem entries,
        // while 10032 with empty data also falls through to onKickedOut.
        if (cmd == this.cmd && !TextUtils.isEmpty(data)) {
            setListener(ListResult.parse(data, dataClass));
            setSuccess(true);
        } else {
            onKickedOut(cmd, data);
        }
        return true;
    }

    // Handles responses to the other commands sent along with the paged one.
    protected void onKickedOut(int cmd, String data) {

    }

    @Override
    protected boolean onItemError(int cmd, String data) {
        if (cmd == this.cmd) {
            setMessage(data);
            setSuccess(false);
            return false;
        }
        return true;
    }

    public ListResult<M> getListener() {
        return listener;
    }

    public void setListener(ListResult<M> listener) {
        this.listener = listener;
    }

    protected void putParam(String key, Object value) {
        params.put(key, value);
    }

    protected void addRequest(Hashtable<String, Object> request) {
        requests.add(request);
    }

    class PagedHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

/*
 * Base for list requests that fetch one page of typed entities with a single signed command. A
 * subclass first stores its filters with putParam and then calls requestPage, which adds the
 * paging keys to the same map, queues it and starts the task. The response for the stored cmd is
 * parsed into a PageResult of entityClass. Other responses go to the handleLogout hook, and an
 * error for cmd sets the message and clears success.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.PageResult;

import java.util.ArrayList;
import java.util.Hashtable;

public class PagedRequest<M> extends CommandResponseTask {
    private int cmd;
    private PageResult<M> result;
    private Class entityClass;
    /**
     * Shared by putParam and requestPage, so filters put before requestPage travel in the same
     * request.
     */
    private Hashtable<String, Object> params = new Hashtable<>();

    public PagedRequest requestPage(int cmd, int page, String lastCur, int pageSize, Class entityClass) {
        this.cmd = cmd;
        this.entityClass = entityClass;
        params.put("cmd", this.cmd);
        params.put("page", page);
        params.put("lastId", lastCur);
        params.put("pageSize", pageSize);
        paramList.add(params);
        runTask(new PagedRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == cmd && !TextUtils.isEmpty(content)) {
            setResult(PageResult.<M>parse(content, entityClass));
            setSuccess(true);
        } else {
            // Reached both for other command numbers and for an empty body on cmd. The base hook
            // does nothing.
            handleLogout(startId, content);
        }
        return true;
    }

    protected void handleLogout(int startId, String content) {
    }

    public PageResult<M> getResult() {
        return result;
    }

    protected void putParam(String name, Object value) {
        params.put(name, value);
    }

    protected void addParams(Hashtable<String, Object> params) {
        paramList.add(params);
    }

    @Override
    protected boolean handleError(int startId, String errorInfo) {
        if (startId == cmd) {
            setMessage(errorInfo);
            setSuccess(false);
            return false;
        }
        return true;
    }

    public void setResult(PageResult<M> result) {
        this.result = result;
    }

    private ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();

    class PagedRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

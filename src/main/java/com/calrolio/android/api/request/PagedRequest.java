/*
 * Base for paged list requests. Subclasses store extra parameters with putParam and may queue
 * other commands with addRequest, then call loadPage, which appends the page command and sends the
 * whole queue at once. The page response is parsed into a PageResult of the entity class. Every
 * other cmd code, and an empty page payload, goes to the handleSessionExpired hook.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class PagedRequest<M> extends ApiResponseHandler {
  /**
   * Commands sent together by loadPage; params, the page command, is appended as its last entry.
   */
  private ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
  private Hashtable<String, Object> params = new Hashtable<>();
  private PageResult<M> result;
  private int cmdCode;
  private Class entityClass;

  public PagedRequest loadPage(int cmd, int page, String sortField, int pageSize, Class entityClass) {
    this.cmdCode = cmd;
    this.entityClass = entityClass;

    params.put("cmd", cmd);
    params.put("page", page);
    // sortField is sent under the key lastId.
    params.put("lastId", sortField);
    params.put("pageSize", pageSize);

    requests.add(params);

    executeRequest(new Request(), requests);
    return this;
  }

  /**
   * For an error code on the page command, the message is stored, loading is set to false and
   * false is returned. Errors for any other queued command return true.
   */
  @Override protected boolean onOtherCode(int cmd, String msg) {
    if (cmd == cmdCode) {
      setMessage(msg);
      setLoading(false);
      return false;
    }
    return true;
  }

  class Request extends BaseRequest {

    @Override public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }

  protected void addRequest(Hashtable<String, Object> request) {
    requests.add(request);
  }

  protected void handleSessionExpired(int cmd, String gsonString) {
    // for subclasses
  }

  protected void putParam(String key, Object value) {
    params.put(key, value);
  }

  public void setResult(PageResult<M> result) {
    this.result = result;
  }
  

  public PageResult<M> getResult() {
    return result;
  }

  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if (cmd == cmdCode && !TextUtils.isEmpty(gsonString)) {
      setResult(PageResult.parse(gsonString, entityClass));
      setLoading(true);
    } else {
      handleSessionExpired(cmd, gsonString);
    }

    return true;
  }
}

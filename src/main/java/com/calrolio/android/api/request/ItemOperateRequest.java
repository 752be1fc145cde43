/*
 * Performs an action on an item through command 10026, described by a type, an item code and an
 * id. The reply body is ignored, and the matching cmd code sets loading to true.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ItemOperateRequest extends ApiResponseHandler {
  /**
   * type and item are sent as Integers. A null id throws NullPointerException from Hashtable.put.
   */
  public ItemOperateRequest operateItem(int type, int item, String id) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("type", type);
    cmd.put("item", item);
    cmd.put("id", id);
    cmd.put("cmd", 10026);
    params.add(cmd);

    executeRequest(new Request(), params);
    return this;
  }

  class Request extends BaseRequest {

    @Override public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }

  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if (cmd == 10026) {
      setLoading(true);
    }

    return true;
  }
}

/*
 * Deletes an item by id through command 10024. Completion is flagged only when that cmd code comes
 * back, and the response body is not parsed.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class DeleteRequest extends ApiResponseHandler {
  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if (cmd == 10024) {
      setLoading(true);
    }

    return true;
  }

  /**
   * Key order in the Hashtable does not matter. A null id throws NullPointerException from
   * Hashtable.put.
   */
  public DeleteRequest deleteById(String id) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("id", id);
    cmd.put("cmd", 10024);
    params.add(cmd);

    executeRequest(new Request(), params);
    return this;
  }

  class Request extends BaseRequest {

    @Override public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }
}

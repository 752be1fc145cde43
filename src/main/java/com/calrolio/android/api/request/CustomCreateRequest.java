/*
 * Creates a custom entry by sending the title and content of a CustomInfo under command 10019. The
 * reply body is ignored, and only the cmd code triggers setLoading(true).
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.data.entity.CustomInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class CustomCreateRequest extends ApiResponseHandler {
  /**
   * Only the title and content are copied from info; no other CustomInfo field is sent. A null
   * info, or a null title or content, throws before the request is made.
   */
  public CustomCreateRequest createCustom(CustomInfo info) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10019);
    cmd.put("title", info.getTitle());
    cmd.put("content", info.getContent());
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
    if (cmd == 10019) {
      setLoading(true);
    }

    return true;
  }
}

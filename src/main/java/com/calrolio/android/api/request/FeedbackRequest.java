/*
 * Sends feedback text and contact details as command 10054. Only the matching cmd code in the
 * reply sets loading to true, and the payload is ignored.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class FeedbackRequest extends ApiResponseHandler {
  /**
   * contactInfo is sent under the key contact. Both strings must be non-null, because Hashtable
   * rejects null values.
   */
  public FeedbackRequest sendFeedback(String content, String contactInfo) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10054);
    cmd.put("content", content);
    cmd.put("contact", contactInfo);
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
    if (cmd == 10054) {
      setLoading(true);
    }
    return true;
  }
}

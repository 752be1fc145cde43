/*
 * Files a report about a target via command 10062 with a report type and text. Loading is marked
 * done when the matching cmd code returns, and the body is not read.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReportRequest extends ApiResponseHandler {
  /**
   * Values for sendReport's type argument.
   */
  public static int TYPE_COMPLAINT = 2;
  public static int TYPE_FEEDBACK = 3;

  /**
   * target and type are sent as Integers. targetId and content must be non-null, because Hashtable
   * rejects null values.
   */
  public ReportRequest sendReport(int target, String targetId, int type, String content) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10062);
    cmd.put("target", target);
    cmd.put("targetId", targetId);
    cmd.put("type", type);
    cmd.put("content", content);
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
    if (cmd == 10062) {
      setLoading(true);
    }

    return true;
  }
}

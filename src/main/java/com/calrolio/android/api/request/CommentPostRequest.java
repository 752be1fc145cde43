/*
 * Posts a comment via command 10060 with a target type, a target id and the text. The response
 * body is not read; only the matching cmd code sets loading to true.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class CommentPostRequest extends ApiResponseHandler {
  /**
   * Target type value for an app, passed as sendComment's target argument.
   */
  public static int TARGET_APP = 1;

  /**
   * All four values go into one Hashtable, so a null content or targetId throws
   * NullPointerException before sending.
   */
  public CommentPostRequest sendComment(String content, int target, String targetId) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10060);
    cmd.put("target", target);
    cmd.put("targetId", targetId);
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
    if (cmd == 10060) {
      setLoading(true);
    }
    return true;
  }
}

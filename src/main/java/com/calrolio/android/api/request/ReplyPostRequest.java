/*
 * Posts a reply under a comment through command 10061. The request carries the target, the comment
 * id, the id of the reply being answered and the text. Only the cmd code of the response is
 * checked.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReplyPostRequest extends ApiResponseHandler {
  /**
   * Target type value for an app, passed as sendReply's target argument.
   */
  public static int TARGET_APP = 1;

  /**
   * Every string argument, toReplyId included, must be non-null, because Hashtable rejects null
   * values.
   */
  public ReplyPostRequest sendReply(String content, int target, String targetId, String commentId, String toReplyId) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10061);
    cmd.put("target", target);
    cmd.put("targetId", targetId);
    cmd.put("commentId", commentId);
    cmd.put("toReplyId", toReplyId);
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
    if (cmd == 10061) {
      setLoading(true);
    }

    return true;
  }
}

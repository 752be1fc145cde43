/*
 * Reports a finished task with command 10052 and reads a reply object holding a tip text and
 * updated user data. The tip is kept for getAwardTips, and the user is stored in UserSession.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class TaskCompleteRequest extends ApiResponseHandler {
  private String awardTips;

  public TaskCompleteRequest completeTask(String taskId) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10052);
    cmd.put("taskId", taskId);
    params.add(cmd);

    executeRequest(new Request(), params);
    return this;
  }

  /**
   * setLoading(true) runs after the try block, so a malformed payload still marks loading done. If
   * the JSONObject constructor throws, awardTips and the session user keep their old values.
   * optString yields an empty string for missing keys.
   */
  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if (cmd == 10052) {
      if (!TextUtils.isEmpty(gsonString)) {
        try {
          JSONObject object = new JSONObject(gsonString);
          setAwardTips(object.optString("awardTips"));

          UserInfo userInfo = UserInfo.parse(object.optString("userInfo"));
          UserSession.setUserInfo(userInfo);
        } catch (Exception e) {
          e.printStackTrace();
        }
        setLoading(true);
      }
    }
    return true;
  }

  public void setAwardTips(String awardTips) {
    this.awardTips = awardTips;
  }

  public String getAwardTips() {
    return awardTips;
  }

  class Request extends BaseRequest {

    @Override public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }

}

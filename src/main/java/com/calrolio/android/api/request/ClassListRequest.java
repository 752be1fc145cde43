/*
 * Loads the class list with a single command, 10016, that carries no other parameters. The parsed
 * ClassInfo list is kept for getClasses, which returns null until a non-empty response arrives.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.data.entity.ClassInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ClassListRequest extends ApiResponseHandler {
  private List<ClassInfo> classes;

  /**
   * Only cmd 10016 with a non-empty payload replaces the list and calls setLoading(true). Anything
   * else is ignored, but the method still returns true.
   */
  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if (cmd == 10016) {
      if (!TextUtils.isEmpty(gsonString)) {
        setClasses(ClassInfo.fromJson3(gsonString));
        setLoading(true);
      }
    }
    return true;
  }

  public void setClasses(List<ClassInfo> classes) {
    this.classes = classes;
  }

  public List<ClassInfo> getClasses() {
    return classes;
  }

  /**
   * Sends a single command carrying only its cmd code and returns this for chaining.
   */
  public ClassListRequest fetchClasses()  {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10016);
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

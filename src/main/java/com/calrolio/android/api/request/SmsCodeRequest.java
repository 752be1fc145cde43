/*
 * Asks the server for an SMS code to a phone number through command 10042. The type argument tells
 * registration apart from password reset, and only the cmd code of the reply is checked.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class SmsCodeRequest extends ApiResponseHandler {
  /**
   * Values for requestSmsCode's type argument.
   */
  public static int TYPE_REGISTER = 1;
  public static int TYPE_RESET_PASSWORD = 2;

  /**
   * type is sent as an Integer. A null phone throws NullPointerException from Hashtable.put.
   */
  public SmsCodeRequest requestSmsCode(String phone, int type) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10042);
    cmd.put("type", type);
    cmd.put("phone", phone);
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
    if(cmd == 10042) {
      setLoading(true);
    }

    return true;
  }
}

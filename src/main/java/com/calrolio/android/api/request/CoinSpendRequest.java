/*
 * Spends coins through command 10053. When the server answers with user data, the parsed UserInfo
 * replaces the one stored in UserSession.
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

public class CoinSpendRequest extends ApiResponseHandler {
  /**
   * coinNum is sent as an Integer under the key coinNum, and its value is not checked here.
   */
  public CoinSpendRequest spendCoins(int coinNum) {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10053);
    cmd.put("coinNum", coinNum);
    params.add(cmd);

    executeRequest(new Request(), params);
    return this;
  }

  class Request extends BaseRequest {

    @Override public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }

  /**
   * An empty payload leaves UserSession untouched and loading unset. Other cmd codes are ignored.
   */
  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if (cmd == 10053) {
      if (!TextUtils.isEmpty(gsonString)) {
        // expected return data is just UserInfo
        UserInfo userinfo = UserInfo.parse(gsonString);
        UserSession.setUserInfo(userinfo);
        setLoading(true);
      }
    }
    return true;
  }
}

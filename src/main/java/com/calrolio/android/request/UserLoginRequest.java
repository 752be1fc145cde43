/*
 * Logs a user in: login sends command 10055 with the user id and token to the shared API URL. On
 * protocol 10055 with a non-empty body, handleSuccess parses a UserInfo, stores it and flags
 * success. getUserInfo returns that result, or null until a successful reply.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * [描述] 用户登录请求
 */
public class UserLoginRequest extends CommandResponseTask
{
  private UserInfo userInfo;
  
  public UserLoginRequest login(String userId, String token)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10055);
    // Both userId and token must be non-null, because Hashtable.put throws NullPointerException on
    // a null value before any request is made.
    data.put("uid", userId);
    data.put("token", token);
    dataList.add(data);
    SignedRequest signedRequest = new UserEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class UserEndpoint extends SignedRequest
  {
    @Override
    public String getUrl()
    {
      return ServerConfig.getApiUrl();
    }
  }
  
  @Override
  protected boolean handleSuccess(int protocol, String body)
  {
    switch (protocol) {
      case 10055:
        // An empty body leaves userInfo as before and success unset, even though the protocol
        // matched.
        if (!TextUtils.isEmpty(body)) {
          setUserInfo(UserInfo.parse(body));
          setSuccess(true);
        }
        break;
      
      default:
        break;
    }
    return true;
  }
  
  public UserInfo getUserInfo()
  {
    return userInfo;
  }
  
  public void setUserInfo(UserInfo userInfo)
  {
    this.userInfo = userInfo;
  }
}

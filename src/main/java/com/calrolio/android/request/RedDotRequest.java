/*
 * Fetches red-dot entries: fetchRedDots sends command 10064 with no parameters to the shared API
 * URL. On protocol 10064, handleSuccess stores RedDotInfo.parseList(body) and flags success.
 * getRedDotList returns the stored list, or null until a reply arrives.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.RedDotInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 *
 * [描述] 小红点请求
 */
public class RedDotRequest extends CommandResponseTask
{
  
  private List<RedDotInfo> redDotList;
  
  public void setRedDotList(List<RedDotInfo> redDotList)
  {
    this.redDotList = redDotList;
  }
  
  @Override
  protected boolean handleSuccess(int protocol, String body)
  {
    switch (protocol) {
    case 10064:
      // Unlike the other requests here, the body goes to parseList with no empty check, so how an
      // empty or null body is handled depends entirely on RedDotInfo.parseList.
      setRedDotList(RedDotInfo.parseList(body));
      setSuccess(true);
      break;
    
    default:
      break;
    }
    return true;
  }
  
  public List<RedDotInfo> getRedDotList()
  {
    return redDotList;
  }
  
  public RedDotRequest fetchRedDots()
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10064);
    dataList.add(data);
    SignedRequest signedRequest = new RedDotEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class RedDotEndpoint extends SignedRequest
  {
    @Override
    public String getUrl()
    {
      return ServerConfig.getApiUrl();
    }
  }
}

/*
 * Retrieves a GiftInfo by id: fetchGiftInfo sends command 10013 with the id to the shared API URL
 * via the inherited execute. On protocol 10013 with a non-empty body, handleSuccess parses a
 * GiftInfo, stores it and flags success. getGiftInfo returns null until such a reply arrives.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * [描述] 礼包详情请求
 */
public class GiftInfoRequest extends CommandResponseTask
{
  private GiftInfo giftInfo;
  
  public void setGiftInfo(GiftInfo giftInfo)
  {
    this.giftInfo = giftInfo;
  }
  
  @Override
  protected boolean handleSuccess(int protocol, String body)
  {
    switch (protocol) {
    case 10013:
      // An empty body leaves giftInfo unchanged and success unset.
      if (!TextUtils.isEmpty(body)) {
        GiftInfo info = GiftInfo.parse(body);
        setGiftInfo(info);
        setSuccess(true);
      }
      break;
    
    default:
      break;
    }
    return true;
  }
  
  public GiftInfoRequest fetchGiftInfo(String id)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    // Putting id before cmd has no effect, since Hashtable keeps no insertion order; a null id
    // throws NullPointerException.
    data.put("id", id);
    data.put("cmd", 10013);
    dataList.add(data);
    SignedRequest giftRequest = new GiftEndpoint();
    execute(giftRequest, dataList);
    return this;
  }
  
  public GiftInfo getGiftInfo()
  {
    return giftInfo;
  }
  
  class GiftEndpoint extends SignedRequest
  {
    @Override
    public String getUrl()
    {
      return ServerConfig.getApiUrl();
    }
  }
}

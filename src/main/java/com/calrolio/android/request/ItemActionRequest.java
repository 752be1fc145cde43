/*
 * Sends a store item action as command 10026, carrying the action type, the item id and the app id
 * in one entry to the shared API URL. handleSuccess flags success on protocol 10026 and reads
 * nothing from the body.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * [描述] 商店道具操作
 */
public class ItemActionRequest extends CommandResponseTask
{
  public ItemActionRequest performItemAction(int type, int itemID, String appId)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    // type and itemID are autoboxed to Integer, so only appId can be null, and a null appId makes
    // Hashtable.put throw NullPointerException.
    data.put("type", type);
    data.put("item", itemID);
    data.put("id", appId);
    data.put("cmd", 10026);
    dataList.add(data);
    SignedRequest signedRequest = new ItemEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class ItemEndpoint extends SignedRequest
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
    case 10026:
      setSuccess(true);
      break;
    
    default:
      break;
    }
    return true;
  }
}

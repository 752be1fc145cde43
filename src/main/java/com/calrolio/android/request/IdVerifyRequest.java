/*
 * Submits an ID number and a name for verification as command 10077 to the shared API URL. The
 * reply body is not read: handleSuccess only flags success on protocol 10077.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * [描述] 身份证验证
 */
public class IdVerifyRequest extends CommandResponseTask
{
  public IdVerifyRequest submitIdVerify(String idNum, String idName)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10077);
    // Neither value may be null, because Hashtable.put throws NullPointerException before execute
    // is reached.
    data.put("idNum", idNum);
    data.put("idName", idName);
    dataList.add(data);
    SignedRequest signedRequest = new IdVerifyEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class IdVerifyEndpoint extends SignedRequest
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
    case 10077:
      setSuccess(true);
      break;
    
    default:
      break;
    }
    return true;
  }
}

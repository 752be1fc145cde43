/*
 * Asks the server for a verification code for a phone number as command 10042, along with a
 * sub-type such as one of the two constants. handleSuccess flags success on protocol 10042 without
 * reading the body.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * [描述] 手机号验证
 */
public class PhoneVerifyRequest extends CommandResponseTask
{
  /**
   * These are sub-type values for requestVerifyCode, which sends its int under "type"; the method
   * does not check that one of these is used.
   */
  public static int SUB_TYPE_FIRST = 1;
  
  public static int SUB_TYPE_SECOND = 2;
  
  public PhoneVerifyRequest requestVerifyCode(String phone, int subType)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10042);
    data.put("type", subType);
    // A null phone makes Hashtable.put throw NullPointerException before the request is sent.
    data.put("phone", phone);
    dataList.add(data);
    SignedRequest signedRequest = new PhoneEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class PhoneEndpoint extends SignedRequest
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
    case 10042:
      setSuccess(true);
      break;
    
    default:
      break;
    }
    return true;
  }
}

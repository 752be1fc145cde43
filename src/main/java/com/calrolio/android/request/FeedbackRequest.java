/*
 * Sends user feedback: sendFeedback puts command 10054 together with the content and contact
 * strings into a single entry and passes it to execute with an endpoint on the shared API URL.
 * handleSuccess flags success for protocol 10054 without reading the body.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * [描述] 提交用户反馈
 */
public class FeedbackRequest extends CommandResponseTask
{
  public FeedbackRequest sendFeedback(String content, String contact)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10054);
    // Both values must be non-null, because Hashtable.put throws NullPointerException on a null
    // value before the request is built.
    data.put("content", content);
    data.put("contact", contact);
    dataList.add(data);
    SignedRequest signedRequest = new FeedbackEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class FeedbackEndpoint extends SignedRequest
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
    case 10054:
      // 反馈成功
      setSuccess(true);
      break;
    
    default:
      break;
    }
    return true;
  }
}

/*
 * Sends a report about a target as command 10062 to the shared API URL, with the target kind, the
 * target id, a sub-type and free text. handleSuccess only flags success on protocol 10062.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * [描述] 举报请求
 */
public class ReportRequest extends CommandResponseTask
{
  /**
   * These are sub-type values sent under "type"; sendReport does not check that one of them is
   * used.
   */
  public static int SUB_TYPE_FIRST = 2;
  
  public static int SUB_TYPE_SECOND = 3;
  
  public ReportRequest sendReport(int type, String targetId, int subType,
      String content)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10062);
    // The type parameter goes out under "target" and subType under "type", so swapping the two
    // arguments changes what the server receives. A null targetId or content makes Hashtable.put
    // throw NullPointerException.
    data.put("target", type);
    data.put("targetId", targetId);
    data.put("type", subType);
    data.put("content", content);
    dataList.add(data);
    SignedRequest signedRequest = new ReportEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class ReportEndpoint extends SignedRequest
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
    case 10062:
      setSuccess(true);
      break;
    
    default:
      break;
    }
    return true;
  }
}

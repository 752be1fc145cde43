/*
 * Loads the list of grades: fetchGrades sends command 10048 alone. handleSuccess turns a non-empty
 * 10048 body into a GradeInfo list with GradeInfo.parseList, stores it and flags success.
 * getGradeList returns that list, or null before any such reply; only protocol 10048 is handled,
 * and other protocols leave the state untouched.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.GradeInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 *
 * [描述] 等级请求
 */
public class GradeRequest extends CommandResponseTask
{
  
  private List<GradeInfo> gradeList;
  
  public void setGradeList(List<GradeInfo> gradeList)
  {
    this.gradeList = gradeList;
  }
  
  @Override
  protected boolean handleSuccess(int protocol, String body)
  {
    switch (protocol) {
    case 10048:
      // An empty or null body leaves both the list and the success flag as they were.
      if (!TextUtils.isEmpty(body)) {
        setGradeList(GradeInfo.parseList(body));
        setSuccess(true);
      }
      break;
    
    default:
      break;
    }
    return true;
  }
  
  public List<GradeInfo> getGradeList()
  {
    return gradeList;
  }
  
  public GradeRequest fetchGrades()
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10048);
    dataList.add(data);
    SignedRequest signedRequest = new GradeEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  class GradeEndpoint extends SignedRequest
  {
    @Override
    public String getUrl()
    {
      return ServerConfig.getApiUrl();
    }
  }
}

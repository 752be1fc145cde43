/*
 * Fetches one app's details by id: fetchAppInfo packs command 10071 and the id into a one-entry
 * list and passes it to the inherited execute, with an endpoint aimed at the shared API URL. When
 * handleSuccess sees protocol 10071 with a non-empty body, it parses an AppInfo into the field and
 * flags success. getAppInfo then returns that AppInfo, or null before such a reply.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * [描述] 应用信息
 */
public class AppInfoRequest extends CommandResponseTask
{
  private AppInfo appInfo;
  
  public void setAppInfo(AppInfo appInfo)
  {
    this.appInfo = appInfo;
  }
  
  @Override
  protected boolean handleSuccess(int protocol, String body)
  {
    switch (protocol) {
    case 10071:
      // An empty or null body skips parsing, so appInfo keeps its previous value and success is
      // not flagged.
      if (!TextUtils.isEmpty(body)) {
        AppInfo appInfo = AppInfo.parse(body);
        setAppInfo(appInfo);
        setSuccess(true);
      }
      break;
    
    default:
      break;
    }
    return true;
  }
  
  public AppInfoRequest fetchAppInfo(String id)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10071);
    // Hashtable forbids null values, so a null id throws NullPointerException here, before execute
    // runs.
    data.put("id", id);
    dataList.add(data);
    SignedRequest appInfoRequest = new AppInfoEndpoint();
    execute(appInfoRequest, dataList);
    return this;
  }
  
  public AppInfo getAppInfo()
  {
    return appInfo;
  }
  
  class AppInfoEndpoint extends SignedRequest
  {
    @Override
    public String getUrl()
    {
      return ServerConfig.getApiUrl();
    }
  }
}

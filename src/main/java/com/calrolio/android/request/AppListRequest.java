/*
 * Loads the app list: fetchAppList sends command 10033 with no other parameters through the
 * inherited execute, addressed to the shared API URL. handleSuccess answers only protocol 10033;
 * for a non-empty body it parses the list with AppInfo.parseList, stores it and flags success,
 * after which getAppList returns it. Other protocols change nothing and still return true.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 *
 * [描述] 应用列表
 */
public class AppListRequest extends CommandResponseTask {
  private List<AppInfo> appList;
  
  public void setAppList(List<AppInfo> appList) {
    this.appList = appList;
  }
  
  @Override
  protected boolean handleSuccess(int protocol, String body) {
    switch (protocol) {
      case 10033:
        // An empty or null body skips parsing, so appList stays null unless an earlier response
        // set it, and success is not flagged.
        if (!TextUtils.isEmpty(body)) {
          List<AppInfo> appList = AppInfo.parseList(body);
          setAppList(appList);
          setSuccess(true);
        }
        break;
      
      default:
        break;
    }
    return true;
  }
  
  public List<AppInfo> getAppList() {
    return appList;
  }
  
  public AppListRequest fetchAppList() {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10033);
    dataList.add(data);
    SignedRequest request = new AppListEndpoint();
    execute(request, dataList);
    return this;
  }
  
  class AppListEndpoint extends SignedRequest
  {
    @Override
    public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }
}

/*
 * Fetches everything an app detail screen shows in one batched call. loadDetails sends four
 * commands for the same app id, and onDataReceived sorts each returned JSON string by its cmd code
 * into the app, its gifts, same-developer apps or similar apps. Each getter returns null until a
 * non-empty payload for its command has been parsed. Only the app-info command, 10011, calls
 * setLoading(true).
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AppDetailRequest extends ApiResponseHandler {
  private AppInfo app;
  private List<GiftInfo> gifts;
  private List<AppInfo> similarApps;
  private List<AppInfo> sameDeveloperApps;

  public void setApp(AppInfo app) {
    this.app = app;
  }

  public AppInfo getApp() {
    return app;
  }

  /**
   * Each cmd code maps to exactly one field. An empty payload leaves that field as it was, unknown
   * codes are ignored, and the method returns true in every case.
   */
  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if(cmd == 10011) {
      if (!TextUtils.isEmpty(gsonString)) {
        setApp(AppInfo.parse(gsonString));
        setLoading(true);
      }
    } else if (cmd == 10012) {
      if (!TextUtils.isEmpty(gsonString)) {
        setGifts(GiftInfo.parseList(gsonString));
      }
    } else if (cmd == 10079) {
      if (!TextUtils.isEmpty(gsonString)) {
        setSameDeveloperApps(AppInfo.parseList(gsonString));
      }
    } else if (cmd == 10025) {
      if (!TextUtils.isEmpty(gsonString)) {
        setSimilarApps(AppInfo.parseList(gsonString));
      }
    }
    return true;
  }

  public void setGifts(List<GiftInfo> gifts) {
    this.gifts = gifts;
  }

  public void setSimilarApps(List<AppInfo> similarApps) {
    this.similarApps = similarApps;
  }

  public void setSameDeveloperApps(List<AppInfo> sameDeveloperApps) {
    this.sameDeveloperApps = sameDeveloperApps;
  }

  public List<GiftInfo> getGifts() {
    return gifts;
  }

  public List<AppInfo> getSimilarApps() {
    return similarApps;
  }

  public List<AppInfo> getSameDeveloperApps() {
    return sameDeveloperApps;
  }

  /**
   * Builds one Hashtable per command, all keyed by the same id, in the order 10011, 10012, 10079,
   * 10025, and hands the list to executeRequest in a single call. A null appId throws
   * NullPointerException from Hashtable.put before anything is sent.
   */
  public AppDetailRequest loadDetails(String appId)  {

    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd10011 = new Hashtable<>();
    cmd10011.put("cmd", 10011);
    cmd10011.put("id", appId);
    params.add(cmd10011);

    Hashtable<String, Object> cmd10012 = new Hashtable<>();
    cmd10012.put("cmd", 10012);
    cmd10012.put("id", appId);
    params.add(cmd10012);

    Hashtable<String, Object> cmd10079 = new Hashtable<>();
    cmd10079.put("cmd", 10079);
    cmd10079.put("id", appId);
    params.add(cmd10079);

    Hashtable<String, Object> cmd10025 = new Hashtable<>();
    cmd10025.put("cmd", 10025);
    cmd10025.put("id", appId);
    params.add(cmd10025);

    executeRequest(new Request(), params);
    return this;
  }

  /**
   * Points the request at the shared API URL from ServerConfig.
   */
  class Request extends BaseRequest {

    @Override public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }
}

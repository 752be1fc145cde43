/*
 * Shares an app: shareApp copies the AppInfo's fields into the 10076 command entry, leaving out
 * nulls. It encodes the tag names and screenshot URLs as JSON array strings, then calls the
 * inherited execute with an endpoint on the shared API URL. handleSuccess reads "shareAppCount"
 * from the reply into shareCount, which getShareCount returns. With a null AppInfo the request
 * still goes out, carrying only the command.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * [描述] 分享请求
 */
public class ShareRequest extends CommandResponseTask
{
  
  /**
   * Starts at 0 and keeps its last value if a reply cannot be parsed.
   */
  private int shareCount;
  
  public ShareRequest shareApp(AppInfo appInfo)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10076);
    if (appInfo != null) {
      // Hashtable rejects null values, so fields whose getter returns null are left out. If
      // anything else throws, fields put before it are kept, and the request is still sent.
      try {
        putIfNotNull(data, "name", appInfo.getName());
        putIfNotNull(data, "iconUrl", appInfo.getIconUrl());
        putIfNotNull(data, "packageName", appInfo.getPackageName());
        putIfNotNull(data, "vercode", appInfo.getVersionCode());
        putIfNotNull(data, "vername", appInfo.getVersionName());
        putIfNotNull(data, "sysos", appInfo.getSysOs());
        putIfNotNull(data, "rawHash", appInfo.getRawHash());
        putIfNotNull(data, "hash", appInfo.getHash());
        putIfNotNull(data, "fileSize", appInfo.getFileSize());
        putIfNotNull(data, "startTips", appInfo.getStartTips());
        putIfNotNull(data, "downloadUrl", appInfo.getDownloadUrl());
        putIfNotNull(data, "authorIntro", appInfo.getAuthorIntro());
        putIfNotNull(data, "intro", appInfo.getIntro());
        putIfNotNull(data, "introduction", appInfo.getIntroduction());
        putIfNotNull(data, "modKey", appInfo.getModKey());
        // Tags travel as one string rather than a list: names a and b become ["a","b"]. A null
        // element in the list makes tag.getName() throw, and the catch below then ends the
        // copying, so screenshotList is left out.
        if (appInfo.getTagList() != null) {
          JSONArray pArray = new JSONArray();
          for (TagInfo tag : appInfo.getTagList()) {
            pArray.put(tag.getName());
          }
          data.put("tagList", pArray.toString());
        }
        if (appInfo.getScreenshotList() != null) {
          // Screenshots use the same encoding, taking each shot's URL.
          JSONArray array = new JSONArray();
          for (ScreenShotInfo shot : appInfo.getScreenshotList()) {
            array.put(shot.getUrl());
          }
          data.put("screenshotList", array.toString());
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    dataList.add(data);
    SignedRequest signedRequest = new ShareEndpoint();
    execute(signedRequest, dataList);
    return this;
  }
  
  private static void putIfNotNull(Hashtable<String, Object> data, String key, Object value)
  {
    if (value != null) {
      data.put(key, value);
    }
  }
  
  class ShareEndpoint extends SignedRequest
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
    case 10076:
      try {
        // A malformed body is only logged, so shareCount keeps its old value but success is still
        // flagged below; a missing key gives optInt's default of 0.
        JSONObject json = new JSONObject(body);
        int shareCount = json.optInt("shareAppCount");
        setShareCount(shareCount);
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
      setSuccess(true);
      break;
    
    default:
      break;
    }
    return true;
  }
  
  public int getShareCount()
  {
    return shareCount;
  }
  
  public void setShareCount(int shareCount)
  {
    this.shareCount = shareCount;
  }
}

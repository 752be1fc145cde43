/*
 * Shares an app's details as command 10076 and reads back the updated share count. shareApp copies
 * the AppInfo fields into one map, turning the tag and screenshot lists into JSON array strings,
 * and dispatches it to the ApiConfig URL. onSuccess reads shareAppCount from the JSON response
 * into shareCount, which getShareCount returns. The request is marked finished for that command
 * even when the response cannot be parsed.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.Screenshot;
import com.calrolio.android.model.TagInfo;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareRequest extends ArrayResponseHandler {
    /**
     * Holds 0 until a successful response sets it.
     */
    private int shareCount;

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    public ShareRequest shareApp(AppInfo app) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10076);

        // With a null app only the cmd key is sent.
        if (null != app) {
            // Hashtable.put throws NullPointerException on a null value, so a null getter result
            // stops the copying there; the fields already added are still dispatched below.
            try {
                params.put("name", app.getName());
                params.put("iconUrl", app.getIconUrl());
                params.put("packageName", app.getPackageName());
                params.put("vercode", app.getVercode());
                params.put("vername", app.getVername());
                params.put("sysos", app.getSysos());
                params.put("rawHash", app.getRawHash());
                params.put("hash", app.getHash());
                params.put("fileSize", app.getFileSize());
                params.put("startTips", app.getStartTips());
                params.put("downloadUrl", app.getDownloadUrl());
                params.put("authorIntro", app.getAuthorIntro());
                params.put("intro", app.getIntro());
                params.put("introduction", app.getIntroduction());
                params.put("modKey", app.getModKey());

                // Only tag ids are sent, as a JSON array string; an empty list gives "[]" and a
                // null list omits the key.
                if (app.getTagList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (TagInfo tag : app.getTagList()) {
                        jsonArray.put(tag.getId());
                    }
                    params.put("tagList", jsonArray.toString());
                }

                // Only screenshot URLs are sent, in list order, as a JSON array string; a null
                // list omits the key.
                if (app.getScreenshotList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (Screenshot s : app.getScreenshotList()) {
                        jsonArray.put(s.getUrl());
                    }
                    params.put("screenshotList", jsonArray.toString());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        if (event == 10076) {
            try {
                // The response must be a JSON object; optInt gives 0 when shareAppCount is
                // missing, and a parse failure leaves the previous count in place.
                JSONObject obj = new JSONObject(data);
                setShareCount(obj.optInt("shareAppCount"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            setFinished(true);
        }
        return true;
    }

    public int getShareCount() {
        return this.shareCount;
    }
}

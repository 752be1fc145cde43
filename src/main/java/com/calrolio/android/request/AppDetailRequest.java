/*
 * Fetches an app's detail in one batched call that carries four commands for the same id: the app
 * itself, its gifts, related apps and similar apps. requestAppDetail builds one parameter map per
 * command and hands the whole list to runTask. handleSuccess then matches each response's command
 * number and fills the matching field. Only the main detail response marks the request successful,
 * so callers should treat the three lists as optional and expect null when their response body is
 * empty.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.GiftInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AppDetailRequest extends CommandResponseTask {
    private AppInfo appInfo;
    private List<GiftInfo> gifts;
    private List<AppInfo> similarApps;
    private List<AppInfo> relatedApps;

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // A response with empty content is skipped and leaves its field null. Responses for 10012,
        // 10079 and 10025 fill their lists without touching success.
        if (startId == 10011 && !TextUtils.isEmpty(content)) {
            setAppInfo(AppInfo.parse(content));
            setSuccess(true);
        } else if (startId == 10012 && !TextUtils.isEmpty(content)) {
            setGifts(GiftInfo.parseList(content));
        } else if (startId == 10079 && !TextUtils.isEmpty(content)) {
            setRelatedApps(AppInfo.parseList(content));
        } else if (startId == 10025 && !TextUtils.isEmpty(content)) {
            setSimilarApps(AppInfo.parseList(content));
        }
        return true;
    }

    /**
     * Each map repeats the id because every command is matched separately. A null id would make
     * Hashtable.put throw NullPointerException.
     */
    public AppDetailRequest requestAppDetail(String id) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10011);
        param.put("id", id);
        paramList.add(param);
        Hashtable<String, Object> param1 = new Hashtable<String, Object>();
        param1.put("cmd", 10012);
        param1.put("id", id);
        paramList.add(param1);
        Hashtable<String, Object> param2 = new Hashtable<String, Object>();
        param2.put("cmd", 10079);
        param2.put("id", id);
        paramList.add(param2);
        Hashtable<String, Object> param3 = new Hashtable<String, Object>();
        param3.put("cmd", 10025);
        param3.put("id", id);
        paramList.add(param3);
        runTask(new AppDetailRequestUrl(), paramList);
        return this;
    }

    public List<GiftInfo> getGifts() {
        return gifts;
    }

    public List<AppInfo> getSimilarApps() {
        return similarApps;
    }

    public List<AppInfo> getRelatedApps() {
        return relatedApps;
    }

    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
    }

    public void setSimilarApps(List<AppInfo> similarApps) {
        this.similarApps = similarApps;
    }

    class AppDetailRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setRelatedApps(List<AppInfo> relatedApps) {
        this.relatedApps = relatedApps;
    }
}

/*
 * Uploads a list of LocalAppInfo and receives a list of AppInfo back under command 10094.
 * uploadAppList stores the apps in a field and starts the task with a map holding only cmd. The
 * inner request class reads that field when it builds a multipart form body with one applist part.
 * A non-empty response is parsed into appInfos and marks success.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.LocalAppInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadAppListRequest extends CommandResponseTask {
    private List<LocalAppInfo> localApps;
    private List<AppInfo> appInfos;

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10094 && !TextUtils.isEmpty(content)) {
            setAppInfos(AppInfo.parseList(content));
            setSuccess(true);
        }
        return true;
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    public UploadAppListRequest uploadAppList(List<LocalAppInfo> localApps) {
        // Must be assigned before runTask, because UploadAppListRequestUrl reads localApps from
        // this outer instance when it builds the body.
        this.localApps = localApps;
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        params.put("cmd", 10094);
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        paramList.add(params);
        runTask(new UploadAppListRequestUrl(), paramList);
        return this;
    }

    public void setAppInfos(List<AppInfo> appInfos) {
        this.appInfos = appInfos;
    }

    class UploadAppListRequestUrl extends SignedRequest {

        @Override
        public RequestBody getRequestBody() {


            // Stays empty when localApps is null, or when building the JSON throws. The string is
            // only replaced after the whole array has been built.
            String appList = "";
            if (localApps != null) {
                try {
                    // 构建json

                    JSONArray array = new JSONArray();
                    for (LocalAppInfo localApp : localApps) {

                        JSONObject json = new JSONObject();
                        // These keys are all lowercase, unlike the camel-case keys in the
                        // parameter maps. Each element looks like {"packagename":…,
                        // "versioncode":…, "versionname":…}.
                        json.put("packagename", localApp.getPackageName());
                        json.put("versioncode", localApp.getVersionCode());
                        json.put("versionname", localApp.getVersionName());
                        array.put(json);
                    }
                    appList = array.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Built as a FORM multipart body, so the JSON array travels as a plain form field
            // named applist.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("applist", appList);
            return builder.build();
        }

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }

        @Override
        public int getRequestType() {
            return 2;
        }
    }
}

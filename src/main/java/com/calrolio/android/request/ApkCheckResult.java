package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Asks whether an APK, by its md5, has already been shared: command 10080.
 */
public class ApkCheckResult extends CommandResponseTask {
    private AppInfo appInfo;

    /**
     * md5 must be non-null, since Hashtable rejects null values.
     */
    public ApkCheckResult checkApk(String md5) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10080);
        param.put("md5", md5);
        paramList.add(param);
        runTask(new ApkCheckResultUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // An empty reply means the package has not been shared: the check succeeds and getAppInfo
        // stays null.
        if (startId == 10080) {
            if (!TextUtils.isEmpty(content)) {
                setAppInfo(AppInfo.parse(content));
            }
            setSuccess(true);
        }
        return true;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    class ApkCheckResultUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

/*
 * Holds app-wide settings as static fields filled from one JSON object, which can come from the
 * copy cached in AppPrefs or from a server reply. loadCached parses the cached string without
 * setting loaded, so fetchConfig still makes a request the first time. parseConfig with save set
 * both caches the raw string and sets loaded. After that, fetchConfig skips the request unless
 * refresh is set.
 */
package com.calrolio.android.common.core;

import android.text.TextUtils;

import com.calrolio.android.api.request.ConfigRequest;
import com.calrolio.android.biz.helper.AppPrefs;
import com.calrolio.android.helper.RxHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {

    public static String playerQQ;
    public static String playerQQKey;
    public static String playerQQTips;

    public static String serviceQQ;

    public static String serviceUrl;
    public static String customTermsUrl;
    public static String shareAppTermsUrl;

    public static String customTips;

    public static String speedTips;
    public static String speedContent;

    public static String shareAppTips;

    public static String ossConfigUrl;
    public static String ossEndPoint;
    public static String apkBucketName;
    public static String apkObjectKey;

    public static String shareAppUploadTips;
    public static int identityState;
    public static String identityTips;

    public static String userProtocolUrl;
    /**
     * Set only by parseConfig with save true; nothing in this class clears it.
     */
    public static boolean loaded;

    public static void loadCached() {
        String s = AppPrefs.getInstance().getGlobalConfig();
        // An empty or missing cache leaves every field at its previous value.
        if (!TextUtils.isEmpty(s)) {
            parseConfig(s, false);
        }
    }

    public static void parseConfig(String s, boolean save) {
        try {
            // Invalid JSON throws here, before any field is assigned, so a bad string changes
            // nothing and is not saved.
            JSONObject json = new JSONObject(s);

            // optString yields an empty string and optInt yields 0 for a missing key, so absent
            // settings overwrite earlier values rather than keeping them.
            playerQQ = json.optString("playerQQ");
            playerQQKey = json.optString("playerQQKey");

            playerQQTips = json.optString("playerQQTips");

            json.optString("businessQQ");
            serviceQQ = json.optString("serviceQQ");
            serviceUrl = json.optString("serviceUrl");
            json.optString("termsUrl");

            customTermsUrl = json.optString("customTermsUrl");
            customTips = json.optString("customTips");
            speedTips = json.optString("speedTips");
            speedContent = json.optString("speedContent");

            shareAppTips = json.optString("shareAppTips");

            ossConfigUrl = json.optString("ossConfigUrl");
            ossEndPoint = json.optString("ossEndPoint");
            apkBucketName = json.optString("apkBucketName");
            apkObjectKey = json.optString("apkObjectKey");
            shareAppUploadTips = json.optString("shareAppUploadTips");
            shareAppTermsUrl = json.optString("shareAppTermsUrl");
            identityState = json.optInt("identityState");
            userProtocolUrl = json.optString("userProtocolUrl");
            identityTips = json.optString("identityTips");

            if (save) {
                AppPrefs.getInstance().setGlobalConfig(s);
                loaded = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void fetchConfig(final boolean refresh, final Runnable callback) {
        // With loaded true and refresh false the callback runs at once on the calling thread and
        // no request is made.
        if (!refresh && loaded) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        RxHelper.runAsync(new RxHelper.Producer<ConfigRequest>() {
            @Override
            protected ConfigRequest produce() {
                ConfigRequest request = new ConfigRequest();
                request.load();
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<ConfigRequest>() {
            @Override
            protected void onResult(ConfigRequest result) {
                // The callback runs only when the request reports finished; on failure the caller
                // gets no notice.
                if (result.isFinished()) {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }
}

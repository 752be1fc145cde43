/*
 * Holds server-supplied settings in public static fields, filled from one JSON object either from
 * the copy cached in AppPrefs or from a fresh response. fetchConfig runs a SettingsRequest through
 * RxHelper, and applyConfig with recache true stores the raw JSON and marks the config loaded. The
 * fields are plain statics read and written without locking.
 */
package com.calrolio.android.common.core;

import android.text.TextUtils;

import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.ShareInfo;
import com.calrolio.android.request.SettingsRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {

    /**
     * Set true only by applyConfig with recache. loadFromCache leaves it false, so the next
     * fetchConfig still contacts the server.
     */
    public static boolean loaded = false;
    public static String playerQQ;
    public static String playerQQKey;
    public static String playerQQTips;
    public static String serviceQQ;
    public static String serviceUrl;
    public static String customTermsUrl;
    public static String customTips;
    public static String userProtocolUrl;
    public static String shareAppTermsUrl;
    public static String speedTips;
    public static String speedContent;
    public static String shareAppTips;
    public static String shareAppUploadTips;
    public static String identityTips;
    public static String createSpeedIntro;
    public static int identityState;
    public static String ossConfigUrl;
    public static String ossEndPoint;
    public static String apkBucketName;
    public static String apkObjectKey;
    public static ShareInfo shareInfo;

    /**
     * An empty or missing cache leaves every field at its default (null, or 0 for identityState).
     */
    public static void loadFromCache() {
        String config = AppPrefs.getInstance().getGlobalConfig();
        if (!TextUtils.isEmpty(config))
            applyConfig(config, false);
    }

    public static void applyConfig(String response, boolean recache) {
        try {
            // The raw response is cached and loaded is set before parsing. A response that fails
            // to parse is therefore still stored and marks the config loaded, while the fields
            // keep their previous values.
            if (recache) {
                AppPrefs.getInstance().setGlobalConfig(response);
                loaded = true;
            }
            JSONObject object = new JSONObject(response);

            // optString returns an empty string for an absent key, so a missing key overwrites an
            // earlier value instead of keeping it. The optInt below gives 0 in the same case.
            playerQQ = object.optString("playerQQ");
            playerQQKey = object.optString("playerQQKey");
            playerQQTips = object.optString("playerQQTips");
            object.optString("businessQQ");
            serviceQQ = object.optString("serviceQQ");
            serviceUrl = object.optString("serviceUrl");

            object.optString("termsUrl");
            customTermsUrl = object.optString("customTermsUrl");
            customTips = object.optString("customTips");

            speedTips = object.optString("speedTips");
            speedContent = object.optString("speedContent");

            shareAppTips = object.optString("shareAppTips");
            ossConfigUrl = object.optString("ossConfigUrl");
            ossEndPoint = object.optString("ossEndPoint");
            apkBucketName = object.optString("apkBucketName");
            apkObjectKey = object.optString("apkObjectKey");

            shareAppUploadTips = object.optString("shareAppUploadTips");
            shareAppTermsUrl = object.optString("shareAppTermsUrl");

            identityState = object.optInt("identityState");
            userProtocolUrl = object.optString("userProtocolUrl");
            identityTips = object.optString("identityTips");
            createSpeedIntro = object.optString("createSpeedIntro");

            // kyapp share
            String kyappShareInfo = object.optString("kyappShareInfo");
            // The share info arrives as a string value, and a missing key passes an empty string
            // to ShareInfo.parse.
            shareInfo = ShareInfo.parse(kyappShareInfo);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * force bypasses the loaded check. When the fetch is skipped, the callback runs at once on the
     * calling thread. Otherwise it runs only after a request that reports success, and never on
     * failure.
     */
    public static void fetchConfig(boolean force, Runnable callback) {
        if (!force && loaded) {
            if (callback != null)
                callback.run();
            return;
        }

        RxHelper.runAsync(new RxHelper.Producer<SettingsRequest>() {
            @Override
            protected SettingsRequest compute() {
                // The request is built and sent inside the producer handed to RxHelper.runAsync
                // rather than directly in fetchConfig.
                SettingsRequest request = new SettingsRequest();
                request.fetchSettings();
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<SettingsRequest>() {
            @Override
            protected void onResult(SettingsRequest request) {
                if (request.isSuccess() && callback != null)
                    callback.run();
            }
        });
    }
}

/*
 * Holds server-supplied settings in public static fields, all filled from one JSON string. load
 * reads the string cached in AppPrefs and hands it to parseAndSave, which sets every field and
 * then caches the same string again, so later launches start from the last copy that parsed.
 */
package com.calrolio.android.common.core;

import android.text.TextUtils;

import com.calrolio.android.common.action.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfig {
    public static String playerQq;
    public static String playerQqKey;
    public static String playerQqTips;
    public static String businessQq;
    public static String serviceQq;
    public static String serviceUrl;
    public static String termsUrl;
    public static String customTermsUrl;
    public static String customTips;
    public static String speedTips;
    public static String speedContent;

    public static void load() {
        AppPrefs prefs = AppPrefs.getPreferences();
        String configData = prefs.getGlobalConfig();
        // With nothing cached, the fields keep their previous values, which are null if nothing
        // has set them.
        if (!TextUtils.isEmpty(configData)) {
            parseAndSave(configData);
        }
    }

    public static void parseAndSave(String configData) {
        try {
            // Only this constructor can throw here, so on invalid JSON no field changes and
            // nothing is saved.
            JSONObject jsonObject = new JSONObject(configData);

            // optString yields an empty string for a missing key, so an absent setting overwrites
            // any earlier value with an empty string.
            playerQq = jsonObject.optString("playerQQ");
            playerQqKey = jsonObject.optString("playerQQKey");
            playerQqTips = jsonObject.optString("playerQQTips");

            businessQq = jsonObject.optString("businessQQ");
            serviceQq = jsonObject.optString("serviceQQ");
            serviceUrl = jsonObject.optString("serviceUrl");
            termsUrl = jsonObject.optString("termsUrl");

            customTermsUrl = jsonObject.optString("customTermsUrl");
            customTips = jsonObject.optString("customTips");

            speedTips = jsonObject.optString("speedTips");
            speedContent = jsonObject.optString("speedContent");

            AppPrefs.getPreferences().setGlobalConfig(configData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

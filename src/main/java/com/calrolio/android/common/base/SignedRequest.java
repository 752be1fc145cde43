/*
 * Base for requests that carry all their values in the URL. getRequestUrl appends to getUrl the
 * body built by buildSignedBody. That body holds the common device and session parameters from
 * buildCommonParams, the caller's parameter list as URL-encoded JSON in paramdata, and a sign
 * hashed from the user id, channel and that JSON. Headers, body and params are left null.
 */
package com.calrolio.android.common.base;

import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.IdentifierHelper;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.http.RequestSource;
import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.util.HashHelper;
import com.calrolio.android.framework.util.NetworkHelper;
import com.calrolio.android.framework.util.UrlUtils;
import com.calrolio.android.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SignedRequest implements RequestSource {
    private ArrayList<Hashtable<String, Object>> paramList;

    /**
     * Builds the query string with platform=1 first and no leading ampersand, followed by each
     * field as &name=value in a fixed order, with each value appended as the helper returns it.
     */
    public static String buildCommonParams(String uid, String channel) {
        BaseApplication.getAppContext();
        String buildUid = "&uid=" + uid;
        String buildToken = "&token=" + UserSession.getToken();
        String buildDeviceId = "&mid=" + AppUtils.getDeviceFingerprint();
        String buildImei = "&imei=" + AppUtils.getImei();
        String buildMac = "&mac=" + AppUtils.getMacAddress();
        String buildModel = "&model=" + AppUtils.getDeviceModel();
        String buildOSVC = "&osvc=" + AppUtils.getSdkVersion();
        String buildOSVN = "&osvn=" + AppUtils.getOsVersion();
        String buildDMM = "&dm=" + AppUtils.getScreenResolution();
        String buildVC = "&vc=" + AppUtils.getVersionCode();
        String buildVN = "&vn=" + AppUtils.getVersionName();
        String buildChannel = "&channelid=" + channel;
        String buildNetWork = "&nettype=" + NetworkHelper.getNetworkType();
        String buildOaid = "&oaid=" + IdentifierHelper.getInstance().getOaid();
        String buildVaid = "&vaid=" + IdentifierHelper.getInstance().getVaid();
        String buildAaid = "&aaid=" + IdentifierHelper.getInstance().getAaid();
        return "platform=1" + buildUid + buildToken + buildDeviceId + buildImei + buildMac + buildModel + buildOSVC + buildOSVN + buildDMM + buildVC + buildVN + buildChannel + buildNetWork + buildOaid + buildVaid + buildAaid;
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public Hashtable<String, String> getHeaders() {
        return null;
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }

    @Override
    public Hashtable<String, String> getParams() {
        return null;
    }

    @Override
    public String getRequestUrl() {
        // No separator is added between the base URL and the body, so getUrl must supply it.
        return getUrl() + buildSignedBody();
    }

    /**
     * Each Hashtable in paramList becomes one JSON object and the list becomes a JSON array; for
     * example one map with id 7 gives [{"id":7}]. Keys inside an object follow Hashtable iteration
     * order, not insertion order.
     */
    public String buildSignedBody() {
        JSONArray jArray;
        int i;
        String paramData = "";
        if (this.paramList != null && this.paramList.size() >= 0) {
            int total = this.paramList.size();
            try {
                jArray = new JSONArray();
                for (i = 0; i < total; i++) {
                    Hashtable<String, Object> map = this.paramList.get(i);
                    JSONObject jsonObject = new JSONObject();
                    for (Object key : map.keySet()) {
                        jsonObject.put((String) key, map.get(key));
                    }
                    jArray.put(jsonObject);
                }
                // paramData is set only after the whole array is built, so an exception leaves it
                // empty rather than partial. With no list it is also empty.
                paramData = jArray.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String uid = UserSession.getUserId();
        String channel = AppUtils.getChannel();
        String commonBody = buildCommonParams(uid, channel);
        String paramBody = "&paramdata=" + UrlUtils.encode(paramData);
        // The sign hashes the raw, unencoded JSON placed after uid, 1 and channel, then lowercases
        // the result. For example uid 42, channel c1 and paramData [] hash the string 421c1[].
        // paramdata and the sign are both built from this same paramData string.
        String signBody = "&sign=" + UrlUtils.encode(HashHelper.hash(uid + "1" + channel + paramData).toLowerCase());
        String postBody = commonBody + paramBody + signBody;
        // the common parameters carry the session token, so they stay out of the log
        Logger.log("request", getUrl() + paramBody);
        return postBody;
    }

    /**
     * The list is stored as given and only read when buildSignedBody runs, so changes made to it
     * before the URL is built are included.
     */
    public void setParamList(ArrayList<Hashtable<String, Object>> paramList) {
        this.paramList = paramList;
    }
}

/*
 * Builds the query string for an API call. getUrl joins the base URL from getBaseUrl with a block
 * of device and app fields, then the JSON-encoded request list set through setParams, then an MD5
 * signature over that JSON. setParams must run before getUrl. If it has not, the payload and the
 * signed text are both empty strings.
 */
package com.calrolio.android.common.base;

import com.calrolio.android.KuYuApplication;
import com.calrolio.android.common.device.DeviceUtil;
import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.net.HttpRequest;
import com.calrolio.android.framework.util.Md5Util;
import com.calrolio.android.framework.util.NetworkUtil;
import com.calrolio.android.framework.util.UrlUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ApiRequest implements HttpRequest {
	/**
	 * Ordered request items. Each Hashtable becomes one JSON object, at the same index, in the
	 * paramdata array. The list is null until setParams is called.
	 */
	private ArrayList<Hashtable<String, Object>> params;

	/**
	 * The result starts with no leading '&' because callers place it first in the query, and every
	 * later field carries its own '&'. Device values are concatenated as they are, not
	 * URL-encoded.
	 */
	public static String buildCommonParams() {
		KuYuApplication.getInstance();

		String mid = "&mid=" + DeviceUtil.getDeviceUniqueId();
		String imei = "&imei=" + DeviceUtil.getImei();

		String mac = "&mac=" + DeviceUtil.getMacAddress();
		String model = "&model=" + DeviceUtil.getDeviceModel();
		String osvc = "&osvc=" + DeviceUtil.getSdkVersion();
		String osvn = "&osvn=" + DeviceUtil.getOsVersion();
		String dm = "&dm=" + DeviceUtil.getScreenResolution();

		String vc = "&vc=" + DeviceUtil.getAppVersionCode();
		String vn = "&vn=" + DeviceUtil.getAppVersionName();
		String channelId = "&channelid=" + DeviceUtil.getChannel();
		String nettype = "&nettype=" + NetworkUtil.getNetworkType();
		String sParam = "platform=1&uid=0&token=0" + mid + imei + mac + model
				+ osvc + osvn + dm + vc + vn + channelId + nettype;

		return sParam;
	}

	/**
	 * Serialises params into a JSON array: for example, one item holding cmd=5 becomes
	 * [{"cmd":5}]. If serialisation throws, the JSON stays an empty string, and that empty string
	 * is both sent and signed.
	 */
	public String buildSignedBody() {
		String sParam = "";
		if (params != null && params.size() >= 0) {
			int n = params.size();

			try {
				JSONArray jsArray = new JSONArray();
				for (int i = 0; i < n; i++) {

					Hashtable<String, Object> item = params.get(i);
					JSONObject jsItem = new JSONObject();
					for (String key : item.keySet()) {

						jsItem.put(key, item.get(key));
					}
					jsArray.put(jsItem);
				}
				sParam = jsArray.toString();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		String paramList = buildCommonParams();

		// 构建访问参数；
		String pp = "&paramdata=" + UrlUtils.encode(sParam);
		// The signature is the lowercase MD5 of a fixed prefix, the channel id and the raw JSON,
		// not the URL-encoded paramdata, so the server must hash the decoded value.
		String sp = "&sign="
				+ UrlUtils.encode(Md5Util.md5("01" + DeviceUtil.getChannel() + sParam)
						.toLowerCase());
		sParam = paramList + pp + sp;

		Logger.log("request", getBaseUrl() + sParam);
		return sParam;
	}

	@Override
	public int getMethodType() {
		return 1;
	}

	@Override
	public Hashtable<String, String> getHeaders() {
		return null;
	}

	@Override
	public Hashtable<String, String> getParams() {

		return null;
	}

	public void setParams(ArrayList<Hashtable<String, Object>> param) {
		this.params = param;
	}

	@Override
	public RequestBody getBody() {
		return null;
	}

	@Override
	public String getUrl() {
		// The signed query is rebuilt on every call, so device fields, channel and signature are
		// read afresh each time.
		return getBaseUrl() + buildSignedBody();
	}

}

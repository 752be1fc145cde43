/*
 * Sends an ApiRequest through RequestDispatcher with this handler as its callback. It then parses
 * the reply text as a JSON array of per-command results and routes each item by its code.
 * Subclasses override onItemSuccess and onItemError, and returning false from either stops the
 * remaining items.
 */
package com.calrolio.android.common.base;

import com.calrolio.android.framework.net.RequestDispatcher;
import com.calrolio.android.framework.util.NetworkUtil;
import com.calrolio.android.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponseHandler extends BaseResponseHandler {

	private void onKickedOut(int cmd, String message) {
		ToastUtils.showToast(message);
	}

	/**
	 * With no network, only a toast is shown and nothing is dispatched. Otherwise success, message
	 * and data from the previous response are cleared first, so stale values cannot leak into this
	 * one.
	 */
	protected void sendRequest(ApiRequest req,
			ArrayList<Hashtable<String, Object>> reqList) {
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtils.showToast("无网络连接，请检查网络配置");
			return;
		}

		this.success = false;
		this.message = null;
		this.data = null;

		try {

			req.setParams(reqList);
			RequestDispatcher.dispatch(req, this);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	protected boolean onItemSuccess(int cmd, String event) {
		return true;
	}

	@Override
	protected void onTextResponse(String text) {

		try {
			JSONArray arr = new JSONArray(text);
			int n = arr.length();
			for (int i = 0; i < n; i++) {
				JSONObject json = arr.getJSONObject(i);
				int cmd = json.optInt("cmd");
				int result = json.optInt("code");
				String message = json.optString("msg");
				// Code 1 passes the item's raw data string to onItemSuccess. Code 21001 shows the
				// message and abandons the whole array. Any other code goes to onItemError, whose
				// default stops the loop after recording the failure.
				if (result == 1) {
					if (!onItemSuccess(cmd, json.optString("data"))) {
						break;
					}
				} else if (result == 21001) {
					onKickedOut(cmd, message);
					return;
				} else {
					if (!onItemError(cmd, message)) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected boolean onItemError(int cmd, String message) {
		setMessage(message);
		setSuccess(false);
		return false;
	}

}

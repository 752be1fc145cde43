/*
 * Sends a request whose reply is a JSON array of result objects and handles the entries in order.
 * dispatch resets the inherited finished, message and response fields before HttpClient.send,
 * which later feeds the body to handleText. Each entry is routed by its code to a logout path,
 * onSuccess or onFailure, and the walk stops at the first handler returning false.
 */
package com.calrolio.android.common.base;

import com.calrolio.android.helper.Navigator;
import com.calrolio.android.helper.UpdateManager;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.framework.net.HttpClient;
import com.calrolio.android.framework.util.NetworkUtil;
import com.calrolio.android.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArrayResponseHandler extends BaseResponseHandler {

    protected void dispatch(UrlBuilder url, ArrayList<Hashtable<String, Object>> params) {

        // Without a connection the method returns before resetting anything, so the previous
        // outcome fields stay as they were.
        if (!NetworkUtil.isConnected()) {
            ToastUtils.show("");
            return;
        }

        UpdateManager.getInstance().checkUpdate();
        // Passing false means the config is fetched only if it has not been loaded yet.
        AppConfig.fetchConfig(false, null);

        this.finished = false;
        this.message = null;
        this.response = null;

        try {
            url.setParams(params);
            HttpClient.send(url, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleText(String text) {

        try {
            JSONArray jsonArray = new JSONArray(text);

            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject result = jsonArray.getJSONObject(i);

                int cmd = result.optInt("cmd");
                int code = result.optInt("code");
                String msg = result.optString("msg");

                // Either code logs the user out and opens the login screen, then ends the walk
                // without reading later entries.
                if (code == 21001) {
                    onKickedOut(cmd, msg);
                    return;
                } else if (code == 21002) {
                    onBlocked(cmd, msg);
                    return;
                }

                if (code == 1) {
                    String data = result.optString("data");
                    if(!onSuccess(cmd, data)) {
                        return;
                    }
                } else {
                    // onFailure here always returns false, so the first failed entry ends the loop
                    // unless a subclass overrides it.
                    if(!onFailure(cmd, msg)) {
                        return;
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onKickedOut(int cmd, String msg) {
        ToastUtils.show(msg);
        UserManager.logout();
        Navigator.toLogin();
    }

    private void onBlocked(int cmd, String msg) {
        ToastUtils.show(msg);
        UserManager.logout();
        Navigator.toLogin();
    }

    protected boolean onSuccess(int cmd, String msg)  {
        throw null;
    }

    protected boolean onFailure(int cmd, String msg) {
        this.setMessage(msg);
        this.setFinished(false);
        return false;
    }
}

/*
 * Claims a task reward by task id as command 10052. The success body is a JSON object whose
 * awardTips text is kept for getAwardTips and whose userInfo value replaces the current user in
 * UserManager, so a claim also refreshes global user state. The request is marked finished for a
 * non-empty body even when parsing fails.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class TaskClaimRequest extends ArrayResponseHandler {

    private String awardTips;

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        if (event == 10052 && !TextUtils.isEmpty(data)) {
            // Steps run in order, so if UserInfo.parse throws, awardTips is already set but the
            // current user is unchanged; a bad JSON body changes neither.
            try {
                JSONObject obj = new JSONObject(data);
                // optString returns an empty string when awardTips is missing, never null.
                setAwardTips(obj.optString("awardTips"));
                // The nested userInfo value is handed to UserInfo.parse as a string; a missing key
                // yields an empty string.
                UserManager.setCurrentUser(
                        UserInfo.parse(obj.optString("userInfo")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            setFinished(true);
        }
        return true;
    }

    public TaskClaimRequest claimTask(String taskId) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10052);
        params.put("taskId", taskId);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

    public String getAwardTips() {
        return awardTips;
    }

    public void setAwardTips(String awardTips) {
        this.awardTips = awardTips;
    }
}

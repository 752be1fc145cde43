/*
 * Claims the award for one task with command 10052, then reads the response as a JSON object
 * holding an awardTips string and a nested userInfo. The tips stay on the request for
 * getAwardTips. The user is parsed and installed as UserSession's current user.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class TaskAwardRequest extends CommandResponseTask {
    private String awardTips;

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10052 && !TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                setAwardTips(object.optString("awardTips"));
                // optString returns an empty string when a key is missing, so both values are
                // non-null strings even for a partial response.
                UserSession.setCurrentUser(UserInfo.parse(object.optString("userInfo")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This line sits outside the try, so a body that is not valid JSON still marks
            // success, with awardTips left unchanged.
            setSuccess(true);
        }
        return true;
    }

    public TaskAwardRequest requestAward(String taskId) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10052);
        param.put("taskId", taskId);
        paramList.add(param);
        runTask(new TaskAwardRequestUrl(), paramList);
        return this;
    }

    public void setAwardTips(String awardTips) {
        this.awardTips = awardTips;
    }

    class TaskAwardRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }

    public String getAwardTips() {
        return awardTips;
    }
}

/*
 * Fetches two independent results in one batch: command 10001, parsed as HomePopInfo into profile,
 * and command 10037, parsed as PopMessage into extra. onItemSuccess handles each response
 * separately, so either field can be set while the other stays null.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.HomePopInfo;
import com.calrolio.android.common.model.PopMessage;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ProfileRequest extends JsonResponseHandler {

    private HomePopInfo profile;
    private PopMessage extra;

    public ProfileRequest load() {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        // Neither command carries parameters beyond its cmd value.
        Hashtable<String, Object> request = new Hashtable<String, Object>();
        request.put("cmd", 10001);
        reqTable.add(request);
        Hashtable<String, Object> request2 = new Hashtable<String, Object>();
        request2.put("cmd", 10037);
        reqTable.add(request2);
        sendRequest(new ProfileHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // Success is set when either command returns non-empty data, so a successful result does
        // not mean both getters return values.
        if (cmd == 10001 && !TextUtils.isEmpty(data)) {
            setProfile(HomePopInfo.parse(data));
            setSuccess(true);
        } else if (cmd == 10037 && !TextUtils.isEmpty(data)) {
            setExtra(PopMessage.parse(data));
            setSuccess(true);
        }
        return true;
    }

    public HomePopInfo getProfile() {
        return profile;
    }

    public void setProfile(HomePopInfo profile) {
        this.profile = profile;
    }

    public PopMessage getExtra() {
        return extra;
    }

    public void setExtra(PopMessage extra) {
        this.extra = extra;
    }

    /**
     * Both commands go to ApiConfig.getApiUrl() together in one sendRequest call.
     */
    class ProfileHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

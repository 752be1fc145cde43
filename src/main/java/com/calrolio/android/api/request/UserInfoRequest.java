/*
 * Fetches two results in one dispatch: command 10001, parsed into an AdInfo kept as userInfo, and
 * command 10037, parsed into a PopupNotice kept as accountInfo. Both param sets travel in the same
 * list given to dispatch, and onSuccess handles each answer by its cmd.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.AdInfo;
import com.calrolio.android.model.PopupNotice;

import java.util.ArrayList;
import java.util.Hashtable;

public class UserInfoRequest extends ArrayResponseHandler {

    private AdInfo userInfo;
    private PopupNotice accountInfo;

    public void setUserInfo(AdInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setAccountInfo(PopupNotice accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        // setFinished(true) is reached as soon as either command yields non-empty text, while an
        // unlisted cmd or empty text returns early without it. When setFinished runs, the other
        // field may therefore still be null if its answer hasn't been handled.
        if (cmd == 10001 && !TextUtils.isEmpty(text)) {
            setUserInfo(AdInfo.parse(text));
        } else if (cmd == 10037 && !TextUtils.isEmpty(text)) {
            setAccountInfo(PopupNotice.parse(text));
        } else {
            return true;
        }
        setFinished(true);
        return true;
    }

    public AdInfo getUserInfo() {
        return userInfo;
    }

    public PopupNotice getAccountInfo() {
        return accountInfo;
    }

    public UserInfoRequest load() {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10001);
        paramSet.add(param);
        Hashtable<String, Object> param2 = new Hashtable<>();
        param2.put("cmd", 10037);
        paramSet.add(param2);
        dispatch(new UserInfoUrlProvider(), paramSet);
        return this;
    }

    class UserInfoUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

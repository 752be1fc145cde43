/*
 * Fetches sign info with the single parameterless command 10017. It keeps the SignInfo parsed from
 * a non-empty answer, which getSignInfo returns once load has been called and the answer handled.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.SignInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class SignInfoRequest extends ArrayResponseHandler {

    private SignInfo signInfo;

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        // signInfo is replaced only for cmd 10017 with non-empty text. Other commands or empty
        // text skip both the parse and setFinished, yet the method still returns true.
        if (cmd == 10017 && !TextUtils.isEmpty(text)) {
            setSignInfo(SignInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public SignInfoRequest load() {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10017);
        paramSet.add(param);
        dispatch(new SignInfoUrlProvider(), paramSet);
        return this;
    }

    class SignInfoUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

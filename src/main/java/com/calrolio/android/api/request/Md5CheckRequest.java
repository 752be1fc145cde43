/*
 * Sends command 10080 with an md5 value and keeps the AppInfo parsed from a non-empty answer in
 * result. checkMd5 starts the request, getResult reads the answer back, and result stays null
 * until a matching answer arrives.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.AppInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class Md5CheckRequest extends ArrayResponseHandler {

    private AppInfo result;

    public void setResult(AppInfo result) {
        this.result = result;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        if (cmd == 10080 && !TextUtils.isEmpty(text)) {
            setResult(AppInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    public AppInfo getResult() {
        return result;
    }

    /**
     * The md5 argument goes straight into a Hashtable, so a null value throws NullPointerException
     * before anything is dispatched.
     */
    public Md5CheckRequest checkMd5(String md5) {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10080);
        param.put("md5", md5);
        paramSet.add(param);
        dispatch(new Md5CheckUrlProvider(), paramSet);
        return this;
    }

    class Md5CheckUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

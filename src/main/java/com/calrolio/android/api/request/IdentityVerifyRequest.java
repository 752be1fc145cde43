/*
 * Submits an ID number and name as command 10077 and marks itself finished when that command
 * succeeds, without reading the response. Only the event code decides completion; onSuccess
 * returns true for every event.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class IdentityVerifyRequest extends ArrayResponseHandler {

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        if (event == 10077) {
            setFinished(true);
        }

        return true;
    }

    public IdentityVerifyRequest submitRealName(String idNumber, String idName) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10077);
        // The keys sent are idNum and idName, which differ from the Java parameter names.
        params.put("idNum", idNumber);
        params.put("idName", idName);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }


}

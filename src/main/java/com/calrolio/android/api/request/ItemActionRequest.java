/*
 * Sends an action on an item as command 10026, carrying the action type, item kind and id in one
 * map to the ApiConfig URL. The request is marked finished as soon as the base class reports
 * success for that command; the response data is ignored.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ItemActionRequest extends ArrayResponseHandler {

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    public ItemActionRequest sendAction(int type, int item, String id) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("type", type);
        params.put("item", item);
        params.put("id", id);

        params.put("cmd", 10026);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        if (event == 10026) {
            setFinished(true);
        }

        return true;
    }

}

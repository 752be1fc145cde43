package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.Coupon;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Loads one item as command 10013 and keeps the parsed Coupon for later reading. loadItem
 * dispatches the id to the ApiConfig URL, and onSuccess parses a non-empty body into a Coupon and
 * marks the request finished. getItem returns null until then.
 */
public class ItemDetailRequest extends ArrayResponseHandler {

    private Coupon item;

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        // An empty body leaves the item unset and the request unfinished, although true is still
        // returned.
        if (event == 10013 && !TextUtils.isEmpty(data)) {
            setItem(Coupon.parse(data));
            setFinished(true);
        }

        return true;
    }

    public void setItem(Coupon item) {
        this.item = item;
    }

    public Coupon getItem() {
        return item;
    }

    public ItemDetailRequest loadItem(String id) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("id", id);
        params.put("cmd", 10013);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }
}

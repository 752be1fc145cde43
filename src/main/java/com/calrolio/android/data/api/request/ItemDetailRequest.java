/*
 * Fetches one GiftItem by id with command 10013; when the response data is non-empty, it stores
 * the parsed item and marks the request successful.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.GiftItem;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ItemDetailRequest extends JsonResponseHandler {

    private GiftItem item;

    public ItemDetailRequest load(String id) {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> item = new Hashtable<String, Object>();
        // Hashtable throws NullPointerException on a null value, so id must be non-null.
        item.put("id", id);
        item.put("cmd", 10013);
        reqTable.add(item);
        sendRequest(new ItemDetailHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // Empty data leaves item unset and skips setSuccess, so getItem() can return null after
        // the response.
        if (cmd == 10013
                && !TextUtils.isEmpty(data)) {
            setItem(GiftItem.parse(data));
            setSuccess(true);
        }
        return true;
    }

    public GiftItem getItem() {
        return item;
    }

    public void setItem(GiftItem item) {
        this.item = item;
    }

    /**
     * Sends the single command to ApiConfig.getApiUrl().
     */
    class ItemDetailHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

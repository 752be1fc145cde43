/*
 * Loads an item's detail in one round trip by batching three commands, 10011, 10012 and 10025,
 * each carrying the same id, into one request list sent to the API URL. Each per-command response
 * reaches onItemSuccess, which parses non-empty data into the matching field: one AppItem, a
 * GiftItem list, or a related AppItem list. Callers read the results through the getters after the
 * response has been handled.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.AppItem;
import com.calrolio.android.common.model.GiftItem;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class DetailBundleRequest extends JsonResponseHandler {

    private AppItem info;
    private List<GiftItem> items;
    private List<AppItem> related;

    public DetailBundleRequest load(String id) {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> info = new Hashtable<String, Object>();
        info.put("cmd", 10011);
        info.put("id", id);
        reqTable.add(info);
        Hashtable<String, Object> items = new Hashtable<String, Object>();
        items.put("cmd", 10012);
        items.put("id", id);
        reqTable.add(items);
        Hashtable<String, Object> related = new Hashtable<String, Object>();
        related.put("cmd", 10025);
        related.put("id", id);
        reqTable.add(related);
        sendRequest(new DetailBundleHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // Any one non-empty section marks the whole bundle successful, so callers should
        // null-check each getter; a section with empty data leaves its field unchanged.
        if (cmd == 10011 && !TextUtils.isEmpty(data)) {
            setInfo(AppItem.parse(data));
            setSuccess(true);
        } else if (cmd == 10012 && !TextUtils.isEmpty(data)) {
            setItems(GiftItem.parseList(data));
            setSuccess(true);
        } else if (cmd == 10025 && !TextUtils.isEmpty(data)) {
            setRelated(AppItem.parseList(data));
            setSuccess(true);
        }
        // Returns true for every command, matched or not.
        return true;
    }

    public AppItem getInfo() {
        return info;
    }

    public void setInfo(AppItem info) {
        this.info = info;
    }

    public List<GiftItem> getItems() {
        return items;
    }

    public void setItems(List<GiftItem> items) {
        this.items = items;
    }

    public List<AppItem> getRelated() {
        return related;
    }

    public void setRelated(List<AppItem> related) {
        this.related = related;
    }

    /**
     * Points the batch at ApiConfig.getApiUrl(), so ApiConfig.release picks the host.
     */
    class DetailBundleHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

/*
 * Loads the tag list as command 10075 and keeps the parsed list for later reading. loadTags sends
 * a map holding only the command to the ApiConfig URL, and onSuccess parses a non-empty body with
 * TagInfo.parseList and marks the request finished. getTags returns null until that happens.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.TagInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TagsRequest extends ArrayResponseHandler {

    private List<TagInfo> tags;

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        // An empty body leaves tags null and the request unfinished, while the method still
        // returns true.
        if (event == 10075 && !TextUtils.isEmpty(data)) {
            setTags(TagInfo.parseList(data));
            setFinished(true);
        }
        return true;
    }

    public void setTags(List<TagInfo> tags) {
        this.tags = tags;
    }

    public List<TagInfo> getTags() {
        return this.tags;
    }

    public TagsRequest loadTags() {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10075);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }
}

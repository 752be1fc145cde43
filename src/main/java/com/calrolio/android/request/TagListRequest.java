/*
 * Fetches the full tag list with command 10075 and no other parameters, and parses a non-empty
 * response into a list of TagInfo kept on the request. An empty body leaves tags null and success
 * unset, so getTags can return null afterwards.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.TagInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TagListRequest extends CommandResponseTask {
    private List<TagInfo> tags;

    public void setTags(List<TagInfo> tags) {
        this.tags = tags;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10075 && !TextUtils.isEmpty(content)) {
            setTags(TagInfo.parseList(content));
            setSuccess(true);
        }
        return true;
    }

    public List<TagInfo> getTags() {
        return tags;
    }

    /**
     * Each call builds a fresh parameter list, so maps from earlier calls are not carried into
     * this one.
     */
    public TagListRequest requestTags() {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10075);
        paramList.add(param);
        runTask(new TagListRequestUrl(), paramList);
        return this;
    }

    class TagListRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

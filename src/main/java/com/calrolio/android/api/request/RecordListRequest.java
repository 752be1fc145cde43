/*
 * Fetches a list of records parsed as AppInfo objects. load dispatches one parameter table holding
 * a cmd value. onSuccess checks that the reply carries that same cmd and non-empty data before it
 * stores the list and sets finished.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.AppInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class RecordListRequest extends ArrayResponseHandler {
    private List<AppInfo> records;

    public void setRecords(List<AppInfo> records)
    {
        this.records = records;
    }

    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10033)
        {
            // An empty reply is ignored, so getRecords keeps returning the previous list, or null
            // if none has arrived, and the request stays unfinished.
            if(!TextUtils.isEmpty(data))
            {
                setRecords(AppInfo.parseList(data));
                setFinished(true);
            }
        }
        return true;
    }

    public List<AppInfo> getRecords() {
        return records;
    }

    public RecordListRequest load()
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10033);
        params.add(p1);
        dispatch(new RecordListTask(), params);
        return this;
    }

    class RecordListTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

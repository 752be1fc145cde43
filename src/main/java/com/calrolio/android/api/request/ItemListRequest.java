/*
 * Fetches a list parsed as UserLevel objects. load dispatches a table with a single cmd value, and
 * onSuccess stores the parsed list and sets finished only for that cmd and non-empty data.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserLevel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ItemListRequest extends ArrayResponseHandler {
    /**
     * Null until the first non-empty reply arrives.
     */
    private List<UserLevel> items;

    public void setItems(List<UserLevel> items)
    {
        this.items = items;
    }

    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10048)
        {
            if(!TextUtils.isEmpty(data))
            {
                // Each successful reply replaces the previous list instead of adding to it, while
                // empty data keeps the old list and leaves the request unfinished.
                setItems(UserLevel.parseList(data));
                setFinished(true);
            }
        }
        return true;
    }

    public List<UserLevel> getItems() {
        return items;
    }

    public ItemListRequest load()
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10048);
        params.add(p1);
        dispatch(new ItemListTask(), params);
        return this;
    }

    class ItemListTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

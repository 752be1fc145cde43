/*
 * Fetches the category list. load dispatches a parameter list whose only table carries a cmd
 * value. For a reply with that same cmd, onSuccess turns the data into Category objects that
 * getCategories returns.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.Category;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CategoryListRequest extends ArrayResponseHandler {
    /**
     * Stays null until a non-empty reply for the matching cmd has been parsed.
     */
    private List<Category> categories;

    public void setCategories(List<Category> categories)
    {
        this.categories = categories;
    }

    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10051)
        {
            // An empty reply leaves the categories as they were and the request unfinished.
            // onSuccess returns true in every case.
            if(!TextUtils.isEmpty(data))
            {
                setCategories(Category.parseList(data));
                setFinished(true);
            }
        }
        return true;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public CategoryListRequest load()
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10051);
        params.add(p1);
        dispatch(new CategoryListTask(), params);
        return this;
    }

    class CategoryListTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

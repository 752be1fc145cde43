/*
 * Fetches the banner list. load sends a single parameter table holding a cmd value to the API URL.
 * For a reply with that same cmd, onSuccess parses the data into BannerInfo2 objects, stores them
 * and marks the request finished.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.BannerInfo2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BannerListRequest extends ArrayResponseHandler {
    private List<BannerInfo2> banners;

    public void setBanners(List<BannerInfo2> banners)
    {
        this.banners = banners;
    }

    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10067)
        {
            // There is no emptiness check here, so an empty reply still goes to parseList and
            // still marks the request finished.
            setBanners(BannerInfo2.parseList(data));
            setFinished(true);
        }
        return true;
    }

    public List<BannerInfo2> getBanners() {
        return banners;
    }

    public BannerListRequest load()
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10067);
        params.add(p1);
        dispatch(new BannerListTask(), params);
        return this;
    }

    class BannerListTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

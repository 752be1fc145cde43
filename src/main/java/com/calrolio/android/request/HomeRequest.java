/*
 * Loads the home feed as pages of TitleListAppInfo through PagedRequest, and can also load four
 * one-off lists for the top of the page. fetchHome queues those extra commands with addParams and
 * then calls requestPage with the paged command 10099. handleLogout receives a command and its
 * body and stores banners, new, top and other apps. This class keeps only those extra lists.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.data.entity.TitleListAppInfo;

import java.util.Hashtable;
import java.util.List;

/**
 * 首页
 */
public class HomeRequest extends PagedRequest<TitleListAppInfo> {

    private List<AppInfo> topApps;
    private List<BannerInfo> banners;
    private List<AppInfo> newApps;
    private List<AppInfo> otherApps;

    /**
     * With fetchTop false, only the paged command 10099 is queued, and the four list fields keep
     * whatever they held before.
     */
    public HomeRequest fetchHome(int pageIndex, String cursor, int pageSize, boolean fetchTop) {

        if (fetchTop) {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", 10004);
            params.put("positionId", "3");
            addParams(params);


            params = new Hashtable<>();
            params.put("cmd", 10105);
            addParams(params);

            params = new Hashtable<>();
            params.put("cmd", 10095);
            addParams(params);

            params = new Hashtable<>();
            params.put("cmd", 10097);
            addParams(params);

        }
        // TitleListAppInfo.class is passed as the item type of the page, together with the
        // caller's index, cursor and size unchanged.
        requestPage(10099, pageIndex, cursor, pageSize, TitleListAppInfo.class);
        return this;
    }


    @Override
    protected void handleLogout(int cmd, String body) {
        switch (cmd) {
            case 10004:
                if (!TextUtils.isEmpty(body)) {
                    List<BannerInfo> bannerInfos = BannerInfo.parseList(body);
                    setBanners(bannerInfos);
                }
                break;
            case 10105:
                if (!TextUtils.isEmpty(body)) {
                    List<AppInfo> appInfos = AppInfo.parseList(body);
                    setNewApps(appInfos);
                }
                break;
            case 10095:
                if (!TextUtils.isEmpty(body)) {
                    List<AppInfo> appInfos = AppInfo.parseList(body);
                    setTopApps(appInfos);
                }
                break;
            case 10097:
                if (!TextUtils.isEmpty(body)) {
                    List<AppInfo> appInfos = AppInfo.parseList(body);
                    setOtherApps(appInfos);
                }
                break;
        }
    }

    public void setTopApps(List<AppInfo> topApps) {
        this.topApps = topApps;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public List<AppInfo> getTopApps() {
        return topApps;
    }

    public List<AppInfo> getOtherApps() {
        return otherApps;
    }

    public List<AppInfo> getNewApps() {
        return newApps;
    }

    public void setNewApps(List<AppInfo> newApps) {
        this.newApps = newApps;
    }

    public void setOtherApps(List<AppInfo> otherApps) {
        this.otherApps = otherApps;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }
}

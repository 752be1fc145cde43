/*
 * Loads the recommend page in one batched call of five commands and stores one list per command.
 * fetchRecommend queues banners for position "1", entrances, featured, ranked and hot apps.
 * handleSuccess parses each reply into its field, and only a non-empty banner reply marks success.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.data.entity.EntranceInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 推荐列表
 */
public class RecommendRequest extends CommandResponseTask {

    /**
     * All five parameter tables go into one list, so every reply comes back through a single
     * runTask call.
     */
    public RecommendRequest fetchRecommend() {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();

        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10004);
        params.put("positionId", "1");
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10005);
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10035);
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10083);
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10085);
        arrayList.add(params);

        runTask(new RecommendApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        // The body is checked once before the switch. Any empty reply leaves that command's field
        // as it was, null on a first load, and the method still returns true.
        if (!TextUtils.isEmpty(body)) {
            switch (cmd) {
                case 10004:
                    setBanners(BannerInfo.parseList(body));
                    // Success depends on banners alone, so the page counts as loaded even when
                    // entrances or the app lists came back empty.
                    setSuccess(true);
                    break;
                case 10005:
                    setEntrances(EntranceInfo.parseList(body));
                    break;
                case 10035:
                    setFeaturedApps(AppInfo.parseList(body));
                    break;
                case 10083:
                    setRankedApps(AppInfo.parseList(body));
                    break;
                case 10085:
                    setHotApps(AppInfo.parseList(body));
                    break;
            }
        }
        return true;
    }


    public void setEntrances(List<EntranceInfo> entrances) {
        this.entrances = entrances;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public List<EntranceInfo> getEntrances() {
        return entrances;
    }

    public List<AppInfo> getRankedApps() {
        return rankedApps;
    }

    public List<AppInfo> getFeaturedApps() {
        return featuredApps;
    }

    private List<BannerInfo> banners;
    private List<EntranceInfo> entrances;
    private List<AppInfo> rankedApps;
    private List<AppInfo> featuredApps;

    class RecommendApiCall extends SignedRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }


    public void setHotApps(List<AppInfo> hotApps) {
        this.hotApps = hotApps;
    }

    public void setRankedApps(List<AppInfo> rankedApps) {
        this.rankedApps = rankedApps;
    }

    public void setFeaturedApps(List<AppInfo> featuredApps) {
        this.featuredApps = featuredApps;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public List<AppInfo> getHotApps() {
        return hotApps;
    }

    /**
     * hotApps is declared apart from the other fields but is filled by command 10085 in the same
     * way.
     */
    private List<AppInfo> hotApps;
}

/*
 * Loads home-feed items through a HomeRequest, 15 per page. For channel 1 it also posts the extra
 * home sections to the view: modules keyed by type2, banners, categories and the game and topic
 * lists. An unfinished request yields null instead of a page.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.AmwayItem;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.BannerInfo;
import com.calrolio.android.model.HomeItem;
import com.calrolio.android.model.IntroItem;
import com.calrolio.android.model.MenuItem;
import com.calrolio.android.model.ModuleInfo;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.api.request.HomeRequest;

import java.util.HashMap;
import java.util.List;

public class ResourcePresenter extends BasePresenter<ResourcePresenter.ResourceView, HomeItem> {

    public ResourcePresenter(ResourceView view) {
        super(view);
    }

    /**
     * Keys modules by getType2; if two modules share a type2, the later one in the list replaces
     * the earlier.
     */
    private HashMap<Integer, ModuleInfo> toIdMap(List<ModuleInfo> moduleInfoList) {
        HashMap<Integer, ModuleInfo> idModules = new HashMap<>();
        for (ModuleInfo m : moduleInfoList) {
            idModules.put(m.getType2(), m);
        }
        return idModules;
    }

    @Override
    protected PagedResponse<HomeItem> loadPage(int channel, String page) {
        HomeRequest request = new HomeRequest();
        // The last argument is true only for channel 1, the same case in which the extra sections
        // are sent to the view below.
        request.load(channel, page, getPageSize(), channel == 1);
        if (request.isFinished()) {
            if (channel == 1) {
                post(() -> view.onDataLoaded(toIdMap(request.getModules()), request.getBanners(), request.getCategories(), request.getRecommends(), request.getHotList(), request.getNewGames(), request.getHotGames(), request.getRecommendGames(), request.getTopics()));
            }
            return request.getResultHandler();
        }
        // Null is returned when the request did not finish, and the view gets no callback then.
        return null;
    }

    @Override
    public int getPageSize() {
        return 15;
    }

    public interface ResourceView extends BaseView<HomeItem> {

        void onDataLoaded(HashMap<Integer, ModuleInfo> moduleInfoMap, List<BannerInfo> bannerInfoList, List<MenuItem> menuItemList, List<IntroItem> recommends, List<IntroItem> hotList, List<AppInfo> newGames, List<AppInfo> hotGames, List<AppInfo> recommendGames, List<AmwayItem> topics);
    }
}

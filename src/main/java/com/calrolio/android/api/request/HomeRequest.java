/*
 * Loads one page of HomeItem entries with command 10066. On refresh, it also adds nine
 * single-command param sets to the same load, whose answers fill the side lists of the home
 * screen. Answers for those commands reach onKickedOut, which picks a parser by cmd and stores the
 * result through the matching setter. Callers then read each list through its getter. These fields
 * are written only there or by the public setters, so they stay null until a matching non-empty
 * answer arrives, and a non-refresh load leaves them as they were.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.model.AmwayItem;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.BannerInfo;
import com.calrolio.android.model.HomeItem;
import com.calrolio.android.model.IntroItem;
import com.calrolio.android.model.MenuItem;
import com.calrolio.android.model.ModuleInfo;

import java.util.Hashtable;
import java.util.List;

public class HomeRequest extends PagedRequest<HomeItem> {

    /**
     * Each list is filled from one command: modules 10015, categories 10005, topics 10068, banners
     * 10004, recommends 10006, hotList 10023, newGames 10035, hotGames 10008, recommendGames
     * 10065.
     */
    private List<ModuleInfo> modules;
    private List<MenuItem> categories;
    private List<AmwayItem> topics;
    private List<BannerInfo> banners;
    private List<IntroItem> recommends;
    private List<IntroItem> hotList;
    private List<AppInfo> newGames;
    private List<AppInfo> hotGames;
    private List<AppInfo> recommendGames;

    /**
     * With refresh true, nine param sets are added before the loadPage call, each naming one
     * command, and only 10004 carries an extra key, positionId "1". With refresh false, the call
     * makes only the paged 10066 request.
     */
    public HomeRequest load(int index, String stamp, int size, boolean refresh) {
        if (refresh) {
            // On refresh, the extra home sections are requested along with the page
            Hashtable<String, Object> param = new Hashtable<>();
            param.put("cmd", 10015);
            super.addParamSet(param);
            Hashtable<String, Object> param2 = new Hashtable<>();
            param2.put("cmd", 10004);
            param2.put("positionId", "1");
            super.addParamSet(param2);
            Hashtable<String, Object> param3 = new Hashtable<>();
            param3.put("cmd", 10005);
            super.addParamSet(param3);
            Hashtable<String, Object> param4 = new Hashtable<>();
            param4.put("cmd", 10006);
            super.addParamSet(param4);
            Hashtable<String, Object> param5 = new Hashtable<>();
            param5.put("cmd", 10023);
            super.addParamSet(param5);
            Hashtable<String, Object> param6 = new Hashtable<>();
            param6.put("cmd", 10035);
            super.addParamSet(param6);
            Hashtable<String, Object> param7 = new Hashtable<>();
            param7.put("cmd", 10065);
            super.addParamSet(param7);
            Hashtable<String, Object> param8 = new Hashtable<>();
            param8.put("cmd", 10008);
            super.addParamSet(param8);
            Hashtable<String, Object> param9 = new Hashtable<>();
            param9.put("cmd", 10068);
            super.addParamSet(param9);
        }
        super.loadPage(10066, index, stamp, size, HomeItem.class);
        return this;
    }

    /**
     * The public setters let callers replace a list directly, and onKickedOut writes through the
     * same setters.
     */
    public void setTopics(List<AmwayItem> topics) {
        this.topics = topics;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    @Override
    protected void onKickedOut(int cmd, String text) {
        // Each branch needs both its cmd and non-empty text, so empty text or an unlisted cmd,
        // such as the paged 10066, changes nothing here. For example, cmd 10004 with a JSON array
        // becomes BannerInfo objects that replace banners. Commands 10006 and 10023 both parse
        // IntroItem lists but feed recommends and hotList respectively.
        if (cmd == 10015 && !TextUtils.isEmpty(text)) {
            setModules(ModuleInfo.parseList(text));
        } else if (cmd == 10004 && !TextUtils.isEmpty(text)) {
            setBanners(BannerInfo.parseList(text));
        } else if (cmd == 10005 && !TextUtils.isEmpty(text)) {
            setCategories(MenuItem.parseList(text));
        } else if (cmd == 10006 && !TextUtils.isEmpty(text)) {
            setRecommends(IntroItem.parseList(text));
        } else if (cmd == 10023 && !TextUtils.isEmpty(text)) {
            setHotList(IntroItem.parseList(text));
        } else if (cmd == 10035 && !TextUtils.isEmpty(text)) {
            setNewGames(AppInfo.parseList(text));
        } else if (cmd == 10008 && !TextUtils.isEmpty(text)) {
            setHotGames(AppInfo.parseList(text));
        } else if (cmd == 10065 && !TextUtils.isEmpty(text)) {
            setRecommendGames(AppInfo.parseList(text));
        } else if (cmd == 10068 && !TextUtils.isEmpty(text)) {
            setTopics(AmwayItem.parseList(text));
        }
    }

    public void setCategories(List<MenuItem> categories) {
        this.categories = categories;
    }

    public List<AmwayItem> getTopics() {
        return topics;
    }

    public void setRecommendGames(List<AppInfo> recommendGames) {
        this.recommendGames = recommendGames;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setRecommends(List<IntroItem> recommends) {
        this.recommends = recommends;
    }

    public List<MenuItem> getCategories() {
        return categories;
    }

    public void setHotGames(List<AppInfo> hotGames) {
        this.hotGames = hotGames;
    }

    public List<AppInfo> getRecommendGames() {
        return recommendGames;
    }

    public void setHotList(List<IntroItem> hotList) {
        this.hotList = hotList;
    }

    public List<IntroItem> getRecommends() {
        return recommends;
    }

    public void setNewGames(List<AppInfo> newGames) {
        this.newGames = newGames;
    }

    public List<AppInfo> getHotGames() {
        return hotGames;
    }

    public void setModules(List<ModuleInfo> modules) {
        this.modules = modules;
    }

    public List<IntroItem> getHotList() {
        return hotList;
    }

    public List<AppInfo> getNewGames() {
        return newGames;
    }

    public List<ModuleInfo> getModules() {
        return modules;
    }
}

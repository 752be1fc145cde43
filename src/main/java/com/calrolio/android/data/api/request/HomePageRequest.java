/*
 * Loads one page of the home feed with command 10003 through PagedRequest, and on the first page
 * also queues eleven section commands into the same batch. load adds those commands with
 * addRequest before calling super.load, which appends the paged command and sends the whole list.
 * A non-empty response to the paged command becomes the ListResult held by PagedRequest; other
 * responses fall through to onKickedOut, which parses non-empty data into the matching section
 * field. Section fields stay null until a first-page batch returns data for them.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.AppItem;
import com.calrolio.android.common.model.BannerItem;
import com.calrolio.android.common.model.CollectionItem;
import com.calrolio.android.common.model.NoticeItem;
import com.calrolio.android.common.model.TitleInfo;

import java.util.Hashtable;
import java.util.List;

public class HomePageRequest extends PagedRequest<AppItem> {

    /**
     * Each section field is filled only by onKickedOut from its own command; banners, for example,
     * takes the TitleInfo list from 10015, and notices takes the BannerItem list from 10004.
     */
    private List<TitleInfo> banners;
    private List<BannerItem> notices;
    private List<CollectionItem> menus;
    private List<NoticeItem> hotItems;
    private List<NoticeItem> newItems;
    private List<AppItem> topItems;
    private List<AppItem> recommends;
    private List<AppItem> specials;
    private List<AppItem> features;
    private List<AppItem> rankings;
    private List<AppItem> tags;

    public HomePageRequest load(int page, String lastId, int pageSize, boolean top) {
        // The first page also fetches the home page sections.
        if (top) {
            // These maps must be added before super.load, because super.load calls sendRequest
            // right after appending the paged command to the same list.
            Hashtable<String, Object> title = new Hashtable<String, Object>();
            title.put("cmd", 10015);
            addRequest(title);
            Hashtable<String, Object> list = new Hashtable<String, Object>();
            list.put("cmd", 10004);
            // Command 10004 is the one section that carries a parameter, a fixed positionId of
            // "1".
            list.put("positionId", "1");
            addRequest(list);
            Hashtable<String, Object> menu = new Hashtable<String, Object>();
            menu.put("cmd", 10005);
            addRequest(menu);
            Hashtable<String, Object> hot = new Hashtable<String, Object>();
            hot.put("cmd", 10006);
            addRequest(hot);
            Hashtable<String, Object> pre = new Hashtable<String, Object>();
            pre.put("cmd", 10023);
            addRequest(pre);
            Hashtable<String, Object> top10 = new Hashtable<String, Object>();
            top10.put("cmd", 10007);
            addRequest(top10);
            Hashtable<String, Object> recommend = new Hashtable<String, Object>();
            recommend.put("cmd", 10035);
            addRequest(recommend);
            Hashtable<String, Object> special = new Hashtable<String, Object>();
            special.put("cmd", 10008);
            addRequest(special);
            Hashtable<String, Object> feature = new Hashtable<String, Object>();
            feature.put("cmd", 10009);
            addRequest(feature);
            Hashtable<String, Object> ranking = new Hashtable<String, Object>();
            ranking.put("cmd", 10027);
            addRequest(ranking);
            Hashtable<String, Object> tag = new Hashtable<String, Object>();
            tag.put("cmd", 10028);
            addRequest(tag);
        }
        // With top false, just the paged command 10003 is added, carrying page, lastId and
        // pageSize.
        super.load(10003, page, lastId, pageSize, AppItem.class);
        return this;
    }

    @Override
    protected void onKickedOut(int cmd, String data) {
        // Reached from PagedRequest.onItemSuccess for any response that is not a non-empty 10003.
        // This handler never calls setSuccess, so section data alone does not mark the request
        // successful, and empty section data leaves its field unchanged.
        if (cmd == 10015 && !TextUtils.isEmpty(data)) {
            setBanners(TitleInfo.parseList(data));
        } else if (cmd == 10004 && !TextUtils.isEmpty(data)) {
            setNotices(BannerItem.parseList(data));
        } else if (cmd == 10005 && !TextUtils.isEmpty(data)) {
            setMenus(CollectionItem.parseList(data));
        } else if (cmd == 10006 && !TextUtils.isEmpty(data)) {
            setHotItems(NoticeItem.parseList(data));
        } else if (cmd == 10023 && !TextUtils.isEmpty(data)) {
            setNewItems(NoticeItem.parseList(data));
        } else if (cmd == 10007 && !TextUtils.isEmpty(data)) {
            setTopItems(AppItem.parseList(data));
        } else if (cmd == 10035 && !TextUtils.isEmpty(data)) {
            setRecommends(AppItem.parseList(data));
        } else if (cmd == 10008 && !TextUtils.isEmpty(data)) {
            setSpecials(AppItem.parseList(data));
        } else if (cmd == 10009 && !TextUtils.isEmpty(data)) {
            setFeatures(AppItem.parseList(data));
        } else if (cmd == 10027 && !TextUtils.isEmpty(data)) {
            setRankings(AppItem.parseList(data));
        } else if (cmd == 10028 && !TextUtils.isEmpty(data)) {
            setTags(AppItem.parseList(data));
        }
    }

    /**
     * Null until a first-page response for 10015 carries data.
     */
    public List<TitleInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<TitleInfo> banners) {
        this.banners = banners;
    }

    public List<BannerItem> getNotices() {
        return notices;
    }

    public void setNotices(List<BannerItem> notices) {
        this.notices = notices;
    }

    /**
     * menus takes the CollectionItem list from command 10005.
     */
    public List<CollectionItem> getMenus() {
        return menus;
    }

    public void setMenus(List<CollectionItem> menus) {
        this.menus = menus;
    }

    /**
     * hotItems and newItems use the same NoticeItem parser but come from separate commands, 10006
     * and 10023.
     */
    public List<NoticeItem> getHotItems() {
        return hotItems;
    }

    public void setHotItems(List<NoticeItem> hotItems) {
        this.hotItems = hotItems;
    }

    public List<NoticeItem> getNewItems() {
        return newItems;
    }

    public void setNewItems(List<NoticeItem> newItems) {
        this.newItems = newItems;
    }

    /**
     * topItems, recommends, specials, features, rankings and tags all hold AppItem lists, from
     * 10007, 10035, 10008, 10009, 10027 and 10028 respectively.
     */
    public List<AppItem> getTopItems() {
        return topItems;
    }

    public void setTopItems(List<AppItem> topItems) {
        this.topItems = topItems;
    }

    public List<AppItem> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<AppItem> recommends) {
        this.recommends = recommends;
    }

    public List<AppItem> getSpecials() {
        return specials;
    }

    public void setSpecials(List<AppItem> specials) {
        this.specials = specials;
    }

    public List<AppItem> getFeatures() {
        return features;
    }

    public void setFeatures(List<AppItem> features) {
        this.features = features;
    }

    public List<AppItem> getRankings() {
        return rankings;
    }

    public void setRankings(List<AppItem> rankings) {
        this.rankings = rankings;
    }

    public List<AppItem> getTags() {
        return tags;
    }

    public void setTags(List<AppItem> tags) {
        this.tags = tags;
    }
}

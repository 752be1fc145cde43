/*
 * Loads the data for the game detail screen in one batched call. Six commands go in a single list
 * to runTask, and handleSuccess is called with a command and its body to fill the matching field.
 * Only the banner command, 10004, marks the task successful; the other five just store their
 * lists. Each getter returns null for a command whose reply has not been handled.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 游戏详情
 */
public class DetailRequest extends CommandResponseTask {

    /**
     * Builds one parameter table per command in this order: banners, related apps, guess apps,
     * comments, special apps and tags.
     */
    public DetailRequest fetchDetail() {

        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10004);
        // positionId is sent as the string "2"; RecommendRequest and HomeRequest send "1" and "3"
        // with the same command.
        params.put("positionId", "2");
        arrayList.add(params);

        // Each command needs its own table. Putting into the previous one would overwrite its cmd,
        // and both list entries would point at the same map.
        params = new Hashtable<>();
        params.put("cmd", 10087);
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10089);
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10068);
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10091);
        arrayList.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10034);
        arrayList.add(params);

        runTask(new DetailApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        // Bodies reach parseList without an emptiness check, so what an empty reply yields depends
        // on each parseList.
        switch (cmd) {
            case 10004:
                setBanners(BannerInfo.parseList(body));
                // Success depends on the banner reply alone, so it is set even if none of the
                // other five lists arrive.
                setSuccess(true);
                break;
            case 10087:
                setRelatedApps(AppInfo.parseList(body));
                break;
            case 10089:
                setGuessApps(AppInfo.parseList(body));
                break;
            case 10068:
                setComments(CommentInfo.parseList(body));
                break;
            case 10091:
                setSpecialApps(AppInfo.parseList(body));
                break;
            case 10034:
                setTags(TagInfo.parseList(body));
                break;
        }
        return true;
    }

    public List<CommentInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setRelatedApps(List<AppInfo> relatedApps) {
        this.relatedApps = relatedApps;
    }

    public void setGuessApps(List<AppInfo> guessApps) {
        this.guessApps = guessApps;
    }

    public List<AppInfo> getRelatedApps() {
        return relatedApps;
    }

    public List<AppInfo> getGuessApps() {
        return guessApps;
    }


    private List<AppInfo> relatedApps;
    private List<AppInfo> guessApps;
    private List<AppInfo> specialApps;
    private List<CommentInfo> comments;
    private List<BannerInfo> banners;
    private List<TagInfo> tags;

    class DetailApiCall extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }


    public void setSpecialApps(List<AppInfo> specialApps) {
        this.specialApps = specialApps;
    }

    public void setTags(List<TagInfo> tags) {
        this.tags = tags;
    }

    public List<AppInfo> getSpecialApps() {
        return specialApps;
    }

    public List<TagInfo> getTags() {
        return tags;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }
}

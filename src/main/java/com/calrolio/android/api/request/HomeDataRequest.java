/*
 * Loads the home screen as one batch. On refresh, nine section commands (titles, banners,
 * entrances, messages, notices, top, hot and new apps, and comments) are queued with addRequest.
 * loadPage then appends the paged home game list, command 10066, and sends everything.
 * PagedRequest parses the paged result itself and passes every other cmd code to
 * handleSessionExpired, which this class overrides to route each payload into its own list. When
 * isRefresh is false, no section commands are added here.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.EntranceInfo;
import com.calrolio.android.data.entity.HomeGameInfo;
import com.calrolio.android.data.entity.MessageInfo;
import com.calrolio.android.data.entity.TitleInfo;

import java.util.Hashtable;
import java.util.List;

public class HomeDataRequest extends PagedRequest<HomeGameInfo> {
  /**
   * Section lists filled by handleSessionExpired. Each stays null until its command returns a
   * non-empty payload.
   */
  private List<TitleInfo> titles;
  private List<BannerInfo> banners;
  private List<EntranceInfo> entrances;
  private List<MessageInfo> messages;
  private List<MessageInfo> notices;

  /**
   * The three app sections: 10065 fills hotApps, 10008 fills newApps and 10035 fills topApps.
   */
  private List<AppInfo> hotApps;
  private List<AppInfo> newApps;
  private List<AppInfo> topApps;

  /**
   * Filled from command 10068.
   */
  private List<CommentInfo> comments;

  public void setComments(List<CommentInfo> comments) {
    this.comments = comments;
  }

  public void setTitles(List<TitleInfo> titles) {
    this.titles = titles;
  }

  public void setBanners(List<BannerInfo> banners) {
    this.banners = banners;
  }

  public void setEntrances(List<EntranceInfo> entrances) {
    this.entrances = entrances;
  }

  public void setMessages(List<MessageInfo> messages) {
    this.messages = messages;
  }

  public void setNotices(List<MessageInfo> notices) {
    this.notices = notices;
  }

  public void setHotApps(List<AppInfo> hotApps) {
    this.hotApps = hotApps;
  }

  public void setNewApps(List<AppInfo> newApps) {
    this.newApps = newApps;
  }

  public void setTopApps(List<AppInfo> topApps) {
    this.topApps = topApps;

  }

  /**
   * Dispatches each section cmd code to its parser. Banners use fromJson2, while messages and
   * notices both go through MessageInfo.parseList. Empty payloads and unknown codes change
   * nothing. The page command 10066 also arrives here when its payload is empty, and it matches no
   * branch.
   */
  @Override protected void handleSessionExpired(int cmd, String gsonString) {
    if (cmd == 10015) {
      if (!TextUtils.isEmpty(gsonString)) {
        setTitles(TitleInfo.parseList(gsonString));
      }
    } else if (cmd == 10004) {
      if (!TextUtils.isEmpty(gsonString)) {
        setBanners(BannerInfo.fromJson2(gsonString));
      }
    } else if (cmd == 10005) {
      if (!TextUtils.isEmpty(gsonString)) {
        setEntrances(EntranceInfo.parseList(gsonString));
      }
    } else if (cmd == 10006) {
      if (!TextUtils.isEmpty(gsonString)) {
        setMessages(MessageInfo.parseList(gsonString));
      }
    } else if (cmd == 10023) {
      if (!TextUtils.isEmpty(gsonString)) {
        setNotices(MessageInfo.parseList(gsonString));
      }
    } else if (cmd == 10035) {
      if (!TextUtils.isEmpty(gsonString)) {
        setTopApps(AppInfo.parseList(gsonString));
      }
    } else if (cmd == 10008) {
      if (!TextUtils.isEmpty(gsonString)) {
        setNewApps(AppInfo.parseList(gsonString));
      }
    } else if (cmd == 10065) {
      if (!TextUtils.isEmpty(gsonString)) {
        setHotApps(AppInfo.parseList(gsonString));
      }
    } else if (cmd == 10068) {
      if (!TextUtils.isEmpty(gsonString)) {
        setComments(CommentInfo.parseList(gsonString));
      }
    }
  }

  /**
   * Section commands must be queued before loadPage, because loadPage adds the page parameters and
   * calls executeRequest in the same step. page, sortField and pageSize only affect command 10066.
   */
  public HomeDataRequest loadHome(int page, String sortField, int pageSize, boolean isRefresh) {
    if (isRefresh) {
      Hashtable<String, Object> cmd10015 = new Hashtable<>();
      cmd10015.put("cmd", 10015);
      addRequest(cmd10015);

      Hashtable<String, Object> cmd10004 = new Hashtable<>();
      cmd10004.put("cmd", 10004);
      // positionId is sent as the string "1", not as an int.
      cmd10004.put("positionId", "1");
      addRequest(cmd10004);

      Hashtable<String, Object> cmd10005 = new Hashtable<>();
      cmd10005.put("cmd", 10005);
      addRequest(cmd10005);

      Hashtable<String, Object> cmd10006 = new Hashtable<>();
      cmd10006.put("cmd", 10006);
      addRequest(cmd10006);

      Hashtable<String, Object> cmd10023 = new Hashtable<>();
      cmd10023.put("cmd", 10023);
      addRequest(cmd10023);

      Hashtable<String, Object> cmd10035 = new Hashtable<>();
      cmd10035.put("cmd", 10035);
      addRequest(cmd10035);

      Hashtable<String, Object> cmd10065 = new Hashtable<>();
      cmd10065.put("cmd", 10065);
      addRequest(cmd10065);

      Hashtable<String, Object> cmd10008 = new Hashtable<>();
      cmd10008.put("cmd", 10008);
      addRequest(cmd10008);

      Hashtable<String, Object> cmd10068 = new Hashtable<>();
      cmd10068.put("cmd", 10068);
      addRequest(cmd10068);
    }

    loadPage(10066, page, sortField, pageSize, HomeGameInfo.class);
    return this;
  }

  public List<TitleInfo> getTitles() {
    return titles;
  }

  public List<BannerInfo> getBanners() {
    return banners;
  }

  public List<AppInfo> getHotApps() {
    return hotApps;
  }

  public List<AppInfo> getTopApps() {
    return topApps;
  }

  public List<AppInfo> getNewApps() {
    return newApps;
  }

  public List<CommentInfo> getComments() {
    return comments;
  }

  public List<MessageInfo> getMessages() {
    return messages;
  }

  public List<MessageInfo> getNotices() {
    return notices;
  }

  public List<EntranceInfo> getEntrances() {
    return entrances;
  }
}

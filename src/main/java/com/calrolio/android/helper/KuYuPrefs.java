/*
 * Reads and writes app-wide settings through the helpers inherited from the preferences base
 * class. All values live in the file named "KuYu", reached through a lazily created singleton on
 * the application context. Most values sit under a fixed key. Red-dot versions, user grades and
 * identity show times append a quest id, username or tag to a key prefix, so each gets its own
 * entry. Lists are flattened into one string: splash image URLs are joined by commas and search
 * history by "|".
 */
package com.calrolio.android.helper;

import android.content.Context;
import android.text.TextUtils;

import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BasePreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KuYuPrefs extends BasePreferences {

    private static KuYuPrefs instance;

    public KuYuPrefs(Context context, String name) {
        super(context, name);
    }

    public static synchronized KuYuPrefs getInstance() {
        if (instance == null) {
            final Context context = BaseApplication.getAppContext();
            instance = new KuYuPrefs(context, "KuYu");
        }
        return instance;
    }

    public String getRedDotVersion(int questId) {
        // The key is the prefix plus the id, so quest 7 reads "RED_DOT_VERSION_CODE7". The result
        // is "0" until setRedDotVersion stores a version for that quest.
        return getString2("RED_DOT_VERSION_CODE" + questId, "0");
    }

    public void addSplashImgUrl(String imgUrl) {
        final String key = "SPLASH_IMG_URL_LIST";
        final String urls = getSplashImgUrls();
        // Appends to the stored list: "" plus "a.png" gives "a.png", then adding "b.png" gives
        // "a.png,b.png". Duplicates are not filtered out.
        putString2(key, TextUtils.isEmpty(urls) ? imgUrl : urls + "," + imgUrl);
    }

    public void clearSplashImgUrls() {
        putString2("SPLASH_IMG_URL_LIST", "");
    }

    public void setRedDotVersion(int questId, String version) {
        putString2("RED_DOT_VERSION_CODE" + questId, version);
    }

    public void setSearchHistory(List<String> histories) {
        final String key = "APP_SEARCH_HISTORY";
        String history = "";
        if (histories != null && !histories.isEmpty()) {
            // Only the first 10 entries are kept; given 12, the last two are dropped.
            final int num = 10;
            StringBuilder builder = new StringBuilder();
            int size = Math.min(histories.size(), num);
            // All but the last entry get a trailing "|", so ["x","y","z"] becomes "x|y|z". The
            // list is non-empty here, so size is at least 1 and get(size - 1) is in range.
            for (int i = 0; i < size - 1; i++) {
                builder.append(histories.get(i)).append("|");
            }
            builder.append(histories.get(size - 1));
            history = builder.toString();
        }
        // A null or empty list stores "", which getSearchHistory reads back as an empty list.
        putString2(key, history);
    }

    public void setAgreeUserProtocol(boolean newValue) {
        putBoolean2("HAS_AGREE_USER_PROTOCOL", newValue);
    }

    public String getIdentityLastShowTime(String tag) {
        // The tag is appended to the prefix; the result is "" when no time was stored for that
        // tag.
        return getString2("IDENTITY_LAST_SHOW_TIME" + tag, "");
    }

    public List<String> getSearchHistory() {
        String str = getString2("APP_SEARCH_HISTORY", "");
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        } else {
            // The "|" is escaped because split takes a regex. split drops trailing empty pieces,
            // and an entry that itself contains "|" comes back as two entries. Arrays.asList gives
            // a fixed-size list, so it is copied into an ArrayList that callers can add to.
            List list = Arrays.asList(str.split("\\|"));
            return new ArrayList<>(list);
        }
    }

    public void setHomePopShowTimes(int times) {
        putInt2("HOME_POP_SHOW_TIMES", times);
    }

    public void setRedDotAddCustom(boolean redDotAddCustom) {
        putBoolean2("RED_DOT_ADD_CUSTOM", redDotAddCustom);
    }

    public int getMsgShowTimeById(String msgId) {
        // Only one message id is tracked at a time; setUpdateMsgShowTime overwrites both the id
        // and its count.
        final String oldMsgId = getString2("UPDATE_MSG_SHOW_TIME_ID", "");
        // 仅当消息ID与记录的一致时返回已显示次数
        return TextUtils.equals(oldMsgId, msgId) ? getInt2("MSG_SHOW_TIME", 0) : 0;
    }

    public String getChannelId() {
        return getString2("CHANNEL_ID", null);
    }

    public void setImportantPageTimes(int times) {
        putInt2("IMPORTANT_PAGE_TIMES", times);
    }

    public void setUpdateMsgShowTime(String msgId, int msgShowTime) {
        putString2("UPDATE_MSG_SHOW_TIME_ID", msgId);
        putInt2("MSG_SHOW_TIME", msgShowTime);
    }

    public void setIdentityLastShowTime(String tag, String time) {
        final String key = "IDENTITY_LAST_SHOW_TIME" + tag;
        putString2(key, time);
    }

    public void setRedDotAddShareApp(boolean redDotAddShareApp) {
        putBoolean2("RED_DOT_ADD_SHARE_APP", redDotAddShareApp);
    }

    public int getUserGrade(String username) {
        // Each username has its own key, so "u1" reads "USER_GRADEu1"; a null username gives
        // "USER_GRADEnull" by string concatenation.
        return getInt2("USER_GRADE" + username, 0);
    }

    public String getGlobalConfig() {
        return getString2("GLOBAL_CONFIG", null);
    }

    public void setPopServiceTipsState(int popServiceTipsState) {
        putInt2("POP_SERVICE_TIPS_STATE", popServiceTipsState);
    }
    public void setUserGrade(String username, int index) {
        final String key = "USER_GRADE" + username;
        putInt2(key, index);
    }

    public void setShareShakeTimes(int times) {
        putInt2("SHARE_SHAKE_TIMES", times);
    }

    public void setChannelId(String channelId) {
        putString2("CHANNEL_ID", channelId);
    }

    public boolean isAgreeUserProtocol() {
        return getBoolean2("HAS_AGREE_USER_PROTOCOL", false);
    }

    public void setGlobalConfig(String globalConfig) {
        putString2("GLOBAL_CONFIG", globalConfig);
    }

    public boolean isRedDotAddCustom() {
        return getBoolean2("RED_DOT_ADD_CUSTOM", false);
    }

    public void setHomePopMsgId(String tipsMsgId) {
        putString2("HOME_POP_MSG_ID", tipsMsgId);
    }

    public boolean isRedDotAddShareApp() {
        return getBoolean2("RED_DOT_ADD_SHARE_APP", false);
    }

    public String getHomePopMsgId() {
        return getString2("HOME_POP_MSG_ID", null);
    }

    public void setImportantPageId(String importantPageId) {
        putString2("IMPORTANT_PAGE_ID", importantPageId);
    }

    public int getHomePopShowTimes() {
        // Returns -1 when nothing is stored, as getImportantPageTimes does, unlike the 0 default
        // of the share-shake and pop-tips getters.
        return getInt2("HOME_POP_SHOW_TIMES", -1);
    }

    public void setLastHomeMsg(String lastHomeMsg) {
        putString2("LAST_HOME_MSG", lastHomeMsg);
    }

    public String getImportantPageId() {
        return getString2("IMPORTANT_PAGE_ID", null);
    }

    public void setLastUserDataFilePath(final String lastUserDataFilePath) {
        putString2("LAST_USER_DATA_FILE_PATH", lastUserDataFilePath);
    }

    public int getImportantPageTimes() {
        return getInt2("IMPORTANT_PAGE_TIMES", -1);
    }

    public void setNextSplashInfo(String nextSplashInfo) {
        putString2("NEXT_SPLASH_INFO", nextSplashInfo);
    }

    public String getLastHomeMsg() {
        return getString2("LAST_HOME_MSG", "");
    }

    public void setUserInfo(String userInfo) {
        putString2("USER_INFO", userInfo);
    }

    public String getNextSplashInfo() {
        return getString2("NEXT_SPLASH_INFO", "");
    }

    public int getPopServiceTipsState() {
        return getInt2("POP_SERVICE_TIPS_STATE", 0);
    }

    public int getShareShakeTimes() {
        return getInt2("SHARE_SHAKE_TIMES", 0);
    }

    public String getSplashImgUrls() {
        return getString2("SPLASH_IMG_URL_LIST", "");
    }

    public String getUserInfo() {
        return getString2("USER_INFO", null);
    }

}

/*
 * Keeps the app's saved settings and small records under one preference name through a shared
 * instance. Each value is read and written by a fixed string key, using the getString/putString,
 * getInt/putInt and getBoolean/putBoolean calls inherited from BasePreferences, and each read
 * passes its own default. Most accessors are one-line get/set pairs. A few build a per-item key by
 * appending an id or index. Two pack a list into one string: splash image URLs are joined by
 * commas and search history by "|". The message show-time pair links two keys, so the stored count
 * belongs only to the id saved with it.
 */
package com.calrolio.android.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BasePreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPreferences extends BasePreferences {

    /**
     * Created lazily by getInstance and reused after that.
     */
    private static AppPreferences instance;

    /**
     * Public, so other code can still open other preference names apart from the shared instance.
     */
    public AppPreferences(Context context, String preferenceName) {
        super(context, preferenceName);
    }

    /**
     * Synchronized so that two threads calling at first use cannot each create an instance. The
     * first call needs BaseApplication.getContext() to be available, and every later call returns
     * the same object, opened under the fixed name "KuYu".
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            Context context = BaseApplication.getContext();
            instance = new AppPreferences(context, "KuYu");
        }
        return instance;
    }

    /**
     * Reads the stored comma-joined string and appends to it. With nothing stored, the URL becomes
     * the whole value: "" plus "a" gives "a", and a later "b" gives "a,b".
     */
    public void addSplashImgUrl(String imgUrl) {
        String list = getSplashImgUrlList();
        if (TextUtils.isEmpty(list)) {
            list = imgUrl;
        } else {
            list += "," + imgUrl;
        }
        putString("SPLASH_IMG_URL_LIST", list);
    }

    /**
     * Stores an empty string rather than removing the key; getSplashImgUrlList returns the same
     * empty string as when nothing was ever stored.
     */
    public void clearSplashImgUrls() {
        putString("SPLASH_IMG_URL_LIST", "");
    }

    /**
     * Reverses setAppSearchHistory: "a|b|c" yields [a, b, c], and an empty or missing value yields
     * a new empty list.
     */
    public List<String> getAppSearchHistory() {
        String appSearchPrefValue = getString("APP_SEARCH_HISTORY", "");
        if (TextUtils.isEmpty(appSearchPrefValue)) {
            return new ArrayList<>();
        }
        // The pipe is escaped because split takes a regex, where a bare "|" would match the empty
        // string between every character. Trailing empty pieces are dropped by split.
        String[] array = appSearchPrefValue.split("\\|");
        // Arrays.asList is fixed-size, so the copy below gives callers a list they can add to and
        // remove from.
        List<String> list = Arrays.asList(array);
        return new ArrayList<>(list);
    }

    public String getChannelId() {
        return getString("CHANNEL_ID", null);
    }

    public String getGlobalConfig() {
        return getString("GLOBAL_CONFIG", null);
    }

    public String getHomePopMsgId() {
        return getString("HOME_POP_MSG_ID", null);
    }

    public int getHomePopShowTimes() {
        // -1 is returned when no count has been stored, which keeps it apart from a stored 0.
        return getInt("HOME_POP_SHOW_TIMES", -1);
    }

    public String getIdentityLastShowTime(String identity) {
        // The key is the fixed prefix plus the identity, so "vip" reads
        // "IDENTITY_LAST_SHOW_TIMEvip" and each identity keeps its own time. A missing time reads
        // as an empty string.
        return getString("IDENTITY_LAST_SHOW_TIME" + identity, "");
    }

    public String getImportantPageId() {
        return getString("IMPORTANT_PAGE_ID", null);
    }

    public int getImportantPageTimes() {
        return getInt("IMPORTANT_PAGE_TIMES", -1);
    }

    public String getLastHomeMsg() {
        return getString("LAST_HOME_MSG", "");
    }

    public String getNextSplashInfo() {
        return getString("NEXT_SPLASH_INFO", "");
    }

    public int getPopServiceTipsState() {
        return getInt("POP_SERVICE_TIPS_STATE", 0);
    }

    public String getRedDotVersionCode(int index) {
        // Each index has its own key: index 2 reads "RED_DOT_VERSION_CODE2". The default is the
        // string "0", not null.
        return getString("RED_DOT_VERSION_CODE" + index, "0");
    }

    public int getServerHostType() {
        // -1 is the value when no host type was ever stored.
        return getInt("SERVER_HOST_TYPE", -1);
    }

    public int getShareShakeTimes() {
        return getInt("SHARE_SHAKE_TIMES", 0);
    }

    public String getSplashImgUrlList() {
        return getString("SPLASH_IMG_URL_LIST", "");
    }

    public String getUserInfo() {
        return getString("USER_INFO", null);
    }

    public boolean hasAgreedUserProtocol() {
        return getBoolean("HAS_AGREE_USER_PROTOCOL", false);
    }

    public boolean hasShownStartupPermissionRequest() {
        return getBoolean("HAS_SHOW_STARTUP_PERMISSION_REQUEST", false);
    }

    public boolean hasRedDotAddShareApp() {
        return getBoolean("RED_DOT_ADD_SHARE_APP", false);
    }

    public boolean hasRedDotAddCustom() {
        return getBoolean("RED_DOT_ADD_CUSTOM", false);
    }

    public int getUserGrade(String userId) {
        // Each user id gets its own key, "USER_GRADE" + userId. A null id concatenates to
        // "USER_GRADEnull".
        return getInt("USER_GRADE" + userId, 0);
    }

    /**
     * Only one message is tracked at a time, and the count is returned only when msgId equals the
     * id last saved by setUpdateMsgShowTime. With "m1" and 3 stored, asking for "m1" gives 3 and
     * asking for "m2" gives 0.
     */
    public int getMsgShowTime(String msgId) {
        String updateMsgId = getString("UPDATE_MSG_SHOW_TIME_ID", "");
        if (TextUtils.equals(updateMsgId, msgId)) {
            return getInt("MSG_SHOW_TIME", 0);
        }
        return 0;
    }

    public void setAgreedUserProtocol(boolean agreed) {
        putBoolean("HAS_AGREE_USER_PROTOCOL", agreed);
    }

    public void setRedDotAddShareApp(boolean redDotAddShareApp) {
        putBoolean("RED_DOT_ADD_SHARE_APP", redDotAddShareApp);
    }

    public void setRedDotAddCustom(boolean redDotAddCustom) {
        putBoolean("RED_DOT_ADD_CUSTOM", redDotAddCustom);
    }

    public void setUserGrade(String userId, int grade) {
        putInt("USER_GRADE" + userId, grade);
    }

    public void setShowStartupPermissionRequest(boolean show) {
        putBoolean("HAS_SHOW_STARTUP_PERMISSION_REQUEST", show);
    }

    /**
     * Writes the id and the count together, so saving for a new id replaces the count kept for the
     * previous one.
     */
    public void setUpdateMsgShowTime(String msgId, int showTime) {
        putString("UPDATE_MSG_SHOW_TIME_ID", msgId);
        putInt("MSG_SHOW_TIME", showTime);
    }

    public void setIdentityLastShowTime(String identity, String time) {
        putString("IDENTITY_LAST_SHOW_TIME" + identity, time);
    }

    public void setRedDotVersionCode(int index, String version) {
        putString("RED_DOT_VERSION_CODE" + index, version);
    }

    public void setPopServiceTipsState(int state) {
        putInt("POP_SERVICE_TIPS_STATE", state);
    }

    public void setAppSearchHistory(List<String> list) {
        // A null or empty list stores an empty string, which getAppSearchHistory turns back into
        // an empty list.
        if (list == null || list.isEmpty()) {
            putString("APP_SEARCH_HISTORY", "");
        } else {
            // 最多保存10条，以"|"分隔
            StringBuilder searchHistory = new StringBuilder();
            // Only the first ten entries are kept, so a list of twelve stores items 0 to 9 and
            // drops the last two.
            int count = Math.min(list.size(), 10);
            // Joins all but the last kept entry, each followed by "|", then appends the last one
            // without a separator, so [a, b, c] becomes "a|b|c".
            for (int i = 0; i < count - 1; i++) {
                searchHistory.append(list.get(i));
                searchHistory.append('|');
            }
            searchHistory.append(list.get(count - 1));
            putString("APP_SEARCH_HISTORY", searchHistory.toString());
        }
    }

    public void setServerHostType(int serverHostType) {
        putInt("SERVER_HOST_TYPE", serverHostType);
    }

    public void setGlobalConfig(String globalConfigStr) {
        putString("GLOBAL_CONFIG", globalConfigStr);
    }

    public void setLastUserDataFilePath(String filePath) {
        putString("LAST_USER_DATA_FILE_PATH", filePath);
    }

    public void setHomePopShowTimes(int showTimes) {
        putInt("HOME_POP_SHOW_TIMES", showTimes);
    }

    public void setHomePopMsgId(String id) {
        putString("HOME_POP_MSG_ID", id);
    }

    public void setImportantPageId(String id) {
        putString("IMPORTANT_PAGE_ID", id);
    }

    public void setImportantPageTimes(int importantPageTimes) {
        putInt("IMPORTANT_PAGE_TIMES", importantPageTimes);
    }

    public void setShareShakeTimes(int shareShakeTimes) {
        putInt("SHARE_SHAKE_TIMES", shareShakeTimes);
    }

    public void setChannelId(String channelId) {
        putString("CHANNEL_ID", channelId);
    }

    public void setLastHomeMsg(String lastHomeMsg) {
        putString("LAST_HOME_MSG", lastHomeMsg);
    }

    public void setUserInfo(String userInfo) {
        putString("USER_INFO", userInfo);
    }

    public void setNextSplashInfo(String splashInfo) {
        putString("NEXT_SPLASH_INFO", splashInfo);
    }
}

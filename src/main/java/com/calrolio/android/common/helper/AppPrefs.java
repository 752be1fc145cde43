/*
 * Persists app settings and small pieces of UI state in one named preference file, through the
 * typed put/get methods inherited from PreferenceStore, with one getter/setter pair per key
 * constant. Most values live under a single fixed key. User grade, identity show time and red-dot
 * version code append a caller-supplied id to the key, so each id gets its own entry. Search
 * history and splash image URLs are lists flattened into one string, joined by '|' and ','
 * respectively, and rebuilt on read. Callers share the instance from getInstance, which builds it
 * lazily.
 */
package com.calrolio.android.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用偏好设置
 */

public class AppPrefs extends PreferenceStore
{

    /**
     * The constant values are the keys actually stored, so changing a value leaves data saved
     * under the old key unreachable.
     */
    public final static String HAS_AGREE_USER_PROTOCOL = "HAS_AGREE_USER_PROTOCOL";
    public final static String USER_INFO = "USER_INFO";
    public final static String RED_DOT_ADD_CUSTOM = "RED_DOT_ADD_CUSTOM";
    public final static String RED_DOT_ADD_SHARE_APP = "RED_DOT_ADD_SHARE_APP";
    public final static String HAS_SHOW_STARTUP_PERMISSION_REQUEST = "HAS_SHOW_STARTUP_PERMISSION_REQUEST";
    public final static String GLOBAL_CONFIG = "GLOBAL_CONFIG";
    public final static String LAST_HOME_MSG = "LAST_HOME_MSG";
    public final static String IDENTITY_LAST_SHOW_TIME = "IDENTITY_LAST_SHOW_TIME";
    public final static String UPDATE_MSG_SHOW_TIME_ID = "UPDATE_MSG_SHOW_TIME_ID";
    public final static String MSG_SHOW_TIME = "MSG_SHOW_TIME";
    public final static String USER_GRADE = "USER_GRADE";
    public final static String RED_DOT_VERSION_CODE = "RED_DOT_VERSION_CODE";
    public final static String POP_SERVICE_TIPS_STATE = "POP_SERVICE_TIPS_STATE";
    public final static String SPLASH_IMG_URL_LIST = "SPLASH_IMG_URL_LIST";
    public final static String LAST_USER_DATA_FILE_PATH = "LAST_USER_DATA_FILE_PATH";
    public static final String SERVER_HOST_TYPE = "SERVER_HOST_TYPE";
    public static final String NEXT_SPLASH_INFO = "NEXT_SPLASH_INFO";
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String IMPORTANT_PAGE_ID = "IMPORTANT_PAGE_ID";
    public static final String IMPORTANT_PAGE_TIMES = "IMPORTANT_PAGE_TIMES";
    public static final String HOME_POP_MSG_ID = "HOME_POP_MSG_ID";
    public static final String HOME_POP_SHOW_TIMES = "HOME_POP_SHOW_TIMES";
    public static final String SHARE_SHAKE_TIMES = "SHARE_SHAKE_TIMES";
    /**
     * Kept private so that the '|' encoding of the list is only read and written by
     * setSearchHistory and getSearchHistory.
     */
    private static final String APP_SEARCH_HISTORY = "APP_SEARCH_HISTORY";

    private static AppPrefs instance;

    public AppPrefs(Context context, String spName)
    {
        super(context, spName);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized AppPrefs getInstance()
    {
        if (instance == null)
        {
            Context context = BaseApplication.getAppContext();
            // "KuYu" is the name of the preference file, so changing it makes every getter read a
            // different, empty store.
            instance = new AppPrefs(context, "KuYu");
        }
        return instance;
    }


    public int getPopServiceTipsState()
    {
        // Returns 0 until a state has been saved.
        return getInt(POP_SERVICE_TIPS_STATE, 0);
    }

    public void setPopServiceTipsState(int state)
    {
        putInt(POP_SERVICE_TIPS_STATE, state);
    }

    public String getUserInfo()
    {
        // Returns null, not an empty string, when nothing is saved, so callers must check for
        // null.
        return getString(USER_INFO, null);
    }

    public void setUserInfo(String userInfo)
    {
        putString(USER_INFO, userInfo);
    }

    public void setRedDotAddCustom(boolean isVisible)
    {
        putBoolean(RED_DOT_ADD_CUSTOM, isVisible);
    }

    public boolean isRedDotAddCustom()
    {
        return getBoolean(RED_DOT_ADD_CUSTOM, false);
    }

    public void setRedDotAddShareApp(boolean isVisible)
    {
        putBoolean(RED_DOT_ADD_SHARE_APP, isVisible);
    }

    public boolean isRedDotAddShareApp()
    {
        return getBoolean(RED_DOT_ADD_SHARE_APP, false);
    }

    public void setAgreeUserProtocol(boolean agree)
    {
        putBoolean(HAS_AGREE_USER_PROTOCOL, agree);
    }

    public boolean hasAgreeUserProtocol()
    {
        return getBoolean(HAS_AGREE_USER_PROTOCOL, false);
    }

    public void setStartupPermissionShown(boolean showed)
    {
        // 记录申请启动权限并弹出了界面
        putBoolean(HAS_SHOW_STARTUP_PERMISSION_REQUEST, showed);
    }

    public boolean isStartupPermissionShown()
    {
        return getBoolean(HAS_SHOW_STARTUP_PERMISSION_REQUEST, false);
    }

    /**
     * Entries are joined with '|', so an entry that itself contains '|' comes back split into
     * several entries. Null or empty input stores "", which getSearchHistory reads back as an
     * empty list.
     */
    public void setSearchHistory(List<String> searchHistory)
    {
        if (searchHistory == null || searchHistory.isEmpty())
        {
            putString(APP_SEARCH_HISTORY, "");
        } else
        {
            StringBuilder stringBuilder = new StringBuilder();
            // Only the first ten entries in list order are kept. For example, a list of 12 stores
            // items 0 to 9.
            int count = Math.min(searchHistory.size(), 10);
            // The loop stops one short so that the last entry is appended without a trailing
            // separator. For example, ["a","b","c"] is stored as "a|b|c".
            for (int i = 0; i < count - 1; i++)
            {
                stringBuilder.append(searchHistory.get(i));
                stringBuilder.append("|");
            }
            stringBuilder.append(searchHistory.get(count - 1));
            putString(APP_SEARCH_HISTORY, stringBuilder.toString());
        }
    }

    public List<String> getSearchHistory()
    {
        String searchKeyList = getString(APP_SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(searchKeyList))
        {
            return new ArrayList<>();
        }
        // The pipe is escaped because split takes a regex. Copying into an ArrayList gives callers
        // a resizable list, which Arrays.asList alone does not.
        List<String> stringList = Arrays.asList(searchKeyList.split("\\|"));
        return new ArrayList(stringList);
    }


    public int getImportantPageTimes()
    {
        // A default of -1 lets callers tell "never stored" apart from a stored 0. The same default
        // applies to home pop show times and server host type.
        return getInt(IMPORTANT_PAGE_TIMES, -1);
    }

    public void setImportantPageTimes(int importantPageTimes)
    {
        putInt(IMPORTANT_PAGE_TIMES, importantPageTimes);
    }

    public String getImportantPageId()
    {
        return getString(IMPORTANT_PAGE_ID, null);
    }

    public void setImportantPageId(String importantPageId)
    {
        putString(IMPORTANT_PAGE_ID, importantPageId);
    }

    public String getHomePopMsgId()
    {
        return getString(HOME_POP_MSG_ID, null);
    }

    public void setHomePopMsgId(String homePopMsgId)
    {
        putString(HOME_POP_MSG_ID, homePopMsgId);
    }

    public int getHomePopShowTimes()
    {
        return getInt(HOME_POP_SHOW_TIMES, -1);
    }

    public void setHomePopShowTimes(int shakeTimes)
    {
        putInt(HOME_POP_SHOW_TIMES, shakeTimes);
    }

    public int getShareShakeTimes()
    {
        return getInt(SHARE_SHAKE_TIMES, 0);
    }

    public void setShareShakeTimes(int shakeTimes)
    {
        putInt(SHARE_SHAKE_TIMES, shakeTimes);
    }

    public String getChannelId()
    {
        return getString(CHANNEL_ID, null);
    }

    public void setChannelId(String channelId)
    {
        putString(CHANNEL_ID, channelId);
    }

    public String getNextSplashInfo()
    {
        return getString(NEXT_SPLASH_INFO, "");
    }

    public void setNextSplashInfo(String splashInfo)
    {
        putString(NEXT_SPLASH_INFO, splashInfo);
    }

    public void setServerHostType(int hostType)
    {
        putInt(SERVER_HOST_TYPE, hostType);
    }

    public int getServerHostType()
    {
        return getInt(SERVER_HOST_TYPE, -1);
    }

    public void setLastUserDataFilePath(String userInfoFilePath)
    {
        putString(LAST_USER_DATA_FILE_PATH, userInfoFilePath);
    }

    /**
     * Read-modify-write with no duplicate check: from "" adding "a" stores "a", then adding "b"
     * stores "a,b", and adding "a" again stores "a,b,a".
     */
    public void addSplashImgUrl(String url)
    {
        String splashImgUrlList = getSplashImgUrlList();
        if (TextUtils.isEmpty(splashImgUrlList))
        {
            putString(SPLASH_IMG_URL_LIST, url);
        } else
        {
            putString(SPLASH_IMG_URL_LIST, splashImgUrlList + "," + url);
        }
    }

    public String getSplashImgUrlList()
    {
        return getString(SPLASH_IMG_URL_LIST, "");
    }

    public void clearSplashImgUrlList()
    {
        // Writes "" rather than removing the key, which getSplashImgUrlList treats the same as
        // never set.
        putString(SPLASH_IMG_URL_LIST, "");
    }

    public void setGlobalConfig(String config)
    {
        putString(GLOBAL_CONFIG, config);
    }

    public String getGlobalConfig()
    {
        return getString(GLOBAL_CONFIG, null);
    }

    public void setLastHomeMsg(String lastMsg)
    {
        putString(LAST_HOME_MSG, lastMsg);
    }

    /**
     * Only one message id is tracked at a time. For example, after set("m1", 3), get("m1") returns
     * 3 and get("m2") returns 0. After set("m2", 1), get("m1") drops to 0.
     */
    public int getMsgShowTimeForId(String messageId)
    {
        String lastId = getString(UPDATE_MSG_SHOW_TIME_ID, "");
        if (TextUtils.equals(lastId, messageId))
        {
            return getInt(MSG_SHOW_TIME, 0);
        }
        return 0;
    }

    public void setMsgShowTimeForId(String messageId, int showTime)
    {
        // The id and the count are overwritten together, so any earlier message's count is lost.
        putString(UPDATE_MSG_SHOW_TIME_ID, messageId);
        putInt(MSG_SHOW_TIME, showTime);
    }

    /**
     * 用户上一次显示身份的时间
     */
    public String getIdentityLastShowTime(String conversationId)
    {
        // The key is the prefix plus the id. For example, conversation "c7" reads
        // "IDENTITY_LAST_SHOW_TIMEc7" and yields "" when unset.
        return getString(IDENTITY_LAST_SHOW_TIME + conversationId, "");
    }

    public void setIdentityLastShowTime(String conversationId, String identity)
    {
        putString(IDENTITY_LAST_SHOW_TIME + conversationId, identity);
    }

    public int getUserGrade(String userId)
    {
        // The key is USER_GRADE plus the user id, so user "42" uses "USER_GRADE42". The default is
        // 0.
        return getInt(USER_GRADE + userId, 0);
    }

    public void setUserGrade(String userId, int grade)
    {
        putInt(USER_GRADE + userId, grade);
    }

    public String getRedDotVersionCode(int tabIndex)
    {
        // Each tab index gets its own key. For example, tab 2 uses "RED_DOT_VERSION_CODE2", and
        // the default is the string "0".
        return getString(RED_DOT_VERSION_CODE + tabIndex, "0");
    }

    public void setRedDotVersionCode(int tabIndex, String versionCode)
    {
        putString(RED_DOT_VERSION_CODE + tabIndex, versionCode);
    }
}

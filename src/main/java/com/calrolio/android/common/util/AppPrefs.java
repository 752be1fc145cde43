/*
 * Stores app-level counters, ids and config text in a preferences file named "KuYu" through
 * BasePrefs' typed put and get calls. All access goes through one lazily created instance bound to
 * the application object.
 */
package com.calrolio.android.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.calrolio.android.KuYuApplication;
import com.calrolio.android.framework.base.BasePrefs;

/**
 * App配置
 */
public class AppPrefs extends BasePrefs {

    private static AppPrefs instance;

    public AppPrefs(Context context, String name) {
        super(context, name);
    }

    /**
     * synchronized so that two threads making the first call at once still build only one
     * instance.
     */
    public synchronized static AppPrefs getInstance() {
        if (instance == null) {
            Context context = KuYuApplication.getInstance();
            instance = new AppPrefs(context, "KuYu");
        }
        return instance;
    }

    public void setHomePopShowTimes(int homePopShowTimes) {
        putInt("HOME_POP_SHOW_TIMES", homePopShowTimes);
    }

    public void setGlobalConfig(String configText) {
        putString("GLOBAL_CONFIG", configText);
    }

    /**
     * Only one id and one count are kept, so recording a new id overwrites the previous pair.
     */
    public void setMsgShow(String id, int times) {
        putString("MSG_SHOW_TIME_ID", id);
        putInt("MSG_SHOW_TIME", times);
    }

    public String getGlobalConfig() {
        return getString("GLOBAL_CONFIG", null);
    }

    public void setImportantPageTimes(int importantPageTimes) {
        putInt("IMPORTANT_PAGE_TIMES", importantPageTimes);
    }

    public void setChannelId(String channelId) {
        putString("CHANNEL_ID", channelId);
    }

    public String getChannelId() {
        return getString("CHANNEL_ID", null);
    }

    public void setCustomShakeTimes(int customShakeTimes) {
        putInt("CUSTOM_SHAKE_TIMES", customShakeTimes);
    }

    public void setHomePopMsgId(String message) {
        putString("HOME_POP_MSG_ID", message);
    }

    public String getHomePopMsgId() {
        return getString("HOME_POP_MSG_ID", null);
    }

    public void setImportantPageId(String importantPageId) {
        putString("IMPORTANT_PAGE_ID", importantPageId);
    }

    /**
     * Returns -1 when never written, which stays distinct from a stored count of 0.
     */
    public int getHomePopShowTimes() {
        return getInt("HOME_POP_SHOW_TIMES", -1);
    }

    /**
     * Returns the stored count only for the id last passed to setMsgShow; for example after
     * setMsgShow("a", 3), getMsgShowTime("a") is 3 and getMsgShowTime("b") is 0.
     */
    public int getMsgShowTime(String id) {
        String msgId = getString("MSG_SHOW_TIME_ID", "");
        return TextUtils.equals(msgId, id) ? getInt("MSG_SHOW_TIME", 0) : 0;
    }

    public String getImportantPageId() {
        return getString("IMPORTANT_PAGE_ID", null);
    }

    /**
     * Same -1 default as getHomePopShowTimes.
     */
    public int getImportantPageTimes() {
        return getInt("IMPORTANT_PAGE_TIMES", -1);
    }

    /**
     * Defaults to 0 rather than -1, unlike the other two counters.
     */
    public int getCustomShakeTimes() {
        return getInt("CUSTOM_SHAKE_TIMES", 0);
    }
}

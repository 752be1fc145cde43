/*
 * Keeps the current user in memory and persists it as JSON in AppPrefs, pushing login state to
 * MgcAccountManager after each change. A user counts as logged in only with a non-empty id and
 * token. Otherwise the getters return fixed defaults: 0 for numbers, an empty string, or "0" for
 * the user id. logout clears the in-memory user, blanks the saved token while keeping the rest of
 * the profile, and broadcasts the logout.
 */
package com.calrolio.android.common.core;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.event.ToastUtils;
import com.ledong.lib.leto.MgcAccountManager;
import com.leto.game.base.bean.LoginResultBean;
import com.leto.game.base.listener.SyncUserInfoListener;

public class UserSession {

    private static UserInfo currentUser;

    public static void saveUser(UserInfo user) {
        Gson gson = new Gson();
        AppPrefs.getInstance().setUserInfo(gson.toJson(user));
    }

    /**
     * A null user is ignored and state stays unchanged. The level-up toast needs a previously
     * saved grade above 0 and a higher new level: saved 3 and new 5 shows it, while no saved grade
     * (0) shows nothing. The new level is then stored either way.
     */
    public static void setCurrentUser(UserInfo user) {
        if (user == null)
            return;
        currentUser = user;
        saveUser(user);
        int LastSavedLevel = AppPrefs.getInstance().getUserGrade(user.getUserId());
        if (LastSavedLevel > 0) {
            if (user.getLevel() > LastSavedLevel) {
                ToastUtils.showToast(String.format("恭喜你的等级升为%s(Lv%d)！", user.getGradeName(), user.getLevel()));
            }
        }
        AppPrefs.getInstance().setUserGrade(user.getUserId(), user.getLevel());

        syncAccount();
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static int getExp() {
        return isLoggedIn() ? currentUser.getScore() : 0;
    }

    public static int getLevel() {
        return isLoggedIn() ? currentUser.getLevel() : 0;
    }

    public static UserInfo loadSavedUser() {
        String userInfo = AppPrefs.getInstance().getUserInfo();
        // Reads the persisted copy only and does not make it the current user.
        return !TextUtils.isEmpty(userInfo) ? UserInfo.fromJson(userInfo) : null;
    }

    public static String getUserName() {
        return isLoggedIn() ? currentUser.getUserName() : "";
    }

    public static String getToken() {
        return isLoggedIn() ? currentUser.getToken() : "";
    }

    public static String getUserId() {
        return isLoggedIn() ? currentUser.getUserId() : "0";
    }

    public static boolean isLoggedIn() {
        UserInfo user = getCurrentUser();
        // A user with an id but an empty token, as left by logout, counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getUserId()) && !TextUtils.isEmpty(user.getToken());
    }

    public static void logout() {
        currentUser = null;
        // The saved profile survives with an empty token, so a user restored from it fails
        // isLoggedIn.
        UserInfo user = loadSavedUser();
        if (user != null) {
            user.setToken("");
            saveUser(user);
        }
        BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.LOGOUT_SUCCESS"));

        // Synced after clearing, so it sends user id "0", an empty session key and false.
        syncAccount();
    }

    /**
     * Both listener callbacks are empty, so the sync result is ignored.
     */
    private static void syncAccount() {
        MgcAccountManager.syncAccount(BaseApplication.getInstance(), getUserId(), getSessionKey(),
                isLoggedIn(), new SyncUserInfoListener() {

                    @Override
                    public void onSuccess(LoginResultBean result) {

                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }
                });
    }

    public static String getSessionKey() {
        return isLoggedIn() ? currentUser.getSessionKey() : "";
    }

    public static int getStatus() {
        return isLoggedIn() ? currentUser.getStatus() : 0;
    }
}

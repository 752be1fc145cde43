/*
 * Keeps the signed-in user in a static field, persists it as JSON in AppPrefs, and answers profile
 * queries with fixed defaults when nobody counts as logged in. isLoggedIn needs a user with a
 * non-empty id and nickname, and every getter falls back on that same test.
 */
package com.calrolio.android.common.core;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrolio.android.model.UserInfo;
import com.calrolio.android.biz.helper.AppPrefs;
import com.calrolio.android.framework.util.BroadcastUtils;
import com.calrolio.android.framework.util.ToastUtils;

public class UserManager {

    private static UserInfo currentUser;

    public static int getUserLevel() {
        return isLoggedIn() ? currentUser.getLevel() : 0;
    }

    public static void saveUser(UserInfo user) {
        AppPrefs.getInstance().setUserInfo(new Gson().toJson(user));
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserInfo user) {
        if(user == null) {
            return;
        }
        UserManager.currentUser = user;

        saveUser(user);

        int cachedGrade = AppPrefs.getInstance().getUserGrade(user.getUserId());
        // A grade change is reported only for a user seen before: cached 3 and new grade 5 shows a
        // toast, while a cached 0 for a first-time user shows nothing.
        boolean levelUp = cachedGrade > 0 && user.getGrade() > cachedGrade;
        if (levelUp) {
            int grade = user.getGrade();
            ToastUtils.show(String.format("", user.getGradeName(), grade));
        }
        // Stored after the comparison, so the next call compares against this grade.
        AppPrefs.getInstance().setUserGrade(user.getUserId(), user.getGrade());
    }

    public static int getCoins() {
        return isLoggedIn() ? currentUser.getCoins() : 0;
    }

    public static int getPoints() {
        // Returns the grade, the same value the level check uses.
        return isLoggedIn() ? currentUser.getGrade() : 0;
    }

    public static UserInfo loadSavedUser() {
        String save = AppPrefs.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(save)) {
            return UserInfo.fromJson(save);
        }
        return null;
    }

    public static String getToken() {
        return isLoggedIn() ? currentUser.getToken() : "";
    }

    public static String getNickname() {
        return isLoggedIn() ? currentUser.getNickname() : "";
    }

    public static String getUserId() {
        return isLoggedIn() ? currentUser.getUserId() : "0";
    }

    public static boolean isLoggedIn() {

        UserInfo user = getCurrentUser();
        if(user == null || TextUtils.isEmpty(user.getUserId())) {
            return false;
        }

        // A user with an id but no nickname counts as logged out, so getToken returns an empty
        // string for it.
        if(TextUtils.isEmpty(user.getNickname())) {
            return false;
        }
        return true;
    }


    public static void  logout() {
        currentUser = null;
        // The saved profile is kept with its token blanked, so loadSavedUser still returns it but
        // without a token.
        UserInfo user = loadSavedUser();
        if (user != null) {
            user.setToken("");
            saveUser(user);
        }
        BroadcastUtils.send(new Intent("com.kuyu.android.LOGOUT_SUCCESS"));
    }
}

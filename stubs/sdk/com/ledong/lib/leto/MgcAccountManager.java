package com.ledong.lib.leto;

import android.content.Context;
import android.text.TextUtils;

import com.leto.game.base.bean.LoginResultBean;
import com.leto.game.base.listener.SyncUserInfoListener;

/**
 * Stand-in for the Leto mini-game SDK (Ledong), which no registry serves (vendor AAR only).
 * The real SDK sends the host's account to Leto's servers; this stand-in keeps the last synced
 * account in memory, so the stand-in game center knows whether a user is logged in, and reports
 * the result to the listener.
 */
public class MgcAccountManager {

    private static LoginResultBean syncedAccount;

    public static void syncAccount(Context context, String userId, String sessionKey, boolean loggedIn,
                                   SyncUserInfoListener listener) {
        // A logged-in account needs a user id; anything else is refused like a failed sync.
        if (loggedIn && TextUtils.isEmpty(userId)) {
            if (listener != null) {
                listener.onFail("-1", "empty user id");
            }
            return;
        }
        LoginResultBean result = new LoginResultBean(loggedIn);
        synchronized (MgcAccountManager.class) {
            syncedAccount = result;
        }
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    static synchronized boolean isLoggedIn() {
        return syncedAccount != null && syncedAccount.isLoggedIn();
    }
}

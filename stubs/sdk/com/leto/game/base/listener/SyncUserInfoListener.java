package com.leto.game.base.listener;

import com.leto.game.base.bean.LoginResultBean;

/**
 * Stand-in for the Leto mini-game SDK (Ledong), which no registry serves: the result of
 * MgcAccountManager.syncAccount.
 */
public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean result);

    void onFail(String code, String msg);
}

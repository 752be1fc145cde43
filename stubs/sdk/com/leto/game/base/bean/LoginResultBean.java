package com.leto.game.base.bean;

/**
 * Stand-in for the Leto mini-game SDK (Ledong), which no registry serves: the account that
 * MgcAccountManager.syncAccount reports as synced. It holds what the host handed in.
 */
public class LoginResultBean {
    private final String userId;
    private final String sessionKey;
    private final boolean loggedIn;

    public LoginResultBean(String userId, String sessionKey, boolean loggedIn) {
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.loggedIn = loggedIn;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}

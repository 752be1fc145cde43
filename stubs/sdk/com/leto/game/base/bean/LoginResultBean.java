package com.leto.game.base.bean;

/**
 * Stand-in for the Leto mini-game SDK (Ledong), which no registry serves: the account that
 * MgcAccountManager.syncAccount reports as synced. The app reads nothing from it; the stand-in
 * game center reads whether the account is logged in.
 */
public class LoginResultBean {
    private final boolean loggedIn;

    public LoginResultBean(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}

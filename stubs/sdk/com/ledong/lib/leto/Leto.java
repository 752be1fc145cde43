package com.ledong.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.leto.game.base.listener.ILoginCallBack;

/**
 * Stand-in for the Leto mini-game SDK (Ledong), which no registry serves (vendor AAR only).
 * The real SDK opens its own game-center screens that talk to Leto's servers. This stand-in opens
 * no screen: it keeps the host's login hook, and startGameCenter asks the host to
 * log in (through that hook, as a game would) when no logged-in account was synced, or otherwise
 * tells the user that the game center is not available in this build.
 */
public class Leto {

    private static Leto instance;

    private ILoginCallBack loginCallBack;

    private Leto() {
    }

    /**
     * The app id names the host to Leto's servers, which the stand-in does not talk to.
     */
    public static void init(Context context, String appId) {
    }

    public static synchronized Leto getInstance() {
        if (instance == null) {
            instance = new Leto();
        }
        return instance;
    }

    public void setCustomLogin(Context context, ILoginCallBack callBack) {
        this.loginCallBack = callBack;
    }

    public void startGameCenter(Activity activity) {
        if (!MgcAccountManager.isLoggedIn() && loginCallBack != null) {
            loginCallBack.show(activity);
            return;
        }
        Toast.makeText(activity, "游戏中心暂不可用", Toast.LENGTH_SHORT).show();
    }

    /**
     * The stand-in downloads no games, so it holds no cache of its own to clear.
     */
    public void clearCache(Context context) {
    }
}

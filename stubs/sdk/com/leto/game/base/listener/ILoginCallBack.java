package com.leto.game.base.listener;

import android.content.Context;

/**
 * Stand-in for the Leto mini-game SDK (Ledong), which no registry serves: the hook the host app
 * hands to Leto.setCustomLogin. The stand-in calls show when a game needs a logged-in user, so
 * the host opens its own login screen.
 */
public interface ILoginCallBack {
    void show(Context context);
}

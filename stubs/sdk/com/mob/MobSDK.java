package com.mob;

import android.content.Context;

/**
 * Stand-in for MobTech's MobSDK, which no registry serves (it comes from the vendor's own Maven
 * repository through a Gradle plugin). It keeps the application context for the ShareSDK
 * stand-in, which hands shares to the installed client apps.
 */
public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The real SDK fetches MobTech's privacy-policy text; the stand-in sends nothing to MobTech,
     * so there is no policy to fetch.
     */
    public static void getPrivacyPolicy(int type) {
    }
}

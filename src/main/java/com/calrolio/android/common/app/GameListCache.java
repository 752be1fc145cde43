/*
 * Holds the app list the server returns for the uploaded local apps, and announces a new non-empty
 * list with a refresh broadcast; getCachedApps returns null until a refresh succeeds.
 */
package com.calrolio.android.common.app;

import android.content.Intent;

import com.calrolio.android.request.UploadAppListRequest;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.framework.util.BroadcastHelper;

import java.util.List;

public class GameListCache {
    private static List<AppInfo> cachedApps;

    public static void refreshCache(List<LocalAppInfo> appInfos) {
        if (appInfos != null && appInfos.size() > 0) {
            UploadAppListRequest request = new UploadAppListRequest();
            request.uploadAppList(appInfos);
            // A failed request keeps the previous cache. A successful one replaces it even when
            // the result is empty or null, but only a non-empty list sends the broadcast.
            if (request.isSuccess()) {
                cachedApps = request.getAppInfos();
                if (cachedApps != null && cachedApps.size() > 0) {
                    Intent intent = new Intent("com.kuyu.android.REFRESH_MY_GAME_LIST");
                    BroadcastHelper.send(intent);
                }
            }
        }
    }

    public static List<AppInfo> getCachedApps() {
        return cachedApps;
    }
}

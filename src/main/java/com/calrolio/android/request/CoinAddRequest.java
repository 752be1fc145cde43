/*
 * Asks the server to add coins with command 10053. On a non-empty reply it replaces the session's
 * current user with the one the server returns.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 增加金币
 */
public class CoinAddRequest extends CommandResponseTask {

    /**
     * coinNum is sent as given, with no range check here, so zero or negative values reach the
     * server unchanged.
     */
    public CoinAddRequest addCoins(int coinNum) {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10053);
        params.put("coinNum", coinNum);
        arrayList.add(params);
        runTask(new CoinAddApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        switch (cmd) {
            case 10053:
                if (!TextUtils.isEmpty(body)) {
                    // The reply is parsed as a full user record and set as the session user,
                    // instead of being patched onto the old object.
                    UserInfo userInfo = UserInfo.fromJson(body);
                    UserSession.setCurrentUser(userInfo);
                    setSuccess(true);
                }
                break;
        }
        return true;
    }

    class CoinAddApiCall extends SignedRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }

    }
}

/*
 * Fetches the remote settings with command 10002 and hands the raw reply to
 * RemoteConfig.applyConfig. It keeps no state of its own beyond the success flag.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 盒子相关设置
 */
public class SettingsRequest extends CommandResponseTask {

    public SettingsRequest fetchSettings() {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10002);
        arrayList.add(params);
        runTask(new SettingsApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        switch (cmd) {
            case 10002:
                // An empty body skips applyConfig entirely and leaves success false.
                if (!TextUtils.isEmpty(body)) {
                    // The whole body goes to applyConfig unparsed. Success is set only after that
                    // call returns, so an exception thrown there skips it.
                    RemoteConfig.applyConfig(body, true);
                    setSuccess(true);
                }
                break;
        }
        return true;
    }

    class SettingsApiCall extends SignedRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }


}

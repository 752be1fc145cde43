/*
 * Asks the API whether an app update exists and keeps the parsed answer for the caller.
 * requestUpdate sends only the command number through runTask, handleSuccess fills updateInfo from
 * the reply, and getUpdateInfo reads it.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.UpdateInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Checks for an app update: command 10017.
 */
public class UpdateRequest extends CommandResponseTask {
    /**
     * Null until a non-empty 10017 reply arrives, and still null after a successful check that
     * found no update.
     */
    private UpdateInfo updateInfo;

    public UpdateRequest requestUpdate() {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10017);
        paramList.add(param);
        runTask(new UpdateRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // An empty reply means no update: the check succeeds and getUpdateInfo stays null.
        if (startId == 10017) {
            if (!TextUtils.isEmpty(content)) {
                setUpdateInfo(UpdateInfo.parse(content));
            }
            setSuccess(true);
        }
        // Returns true whatever the startId; success is set only for 10017.
        return true;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    class UpdateRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

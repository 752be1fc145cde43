/*
 * Sends a password change to the API. On a non-empty reply, the returned user is stored as the
 * session's current user. changePassword builds one parameter table and hands it to runTask with a
 * SignedRequest aimed at the API URL, and the reply comes back through handleSuccess.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.util.EncryptUtils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Changes the password: command 10046.
 */
public class ChangePasswordRequest extends CommandResponseTask {

    /**
     * Both passwords are sent only after EncryptUtils.encrypt.
     */
    public ChangePasswordRequest changePassword(String oldPwd, String newPwd) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10046);
        // Each value goes out as the 32-character MD5 hex from EncryptUtils, so the typed text is
        // never sent. A null password throws inside HashHelper before anything is sent.
        param.put("oldpwd", EncryptUtils.encrypt(oldPwd));
        param.put("newpwd", EncryptUtils.encrypt(newPwd));
        paramList.add(param);
        runTask(new ChangePasswordRequestUrl(), paramList);
        // Returning this lets a caller chain calls on the same request object.
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // The returned user becomes the session's current user. An empty reply leaves success unset.
        if (startId == 10046 && !TextUtils.isEmpty(content)) {
            UserSession.setCurrentUser(UserInfo.parse(content));
            setSuccess(true);
        }
        // True is returned for every startId; success is set only for a non-empty 10046 reply.
        return true;
    }

    class ChangePasswordRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

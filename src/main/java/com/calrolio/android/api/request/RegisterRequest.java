/*
 * Registers an account with command 10043, sending phone, code, the MD5.getMD5 form of the
 * password and two optional fields. It keeps the UserInfo parsed from a non-empty answer in user,
 * read through getUser, and doesn't touch UserManager.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserInfo;
import com.calrolio.android.framework.util.MD5;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Description: 注册接口
 */
public class RegisterRequest extends ArrayResponseHandler {

    private UserInfo user;

    /**
     * idCard and truename are added as idNum and idName only when non-empty, so null or empty
     * values leave those keys out rather than failing at Hashtable.put. phone and code have no
     * such check, so a null there throws NullPointerException.
     */
    public RegisterRequest register(String phone, String password, String code, String idCard, String truename) {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10043);
        param.put("phone", phone);
        param.put("code", code);
        param.put("pwd", MD5.getMD5(password));
        if (!TextUtils.isEmpty(idCard)) {
            param.put("idNum", idCard);
        }
        if (!TextUtils.isEmpty(truename)) {
            param.put("idName", truename);
        }
        paramSet.add(param);
        dispatch(new RegisterUrlProvider(), paramSet);
        return this;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        // user is set only for cmd 10043 with non-empty text; otherwise it keeps its previous
        // value, which is null on a fresh object.
        if (cmd == 10043 && !TextUtils.isEmpty(text)) {
            setUser(UserInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    public UserInfo getUser() {
        return user;
    }

    class RegisterUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

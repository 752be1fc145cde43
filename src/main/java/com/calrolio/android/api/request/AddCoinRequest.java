/*
 * Sends one command, 10053, with a coin count to the API address. When that command answers with
 * non-empty text, it parses the text as a UserInfo and stores it through
 * UserManager.setCurrentUser. Calling addCoins starts the request, and onSuccess handles the
 * answer.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Description: 增加库币接口
 */
public class AddCoinRequest extends ArrayResponseHandler {

    /**
     * The count is boxed into the Hashtable as an Integer, and it is not range-checked here, so
     * zero or negative values are sent as given.
     */
    public AddCoinRequest addCoins(int coins) {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10053);
        param.put("coinNum", coins);
        paramSet.add(param);
        dispatch(new AddCoinUrlProvider(), paramSet);
        return this;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        if (cmd == 10053 && !TextUtils.isEmpty(text)) {
            UserManager.setCurrentUser(UserInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    class AddCoinUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

/*
 * Loads a HomePopInfo and a PopMessageInfo in one batched call that carries commands 10001 and
 * 10037 and no other parameters. handleSuccess matches each response by command number and parses
 * it into its field. It marks success as soon as either response has a non-empty body.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.HomePopInfo;
import com.calrolio.android.data.entity.PopMessageInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class PopInfoRequest extends CommandResponseTask {
    private HomePopInfo popInfo;
    private PopMessageInfo messageInfo;

    public void setPopInfo(HomePopInfo popInfo) {
        this.popInfo = popInfo;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // Either branch sets success, so after a successful request one of the two getters may
        // still return null. Callers should check each one.
        if (startId == 10001 && !TextUtils.isEmpty(content)) {
            setPopInfo(HomePopInfo.parse(content));
            setSuccess(true);
        } else if (startId == 10037 && !TextUtils.isEmpty(content)) {
            setMessageInfo(PopMessageInfo.parse(content));
            setSuccess(true);
        }
        return true;
    }

    public HomePopInfo getPopInfo() {
        return popInfo;
    }

    public PopMessageInfo getMessageInfo() {
        return messageInfo;
    }

    public PopInfoRequest requestPopInfos() {
        // Two maps in one list send both commands together, so a single runTask covers both
        // responses.
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10001);
        paramList.add(param);
        Hashtable<String, Object> param1 = new Hashtable<String, Object>();
        param1.put("cmd", 10037);
        paramList.add(param1);
        runTask(new PopInfoRequestUrl(), paramList);
        return this;
    }

    public void setMessageInfo(PopMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    class PopInfoRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

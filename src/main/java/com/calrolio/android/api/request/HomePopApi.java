/*
 * Loads two home-screen popup payloads in one call. requestPopInfo puts two parameter tables, each
 * with its own command code, into one list and sends them together to the shared API URL.
 * onDataReceived tells the replies apart by cmd and routes each non-empty one to its own parser
 * and field. homePopInfo and popMessageInfo therefore fill independently, and either stays null if
 * its reply is empty or absent.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.data.entity.HomePopInfo;
import com.calrolio.android.data.entity.PopMessageInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class HomePopApi extends ApiResponseHandler {
    private HomePopInfo homePopInfo;
    private PopMessageInfo popMessageInfo;


    @Override
    protected boolean onDataReceived(int cmd, String data) {
        // A reply for one code never touches the other field, and setLoading(true) runs after
        // either one.
        if (cmd == 10001 && !TextUtils.isEmpty(data)) {
            setHomePopInfo(HomePopInfo.parse(data));
            setLoading(true);
        } else if (cmd == 10037 && !TextUtils.isEmpty(data)) {
            setPopMessageInfo(PopMessageInfo.parse(data));
            setLoading(true);
        }
        return true;
    }


    public HomePopInfo getHomePopInfo() {
        return homePopInfo;
    }

    public PopMessageInfo getPopMessageInfo() {
        return popMessageInfo;
    }

    public void setHomePopInfo(HomePopInfo homePopInfo) {
        this.homePopInfo = homePopInfo;
    }

    public void setPopMessageInfo(PopMessageInfo popMessageInfo) {
        this.popMessageInfo = popMessageInfo;
    }

    public HomePopApi requestPopInfo() {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10001);
        array.add(p);

        // The second table goes into the same list, so both commands travel in a single
        // executeRequest call.
        Hashtable<String, Object> p3 = new Hashtable<String, Object>();
        p3.put("cmd", 10037);
        array.add(p3);

        executeRequest(new HomePopRequest(), array);
        return this;
    }

    class HomePopRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

/*
 * Fetches splash-screen entries with command 10067 and keeps the parsed SplashInfo list.
 * fetchSplash starts the task on SplashApiCall, and handleSuccess stores the list and marks
 * success.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.SplashInfo;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SplashRequest extends CommandResponseTask {

    public SplashRequest fetchSplash() {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10067);
        arrayList.add(params);
        runTask(new SplashApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        switch (cmd) {
            case 10067:
                // No empty check is made here: any body, an empty one included, goes to parseList,
                // and success is set whatever that returns.
                List<SplashInfo> splashList = SplashInfo.parseList(body);
                setSplashes(splashList);
                setSuccess(true);
                break;
        }
        return true;
    }


    public void setSplashes(List<SplashInfo> splashes) {
        this.splashes = splashes;
    }

    public List<SplashInfo> getSplashes() {
        return splashes;
    }

    private List<SplashInfo> splashes;

    class SplashApiCall extends SignedRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}

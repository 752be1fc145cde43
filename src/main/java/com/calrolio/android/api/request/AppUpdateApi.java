/*
 * Asks the server for upgrade data. requestUpdate sends a table holding only a command code to the
 * shared API URL. onDataReceived parses a non-empty reply carrying that same code into updateInfo,
 * which getUpdateInfo returns. Until such a reply arrives, getUpdateInfo returns whatever was last
 * set, which is null at first.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.data.entity.UpdateInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * App升级接口调用
 */
public class AppUpdateApi extends ApiResponseHandler {
    //region 属性

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    private UpdateInfo updateInfo;

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        // The code checked here must equal the one requestUpdate puts in its table.
        if (cmd == 10017 && !TextUtils.isEmpty(data)) {
            setUpdateInfo(UpdateInfo.parse(data));
            setLoading(true);
        }
        return true;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    //endregion

    //region 请求数据

    public AppUpdateApi requestUpdate() {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10017);
        array.add(p);
        executeRequest(new AppUpdateRequest(), array);
        return this;
    }

    class AppUpdateRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }

    //endregion

}

/*
 * Loads app configuration. load sends the cmd value to the API URL, and a non-empty reply for that
 * cmd is passed to AppConfig.parseConfig with true as its second argument before the request is
 * marked finished.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.b.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class ConfigRequest extends ArrayResponseHandler {
    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10002)
        {
            // Empty data skips parsing and leaves the request unfinished, and any other cmd value
            // is ignored as well.
            if(!TextUtils.isEmpty(data))
            {
                AppConfig.parseConfig(data, true);
                setFinished(true);
            }
        }
        return true;
    }

    public ConfigRequest load()
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10002);
        params.add(p1);
        dispatch(new ConfigTask(), params);
        return this;
    }

    class ConfigTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

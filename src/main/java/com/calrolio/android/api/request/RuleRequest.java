/*
 * Loads two rule texts. load sends a cmd value to the API URL, and for a reply with that cmd,
 * onSuccess reads the expRule and coinRule fields of the JSON data into the fields behind the
 * getters.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class RuleRequest extends ArrayResponseHandler {
    private String expRule;
    private String coinRule;

    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10056)
        {
            // Any exception while parsing, including one from empty or malformed data, is only
            // printed. The request is still marked finished, so the fields keep their earlier
            // values, null at first. Keys missing from valid JSON become empty strings through
            // optString.
            try
            {
                JSONObject json = new JSONObject(data);
                setExpRule(json.optString("expRule"));
                setCoinRule(json.optString("coinRule"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            setFinished(true);
        }
        return true;
    }

    public String getCoinRule() {
        return coinRule;
    }

    public void setCoinRule(String coinRule) {
        this.coinRule = coinRule;
    }

    public String getExpRule() {
        return expRule;
    }

    public void setExpRule(String expRule) {
        this.expRule = expRule;
    }

    public RuleRequest load()
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10056);
        params.add(p1);
        dispatch(new RuleTask(), params);
        return this;
    }

    class RuleTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

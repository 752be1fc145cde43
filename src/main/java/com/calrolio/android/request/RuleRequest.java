/*
 * Fetches the text rules for earning experience and coins with command 10056 and keeps both
 * strings for callers. fetchRules starts the task on RuleApiCall, and handleSuccess reads expRule
 * and coinRule from the JSON reply.
 */
package com.calrolio.android.request;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.network.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 经验、金币获取规则
 */

public class RuleRequest extends CommandResponseTask {

    public RuleRequest fetchRules() {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10056);
        arrayList.add(params);
        runTask(new RuleApiCall(), arrayList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        switch (cmd) {
            case 10056:
                // Any parse failure, including a null body, is caught and printed. In that case
                // both rules keep their previous values.
                try {
                    JSONObject object = new JSONObject(body);
                    // optString returns an empty string when a key is missing, so one absent rule
                    // does not stop the other from being read.
                    String expRule = object.optString("expRule");
                    setExpRule(expRule);

                    String coinRule = object.optString("coinRule");
                    setCoinRule(coinRule);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setSuccess(true) runs after the try block, so a reply that failed to parse still
                // reports success with null rules.
                setSuccess(true);
                break;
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

    private String coinRule;
    private String expRule;

    class RuleApiCall extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }

}

/*
 * Fetches a quest list. load sends only a cmd value to the API URL, and for a reply with that cmd,
 * onSuccess parses the data into Quest objects and marks the request finished.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.Quest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class QuestListRequest extends ArrayResponseHandler {
    private List<Quest> quests;

    public void setQuests(List<Quest> quests)
    {
        this.quests = quests;
    }

    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10064)
        {
            // There is no emptiness check, so empty data goes straight to Quest.parseList and the
            // request is still marked finished. getQuests then returns whatever that call
            // produced.
            setQuests(Quest.parseList(data));
            setFinished(true);
        }
        return true;
    }

    public List<Quest> getQuests() {
        return quests;
    }

    public QuestListRequest load()
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10064);
        params.add(p1);
        dispatch(new QuestListTask(), params);
        return this;
    }

    class QuestListTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}

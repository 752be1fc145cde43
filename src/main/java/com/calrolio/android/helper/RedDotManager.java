/*
 * Tracks which quests should show a red dot. Quests from a QuestListRequest are stored by id, and
 * a quest counts as updated while its status is 1 and its version differs from the one last
 * recorded in KuYuPrefs. removeItem records the current version and drops the quest, so the dot
 * stays off until a quest with a different version is put again. Listeners are held through soft
 * references and are told of each change on the main thread.
 */
package com.calrolio.android.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrolio.android.model.Quest;
import com.calrolio.android.api.request.QuestListRequest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class RedDotManager {

    private static RedDotManager instance;

    /**
     * Maps quest id to quest; a later quest with the same id replaces the earlier one.
     */
    private Hashtable<Integer, Quest> items = new Hashtable<>();
    private ArrayList<ListenerRef> listeners = new ArrayList<>();

    private RedDotManager() {

    }

    public static synchronized RedDotManager getInstance() {
        if (instance == null) {
            instance = new RedDotManager();
        }
        return instance;
    }

    public void loadRemote() {
        RxHelper.runAsync(new RxHelper.Producer<QuestListRequest>() {
            @Override
            protected QuestListRequest produce() {
                final QuestListRequest request = new QuestListRequest();
                request.load();
                return request;
            }
        }).a(new RxHelper.ResultObserver<QuestListRequest>() {
            @Override
            protected void onResult(QuestListRequest result) {
                if (result.isSuccess()) {
                    putItems(result.getQuests());
                    notifyListeners();
                }
            }
        });
    }

    public void addListener(Listener listener) {
        // A fresh ListenerRef is built for the lookup and matches a stored one when the hash codes
        // match, so adding the same listener twice keeps one entry.
        if (listener != null && !listeners.contains(new ListenerRef(listener))) {
            listeners.add(new ListenerRef(listener));
        }
    }

    public void putItem(Quest quest) {
        if (items != null && quest != null) {
            items.put(quest.getId(), quest);
        }
    }

    public void putItems(List<Quest> results) {
        if (results != null && results.size() > 0) {
            for (Quest questResult : results) {
                putItem(questResult);
            }
        }
    }

    public boolean hasUpdate(int questId) {
        if (items != null) {
            final Quest quest = items.get(questId);
            final String version = KuYuPrefs.getInstance().getRedDotVersion(questId);
            // With no stored quest, there is no dot. Example: quest 3 with status 1 and version
            // "2" shows a dot while KuYuPrefs holds the default "0" for quest 3, and stops once
            // "2" is recorded.
            return quest != null && quest.getStatus() == 1 && !TextUtils.equals(quest.getVersion(), version);
        }
        return false;
    }

    public void notifyListeners() {
        // Posting to the main looper lets this be called from any thread, while the callbacks run
        // on the UI thread after the current call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Iterator<ListenerRef> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    Listener listener = iterator.next().get();
                    // A listener already cleared by the garbage collector is skipped, but its
                    // entry stays in the list.
                    if (listener != null) {
                        listener.onRedDotChanged();
                    }
                }
            }
        });
    }

    public void removeItem(int questId) {
        if (items != null) {
            final Quest quest = items.get(questId);
            if (quest != null) {
                final KuYuPrefs prefs = KuYuPrefs.getInstance();
                // Recording the version before removal makes hasUpdate false if the same quest is
                // put again.
                prefs.setRedDotVersion(questId, quest.getVersion());
                items.remove(questId);
            }
            notifyListeners();
        }
    }

    public void removeListener(Listener listener) {
        if (listener != null && listeners.contains(new ListenerRef(listener))) {
            listeners.remove(new ListenerRef(listener));
        }
    }

    public interface Listener {

        void onRedDotChanged();

    }

    private static class ListenerRef extends SoftReference<Listener> {

        private final int listenerHash;

        public ListenerRef(Listener listener) {
            super(listener);
            listenerHash = listener.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares only hash codes, so contains and remove find the entry made for
            // the same listener from a new wrapper.
            return listenerHash == obj.hashCode();
        }

        @Override
        public int hashCode() {
            return listenerHash;
        }

    }

}

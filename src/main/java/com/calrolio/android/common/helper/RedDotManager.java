/*
 * Keeps the latest red-dot badges by id and tells listeners when they change. loadRedDots fetches
 * the list through RxHelper, stores each entry with putRedDots and calls notifyListeners, which
 * runs the callbacks on the main thread. A dot is unread while its status is 1 and its version
 * code differs from the one saved in AppPrefs. clearRedDot saves the current version code as read.
 * Listeners are held through soft references, so a reclaimed listener is skipped instead of
 * called.
 */
package com.calrolio.android.common.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrolio.android.data.entity.RedDotInfo;
import com.calrolio.android.request.RedDotRequest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 小红点管理类
 */
public class RedDotManager {

    private static RedDotManager instance;

    /**
     * Latest info per red-dot id; a later entry with the same id replaces the earlier one.
     */
    private Hashtable<Integer, RedDotInfo> redDotMap;

    /**
     * A reclaimed listener's wrapper stays in this list and is only skipped during notification.
     */
    private ArrayList<ListenerRef> listeners;

    private RedDotManager() {
        this.redDotMap = new Hashtable<>();
        this.listeners = new ArrayList<ListenerRef>();
    }

    public synchronized static RedDotManager getInstance() {
        if (instance == null) {
            instance = new RedDotManager();
        }
        return instance;
    }

    /**
     * Null is ignored, and adding the same listener twice keeps a single entry.
     */
    public void addListener(RedDotListener listener) {
        if (listener == null) {
            return;
        }
        // 用包装对象比较，ListenerRef 按监听器对象本身判等
        if (!listeners.contains(new ListenerRef(listener))) {
            listeners.add(new ListenerRef(listener));
        }
    }

    public void removeListener(RedDotListener listener) {
        if (listener == null) {
            return;
        }
        ListenerRef listenerRef = new ListenerRef(listener);
        if (listeners.contains(listenerRef)) {
            listeners.remove(listenerRef);
        }
    }

    public interface RedDotListener {
        void onRedDotChanged();
    }

    public void loadRedDots() {
        RxHelper.runAsync(new RxHelper.Producer<RedDotRequest>() {
            @Override
            protected RedDotRequest compute() {
                RedDotRequest request = new RedDotRequest();
                request.fetchRedDots();
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<RedDotRequest>() {
            @Override
            protected void onResult(RedDotRequest redDotRequest) {
                if (redDotRequest.isSuccess()) {
                    RedDotManager.this.putRedDots(redDotRequest.getRedDotList());
                    RedDotManager.this.notifyListeners();
                }
            }
        });
    }

    public void notifyListeners() {
        // Posting to the main looper lets listeners touch views even when this is called from a
        // background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ListenerRef listenerRef : listeners) {
                    if (listenerRef != null) {
                        RedDotListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onRedDotChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the dot's current version code as read and drops it from the map. Listeners are
     * notified even when no dot with that id exists.
     */
    public void clearRedDot(int id) {
        if (redDotMap != null) {
            RedDotInfo redDotInfo = redDotMap.get(id);
            if (redDotInfo != null) {
                AppPrefs.getInstance().setRedDotVersionCode(id, redDotInfo.getVersionCode());  // 记录已读的红点版本号
                redDotMap.remove(id);
            }
            notifyListeners();
        }
    }

    public void putRedDots(List<RedDotInfo> redDots) {
        if (redDots != null && redDots.size() > 0) {
            for (RedDotInfo redDotInfo : redDots) {
                this.putRedDot(redDotInfo);
            }
        }
    }

    public void putRedDot(RedDotInfo redDotInfo) {
        if (redDotInfo != null && redDotMap != null) {
            redDotMap.put(redDotInfo.getId(), redDotInfo);
        }
    }

    /**
     * 是否有新的红点
     */
    public boolean hasUnreadRedDot(int id) {
        // Example: a dot with status 1 and version "6" against a saved "5" gives true. After
        // clearRedDot saves "6", a reload with version "6" gives false until the server sends a
        // new version. A missing dot, or any status other than 1, gives false.
        if (redDotMap != null) {
            RedDotInfo redDotInfo = redDotMap.get(id);
            String preferVersionCode = AppPrefs.getInstance().getRedDotVersionCode(id);
            if (redDotInfo != null
                    && redDotInfo.getStatus() == 1
                    && !TextUtils.equals(redDotInfo.getVersionCode(), preferVersionCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The hash is taken from the listener at construction, so it stays stable after the listener
     * is reclaimed and list lookups stay consistent.
     */
    private static class ListenerRef extends SoftReference<RedDotListener> {

        private final int listenerHash;

        public ListenerRef(RedDotListener listenerRef) {
            super(listenerRef);
            listenerHash = listenerRef.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares the referenced listeners by identity; a collected listener equals
            // no other reference.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerRef)) {
                return false;
            }
            RedDotListener listener = get();
            return listener != null && listener == ((ListenerRef) obj).get();
        }

        @Override
        public int hashCode() {
            return listenerHash;
        }
    }
}

/*
 * Tracks live activities in insertion order through soft references and can finish them all at
 * once, reporting when that batch is done. push and remove keep the ordered set current. finishAll
 * sets a flag and records the hash of each activity it finishes, and after that every remove
 * clears the hash of the activity it removes. When the recorded hashes run out, the flag resets,
 * all references are dropped and the listener, if set, is notified. getTopActivity reads the most
 * recently added entry that has not been removed.
 */
package com.calrolio.android.framework.activity;

import android.app.Activity;

import com.calrolio.android.framework.base.BaseActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Activity堆栈管理器
 */
public class ActivityStack {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ActivityStack instance;

    /**
     * Receives onAllFinished once a finishAll batch completes; nothing here assigns it, so
     * notification is skipped while it is null.
     */
    private StackListener listener;
     /** 是否正在关闭所有Activity */
    private boolean finishingAll = false;
    /** Activity引用集合 */
    private Set<ActivityRef> activityRefs = new LinkedHashSet<>();
     /** 标记为正在关闭的Activity的hashCode */
    private  Set<Integer> finishingHashes = new HashSet<>();

    public static ActivityStack getInstance() {

        if (instance == null) {

            synchronized (ActivityStack.class) {

                instance = new ActivityStack();
            }
        }

        return instance;
    }
 
    private void onActivityFinished(Activity activity) {

        // 判断是否为空
        if (activity == null) return;

        // Only activities that finishAll marked count toward the batch; removals of other
        // activities leave it untouched.
        if (isMarkedFinishing(activity)) {

            finishingHashes.remove(activity.hashCode());

            // 判断是否全部完成
            if (finishingHashes.size() <= 0) {

                finishingAll = false;
                activityRefs.clear();
                notifyAllFinished();
            }
        }
    }

    /**
     * 添加一个Activity
     */
    public void push(Activity activity) {

        if (activityRefs != null) {

            // ActivityRef equality is by hash code, so pushing an activity that is already present
            // leaves the set unchanged and keeps its old position; it does not become the top.
            activityRefs.add(new ActivityRef(activity));
        }
    }

    /**
     * 移除一个Activity
     */
    public void remove(Activity activity) {

        // 判断是否为空
        if (activity == null) return;

        if (activityRefs != null) {

            // A fresh ActivityRef with the same hash code matches the stored entry, so the entry
            // can be removed without keeping the original reference object.
            activityRefs.remove(new ActivityRef(activity));
        }

        // Runs after the set removal, so a finishing activity leaves both the reference set and
        // the marked hashes.
        if (finishingAll) onActivityFinished(activity);
    }

    public void finishAll() {

        if (activityRefs != null && activityRefs.size() > 0) {

            finishingAll = true;

            Iterator<ActivityRef> iterator = activityRefs.iterator(); // 获取迭代器

            while (iterator.hasNext()) { // 遍历集合，检测是否还有下一个元素

                ActivityRef ref = iterator.next();

                if (ref != null) {

                    Activity activity = ref.get();

                    // Activities that are already finishing, or whose soft reference was cleared,
                    // are skipped; they are never marked and so never hold back the completion
                    // check.
                    if (activity != null && !activity.isFinishing()) {

                        finishingHashes.add(activity.hashCode());

                        // BaseActivity subclasses get their onSetup hook just before finish is
                        // called.
                        if (activity instanceof BaseActivity) {

                            ((BaseActivity) activity).onSetup();
                        }

                        activity.finish();
                    }
                }
            }
        }
    }

    public Activity getTopActivity() {

        if (activityRefs != null && activityRefs.size() > 0) {

            // A set has no index, so the entries are copied into a list to reach the last-inserted
            // one.
            ArrayList<ActivityRef> refList = new ArrayList<>(activityRefs);
            ActivityRef ref = refList.get(refList.size() - 1);

            // Returns null when the stack is empty or when the top entry's referent has been
            // cleared; it does not fall back to an earlier entry.
            if (ref != null && ref.get() != null) {

                return ref.get();
            }
        }

        return null;
    }

    private boolean isMarkedFinishing(Activity activity) {

        return finishingHashes.contains(activity.hashCode());
    }

    public interface StackListener {

        void onAllFinished();
    }

    /**
     * 以Activity的hashCode判等的软引用
     */
    class ActivityRef extends SoftReference<Activity> {

        /**
         * The hash is captured at construction, so equality and set lookup keep working after the
         * soft referent is cleared.
         */
        private final int hash;

        public ActivityRef(Activity activity) {

            super(activity);
            hash = activity.hashCode();
        }

        @Override
        public boolean equals(Object obj) {

            // Matches any object with the same hash code, the Activity itself included, not only
            // another ActivityRef.
            return hash == obj.hashCode();
        }

        @Override
        public int hashCode() {

            return hash;
        }
    }

    private void notifyAllFinished() {

        if (listener != null) {

            listener.onAllFinished();
        }
    }
}

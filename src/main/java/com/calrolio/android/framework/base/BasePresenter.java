/*
 * Base presenter holding an optional view, the application Context and a Handler bound to the
 * constructing thread. The constructor asks subclasses through initActions for broadcast actions.
 * If any are given, it registers one receiver through BroadcastHelper that forwards matching
 * intents to onBroadcastReceived. Messages sent through the helpers reach onMessage; detach clears
 * pending work and unregisters the receiver. attach, resume, start and stop are empty hooks for
 * lifecycle forwarding.
 */
package com.calrolio.android.framework.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.event.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BasePresenter<V> {
    protected V view;
    private BaseBroadcastReceiver receiver;
    protected Handler handler;
    private ArrayList<String> actions;
    protected Context context;

    public BasePresenter() {
        this(null);
    }

    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    public void detach() {
        // A null token removes every pending callback and message, so posted Runnables and delayed
        // messages never fire after detach.
        handler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            BroadcastHelper.unregister(receiver);
        }
    }


    public BasePresenter(V view) {
        this.view = view;
        context = BaseApplication.getContext();
        // The no-argument Handler constructor binds to the current thread's Looper, so a presenter
        // must be built on a thread that has one; onMessage then runs on that thread.
        handler = new WeakHandler(this);
        actions = new ArrayList<>();
        // initActions is called from this constructor before any subclass constructor body has
        // run, so overrides must not rely on subclass fields set there.
        initActions(actions);
        // With no actions nothing is registered and receiver stays null, which detach checks for.
        if (actions != null && actions.size() > 0) {
            IntentFilter intentFilter = new IntentFilter();
            for (String action : actions) {
                intentFilter.addAction(action);
            }
            receiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    onBroadcastReceived(context, intent);
                }
            };
            BroadcastHelper.register(receiver, intentFilter);
        }
    }

    protected void onBroadcastReceived(Context context, Intent intent) {

    }

    protected void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    protected void sendEmptyMessage(int msg) {
        handler.sendEmptyMessage(msg);
    }

    protected Message obtainMessage() {
        return handler.obtainMessage();
    }

    /**
     * Called on the handler's thread for each message sent through sendMessage or
     * sendEmptyMessage; Runnables given to post or postDelayed run directly and never reach this
     * method.
     */
    protected void onMessage(Message message) {

    }

    protected void initActions(ArrayList<String> actions) {

    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void attach() {

    }

    public void resume() {

    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * The weak reference keeps queued messages from holding a discarded presenter; messages that
     * arrive after it is collected are dropped.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<BasePresenter> presenterRef;

        public WeakHandler(BasePresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenterRef.get() != null) {
                presenterRef.get().onMessage(msg);
            }
        }
    }

}

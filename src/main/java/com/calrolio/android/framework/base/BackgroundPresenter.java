/*
 * Extends BasePresenter with a private HandlerThread so subclasses can run message-driven work off
 * the main thread. Each instance starts its own thread in the constructor. Subclasses queue work
 * through the protected obtain and send helpers and receive it in handleWorkerMessage on that
 * thread. detach stops the thread's looper.
 */
package com.calrolio.android.framework.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BackgroundPresenter<V> extends BasePresenter<V> {
    private HandlerThread workerThread = null;
    protected WorkerHandler workerHandler;

    public BackgroundPresenter() {
        // Delegates to the view constructor, so the worker thread starts even when there is no
        // view.
        this(null);
    }

    protected void sendEmptyWorkerMessage(int msg) {
        workerHandler.sendEmptyMessage(msg);
    }

    @Override
    public void detach() {
        super.detach();
        if (workerHandler != null && workerHandler.getLooper() != null) {
            // Quitting the looper ends the worker thread: messages still queued are dropped, and
            // later sends on workerHandler are not delivered.
            workerHandler.getLooper().quit();
        }
    }

    protected void sendWorkerMessage(Message message) {
        workerHandler.sendMessage(message);
    }

    protected Message obtainWorkerMessage() {
        return workerHandler.obtainMessage();
    }

    public BackgroundPresenter(V view) {
        super(view);
        // The thread name carries the concrete subclass name, so each presenter's worker can be
        // told apart in thread listings.
        workerThread = new HandlerThread("background worker:" + this.getClass().getSimpleName());
        workerThread.start();
        workerHandler = new WorkerHandler(this, workerThread.getLooper());
    }


    /**
     * Holds the presenter weakly, so a queued message does not keep a discarded presenter alive;
     * once the presenter is collected, messages are ignored.
     */
    private static class WorkerHandler extends Handler {
        private final WeakReference<BackgroundPresenter> presenterRef;


        WorkerHandler(BackgroundPresenter presenter, Looper looper) {
            super(looper);
            this.presenterRef = new WeakReference<>(presenter);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenterRef.get() != null) {
                presenterRef.get().handleWorkerMessage(msg);
            }
        }
    }

    /**
     * Runs on the worker thread, not the main thread, so any view work must be posted back through
     * the main-thread handler.
     */
    protected void handleWorkerMessage(Message msg) {

    }
}

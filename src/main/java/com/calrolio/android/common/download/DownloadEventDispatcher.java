/*
 * Forwards download progress and database-change events, which may arrive on any thread, to a
 * Callback on the main thread. Each event is packed into a Message whose what field marks its kind
 * (4096 for progress, 4097 for database changes) and whose arg1 carries the error code or
 * operation type. MainHandler then unpacks it. register must be called for events to flow; it goes
 * through DownloadManager, which queues the dispatcher until the service is bound.
 */
package com.calrolio.android.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.DownloadTaskListener;

import java.lang.ref.WeakReference;

public class DownloadEventDispatcher implements DownloadTaskListener {

	private Callback callback;
	private MainHandler handler;

	public DownloadEventDispatcher(Callback callback) {
		this.callback = callback;
		// The main looper is passed explicitly, so delivery lands on the UI thread whichever
		// thread builds the dispatcher.
		this.handler = new MainHandler(Looper.getMainLooper(), this.callback);
	}

	public void register() {
		DownloadManager.addListener(this);
	}

	public void unregister() {
		DownloadManager.unregisterListener(this);
	}

	public interface Callback {
		void onUpdate(DownloadTask task, int errorCode);

		void onDbChanged(DownloadTask task, int dbOperateType);
	}

	@Override
	public void onTaskUpdate(DownloadTask task, int errorCode) {
		// obtainMessage takes a pooled Message already targeted at this handler, so sendMessage
		// delivers it to handleMessage on the main looper.
		Message message = this.handler.obtainMessage();
		message.what = 4096;
		message.obj = task;
		message.arg1 = errorCode;
		this.handler.sendMessage(message);
	}

	@Override
	public void onTaskDbChanged(DownloadTask task, int dbOperateType) {
		Message message = this.handler.obtainMessage();
		message.what = 4097;
		message.obj = task;
		message.arg1 = dbOperateType;
		this.handler.sendMessage(message);
	}

	// Delivers events to the callback on the main thread without keeping it alive
	private static class MainHandler extends Handler {
		private final WeakReference<Callback> callbackRef;

		public MainHandler(Looper looper, Callback callback) {
			super(looper);
			this.callbackRef = new WeakReference<>(callback);
		}

		@Override
		public void handleMessage(Message msg) {
			Callback callback = callbackRef.get();
			// Events are dropped when the callback has been collected or the task is null, so
			// Callback methods always receive a non-null task.
			if (callback != null && msg.obj != null) {
				if (msg.obj instanceof DownloadTask) {
					DownloadTask task = (DownloadTask)msg.obj;
					switch (msg.what) {
						case 4096:
							callback.onUpdate(task, msg.arg1);
							break;
						case 4097:
							callback.onDbChanged(task, msg.arg1);
							break;
						default:
							break;
					}
				}
			}
		}
	}
}

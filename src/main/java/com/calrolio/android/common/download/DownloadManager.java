/*
 * Wraps a local download service behind static methods that any component can call. bind starts
 * the service, binds to it and records the connection per ContextWrapper. When the connection
 * arrives, the shared service field is set and listeners queued while unbound are handed over.
 * Every query or command checks isBound first: while the service is unavailable, queries return
 * null or false and commands are ignored. service stays set until the last binding is released
 * through unbind or the system reports a disconnect.
 */
package com.calrolio.android.common.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calrolio.android.framework.download.DownloadBinderApi;
import com.calrolio.android.framework.download.DownloadCallback;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.DownloadTaskListener;
import com.calrolio.android.framework.download.core.request.DownloadRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadManager {

	public interface ServiceReadyCallback {
		void onBound();
	}

	/**
	 * Token returned by bind, and passing it to unbind releases exactly that connection.
	 */
	public static class ServiceBinding {
		ContextWrapper context;

		ServiceBinding(ContextWrapper context) {
			this.context = context;
		}
	}

	/**
	 * Keyed by the ContextWrapper that bind creates and hands back inside ServiceBinding, so each
	 * successful bind adds its own entry.
	 */
	private static HashMap<Context, DownloadConnection> connections = new HashMap<>();
	private static DownloadBinderApi service;
	// Listeners added before the service is bound; registered once it connects
	private static ArrayList<DownloadTaskListener> pendingListeners = new ArrayList<>();

	public static boolean isBound() {
		return service != null;
	}

	public static void unbind(ServiceBinding binding) {
		// A null binding, or one already released, does nothing. service is cleared only when no
		// connections remain, so other components that bound stay usable.
		if (binding == null) return;

		ContextWrapper context = binding.context;

		DownloadConnection connection = connections.remove(context);
		if (connection == null) {
			return;
		}

		context.unbindService(connection);
		if (connections.isEmpty()) {
			service = null;
		}
	}

	public static ServiceBinding bind(Context context, ServiceReadyCallback readyCallback) {
		try {
			ContextWrapper contextWrapper = new ContextWrapper(context);
			// Starting the service first matters because bindService is given flags 0, which does
			// not create the service.
			contextWrapper.startService(new Intent(contextWrapper, DownloadService.class));
			DownloadConnection connection = new DownloadConnection(readyCallback);
			if (contextWrapper.bindService(new Intent().setClass(contextWrapper, DownloadService.class), connection, 0)) {
				connections.put(contextWrapper, connection);
				return new ServiceBinding(contextWrapper);
			}
			// Returns null when binding is refused or any exception is thrown. onBound fires
			// later, from onServiceConnected.
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static ArrayList<DownloadTask> getAllTasks() {
		if (isBound()) {
			return service.getAllTasks();
		}
		return null;
	}

	public static DownloadTask getTask(String key) {
		if (isBound()) {
			return service.getTask(key);
		}
		return null;
	}

	public static boolean isTaskRunning(String key) {
		if (isBound()) {
			return service.isTaskRunning(key);
		}
		return false;
	}

	public static boolean isTaskComplete(String key) {
		if (isBound()) {
			return service.isTaskComplete(key);
		}
		return false;
	}

	public static void startTask(DownloadCallback bean) {
		if (isBound()) {
			service.startTask(bean);
		}
	}

	public static void updateTask(DownloadTask task, boolean startBySystem) {
		if (isBound()) {
			service.updateTask(task, startBySystem);
		}
	}

	public static void pauseTask(String key) {
		if (isBound()) {
			service.pauseTask(key);
		}
	}

	public static void pauseAll() {
		if (isBound()) {
			service.pauseAll();
		}
	}

	public static boolean enqueue(DownloadRequest request, DownloadTaskListener listener) {
		if (isBound()) {
			return service.enqueue(request, listener);
		} else {
			// Unlike addListener, a request made while unbound is not queued; the caller just gets
			// false.
			return false;
		}
	}

	public static void addListener(DownloadTaskListener listener) {
		if (isBound()) {
			service.addListener(listener);
		} else {
			// contains relies on equals, so adding the same listener twice while unbound queues it
			// only once.
			if (!pendingListeners.contains(listener))
				pendingListeners.add(listener);
		}
	}

	public static void addListener2(DownloadTaskListener listener) {
		if (isBound()) {
			service.addListener2(listener);
		} else {
			// Queued listeners are later registered with service.addListener, not addListener2.
			if (!pendingListeners.contains(listener))
				pendingListeners.add(listener);
		}
	}

	public static void unregisterListener(DownloadTaskListener listener) {
		if (isBound()) {
			service.removeListener(listener);
		}
	}

	public static void deleteTask(String key) {
		if (isBound()) {
			service.deleteTask(key);
		}
	}

	private static class DownloadConnection implements ServiceConnection {
		private ServiceReadyCallback callback;

		public DownloadConnection(ServiceReadyCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// Only a binder that itself implements DownloadBinderApi, as a service in the same
			// process returns, is accepted. Any other binder leaves service unset.
			if (binder != null && binder instanceof DownloadBinderApi) {
				DownloadManager.service = (DownloadBinderApi) binder;
				if (this.callback != null) {
					// onBound runs after service is set, so listeners it adds go straight to the
					// service rather than into the queue.
					this.callback.onBound();
				}
				if (DownloadManager.pendingListeners != null && DownloadManager.pendingListeners.size() > 0) {
					for (DownloadTaskListener listener : DownloadManager.pendingListeners) {
						DownloadManager.service.addListener(listener);
					}
					// Cleared so that later connections do not register the same listeners again.
					DownloadManager.pendingListeners.clear();
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// connections is left as it is, so unbind still works after a disconnect.
			DownloadManager.service = null;
		}
	}
}

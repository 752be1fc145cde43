package com.calrolio.android.framework.download.core.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrolio.android.framework.download.core.DownloadConfig;
import com.calrolio.android.framework.download.core.DownloadDispatcher;
import com.calrolio.android.framework.download.core.DownloadEnv;
import com.calrolio.android.framework.download.core.DownloadLogger;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.TaskStore;
import com.calrolio.android.framework.download.core.model.DownloadTaskConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download engine. Each task is fetched over HTTP on a worker thread into "filePath.tmp",
 * resuming with a Range request from the bytes already there, then checked against the expected
 * size and MD5 (the key, when it is an MD5) and renamed to its file path. Tasks are kept in the
 * TaskStore, so they survive a restart; tasks cut off by a restart come back paused. Listeners
 * are called on the main thread.
 */
public class DownloadTaskManager {

	public static final int STATE_WAITING = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_DOWNLOADING = 3;
	public static final int STATE_PAUSED = 4;
	public static final int STATE_COMPLETE = 5;
	public static final int STATE_FAILED = 6;

	/** Connection failed. */
	public static final int ERROR_NETWORK = 10;
	/** The server answered with an error status. */
	public static final int ERROR_HTTP = 11;
	/** The file could not be written. */
	public static final int ERROR_FILE = 12;
	/** The connection broke off while reading. */
	public static final int ERROR_INTERRUPTED = 13;
	/** The finished file has another size than expected. */
	public static final int ERROR_SIZE = 14;
	/** The finished file has another MD5 than expected. */
	public static final int ERROR_MD5 = 15;

	private static final String TAG = "DownloadTaskManager";

	/**
	 * Progress is reported at most this often, in milliseconds.
	 */
	private static final long PROGRESS_INTERVAL = 300;

	/**
	 * Progress is written to the store at most this often, in milliseconds.
	 */
	private static final long SAVE_INTERVAL = 2000;

	public interface OnStateChangeListener {
		/**
		 * Called on the main thread after any task changes state, with the number of tasks
		 * connecting or receiving and the number waiting for a slot.
		 */
		void onProgressChanged(int downloading, int waiting);
	}

	private final TaskStore store;
	private final DownloadLogger logger;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();
	private final HashMap<String, Worker> workers = new HashMap<>();
	private final HashMap<String, DownloadDispatcher> taskListeners = new HashMap<>();
	private final CopyOnWriteArrayList<DownloadDispatcher> listeners = new CopyOnWriteArrayList<>();
	private final CopyOnWriteArrayList<DownloadDispatcher> secondaryListeners = new CopyOnWriteArrayList<>();

	private OnStateChangeListener stateListener;
	private DownloadConfig config;
	private OkHttpClient client;
	private ExecutorService executor;

	public DownloadTaskManager(TaskStore store, DownloadLogger logger) {
		this.store = store;
		this.logger = logger;
		loadTasks();
	}

	/**
	 * Reads the stored tasks. A task that was waiting or running when the process ended is
	 * paused, and its read size is taken from its temporary file.
	 */
	private void loadTasks() {
		List<DownloadTask> list = null;
		try {
			list = store.query(null, null);
		} catch (RuntimeException e) {
			log("load failed: " + e);
		}
		if (list == null) {
			return;
		}
		synchronized (this) {
			for (DownloadTask task : list) {
				if (TextUtils.isEmpty(task.getKey())) {
					continue;
				}
				int state = task.getState();
				if (state == STATE_WAITING || state == STATE_CONNECTING || state == STATE_DOWNLOADING) {
					task.setState(STATE_PAUSED);
					File temp = tempFile(task);
					task.setHaveRead(temp.exists() ? temp.length() : 0);
					save(task);
				}
				tasks.put(task.getKey(), task);
			}
		}
	}

	public void setStateListener(OnStateChangeListener listener) {
		this.stateListener = listener;
	}

	/**
	 * With a config that supports resuming, tasks that were not paused by the user start again.
	 */
	public void setConfig(DownloadConfig config) {
		synchronized (this) {
			this.config = config;
			this.client = null;
		}
		if (config.isResumeSupported()) {
			for (DownloadTask task : getAllTasks()) {
				if (task.getState() == STATE_PAUSED && task.getPauseReason() != 1) {
					startTask(task, true);
				}
			}
		}
	}

	public void addListener(DownloadDispatcher listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void addSecondaryListener(DownloadDispatcher listener) {
		if (listener != null && !secondaryListeners.contains(listener)) {
			secondaryListeners.add(listener);
		}
	}

	public void removeListener(DownloadDispatcher listener) {
		listeners.remove(listener);
		secondaryListeners.remove(listener);
		synchronized (this) {
			taskListeners.values().remove(listener);
		}
	}

	/**
	 * Starts a new task, or starts an existing one again unless it is already waiting or
	 * running, or complete with its file in place; a complete one is reported as complete again.
	 * Returns whether a download was started.
	 */
	public boolean addTask(DownloadTaskConfig info, DownloadDispatcher listener) {
		String key = info.getKey();
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(info.getUrl())) {
			return false;
		}
		DownloadTask task;
		synchronized (this) {
			if (listener != null) {
				taskListeners.put(key, listener);
			}
			task = tasks.get(key);
			if (task != null) {
				if (isRunning(key)) {
					return false;
				}
				if (task.getState() == STATE_COMPLETE && new File(task.getFilePath()).exists()) {
					notifyState(task, STATE_COMPLETE);
					return false;
				}
				if (task.getState() == STATE_COMPLETE) {
					// The finished file was removed: download it again from the start.
					task.setHaveRead(0);
				}
				task.setResUrl(info.getUrl());
				task.setFilePath(info.getFilePath());
				task.setFileName(info.getFileName());
				if (info.getFileSize() > 0) {
					task.setFileSize(info.getFileSize());
				}
			} else {
				task = new DownloadTask();
				task.setKey(key);
				task.setResUrl(info.getUrl());
				task.setFilePath(info.getFilePath());
				task.setFileName(info.getFileName());
				task.setFileSize(info.getFileSize());
				task.setExt1(info.getSoftwareId());
				task.setExt2(info.getSoftwareName());
				task.setExt3(info.getPackageName());
				task.setExt4(info.getVersionCode());
				task.setExt5(info.getVersionName());
				task.setExt6(info.getIconUrl());
				task.setExt7(info.getClassName());
				task.setExt8(info.getExtraFlag());
				task.setExt9(info.getStatus());
				long now = System.currentTimeMillis();
				task.getTimeInfo().setCreateAt(now);
				task.getTimeInfo().setModifiedAt(now);
				task.setState(STATE_WAITING);
				// A leftover temporary file from an earlier task with this key is resumed.
				File temp = tempFile(task);
				task.setHaveRead(temp.exists() ? temp.length() : 0);
				try {
					task.setId(store.insert(task));
				} catch (RuntimeException e) {
					log("insert failed: " + e);
				}
				tasks.put(key, task);
			}
		}
		startTask(task, false);
		return true;
	}

	/**
	 * Queues a known task. A silent start (not asked for by the user) keeps its pause reason.
	 */
	public void startTask(DownloadTask task, boolean isSilent) {
		if (task == null) {
			return;
		}
		Worker worker;
		synchronized (this) {
			String key = task.getKey();
			if (tasks.get(key) != task || workers.containsKey(key)) {
				return;
			}
			if (!isSilent) {
				task.setPauseReason(0);
			}
			task.setState(STATE_WAITING);
			task.getSpeedInfo().setSpeed(0);
			task.getTimeInfo().setModifiedAt(System.currentTimeMillis());
			worker = new Worker(task);
			workers.put(key, worker);
			executor().execute(worker);
		}
		save(task);
		notifyState(task, STATE_WAITING);
	}

	public void pauseTask(String key) {
		DownloadTask task;
		synchronized (this) {
			Worker worker = workers.remove(key);
			if (worker == null) {
				return;
			}
			worker.cancel(false);
			task = worker.task;
			task.setState(STATE_PAUSED);
			task.getSpeedInfo().setSpeed(0);
			task.getTimeInfo().setModifiedAt(System.currentTimeMillis());
		}
		save(task);
		notifyState(task, STATE_PAUSED);
	}

	public void stopAll() {
		ArrayList<String> keys;
		synchronized (this) {
			keys = new ArrayList<>(workers.keySet());
		}
		for (String key : keys) {
			pauseTask(key);
		}
	}

	/**
	 * Stops the task and removes it from the engine and the store, with its temporary file. The
	 * finished file stays.
	 */
	public void deleteTask(String key) {
		DownloadTask task;
		synchronized (this) {
			Worker worker = workers.remove(key);
			if (worker != null) {
				worker.cancel(true);
			}
			task = tasks.remove(key);
			taskListeners.remove(key);
		}
		if (task == null) {
			return;
		}
		tempFile(task).delete();
		try {
			store.delete(key);
		} catch (RuntimeException e) {
			log("delete failed: " + e);
		}
		notifyCounts();
	}

	public synchronized DownloadTask getTask(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		return tasks.get(key);
	}

	public synchronized ArrayList<DownloadTask> getAllTasks() {
		return new ArrayList<>(tasks.values());
	}

	/**
	 * Waiting, connecting or receiving.
	 */
	public synchronized boolean isRunning(String key) {
		return workers.containsKey(key);
	}

	/**
	 * Queued and waiting for a free download slot.
	 */
	public synchronized boolean isPaused(String key) {
		DownloadTask task = tasks.get(key);
		return task != null && workers.containsKey(key) && task.getState() == STATE_WAITING;
	}

	private synchronized ExecutorService executor() {
		if (executor == null) {
			int threads = config == null || config.isMultiThread() ? 3 : 1;
			executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "download");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		return executor;
	}

	private synchronized OkHttpClient client() {
		if (client == null) {
			// The config's timeout is in seconds.
			int timeout = config != null && config.getTimeout() > 0 ? config.getTimeout() : 30;
			client = new OkHttpClient.Builder()
					.connectTimeout(timeout, TimeUnit.SECONDS)
					.readTimeout(timeout, TimeUnit.SECONDS)
					.build();
		}
		return client;
	}

	private static File tempFile(DownloadTask task) {
		return new File(task.getFilePath() + ".tmp");
	}

	private void save(DownloadTask task) {
		try {
			store.updateTask(task);
		} catch (RuntimeException e) {
			log("save failed: " + e);
		}
	}

	private void log(String message) {
		DownloadEnv.log(TAG, message);
		if (logger != null) {
			logger.log(TAG, message);
		}
	}

	/**
	 * Moves a task on, unless its worker was stopped in the meantime. Returns false then.
	 */
	private boolean moveTo(Worker worker, int state) {
		DownloadTask task = worker.task;
		synchronized (this) {
			if (worker.cancelled) {
				return false;
			}
			task.setState(state);
			task.getTimeInfo().setModifiedAt(System.currentTimeMillis());
			if (state == STATE_COMPLETE || state == STATE_FAILED) {
				task.getSpeedInfo().setSpeed(0);
				workers.remove(task.getKey());
			}
		}
		save(task);
		notifyState(task, state);
		return true;
	}

	private void notifyState(final DownloadTask task, final int state) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (DownloadDispatcher listener : listenersOf(task)) {
					listener.onDownloadStateChanged(task, state);
				}
			}
		});
		if (state != STATE_DOWNLOADING) {
			notifyCounts();
		}
	}

	private void notifyFailed(final DownloadTask task, final int errorType) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (DownloadDispatcher listener : listenersOf(task)) {
					listener.onDownloadFailed(task, errorType);
				}
			}
		});
	}

	/** The task's own listener first, then the listeners of every task, then the secondary ones. */
	private List<DownloadDispatcher> listenersOf(DownloadTask task) {
		List<DownloadDispatcher> all = new ArrayList<>();
		synchronized (this) {
			DownloadDispatcher taskListener = taskListeners.get(task.getKey());
			if (taskListener != null) {
				all.add(taskListener);
			}
		}
		all.addAll(listeners);
		all.addAll(secondaryListeners);
		return all;
	}

	private void notifyCounts() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				int downloading = 0;
				int waiting = 0;
				synchronized (DownloadTaskManager.this) {
					for (Worker worker : workers.values()) {
						if (worker.task.getState() == STATE_WAITING) {
							waiting++;
						} else {
							downloading++;
						}
					}
				}
				if (stateListener != null) {
					stateListener.onProgressChanged(downloading, waiting);
				}
			}
		});
	}

	private static String md5(File file) throws IOException {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[32 * 1024];
				int n;
				while ((n = in.read(buffer)) != -1) {
					digest.update(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			StringBuilder builder = new StringBuilder();
			for (byte b : digest.digest()) {
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Thrown for a failure that ends the task with the given error type.
	 */
	private static class DownloadException extends Exception {
		final int errorType;

		DownloadException(int errorType, String message) {
			super(message);
			this.errorType = errorType;
		}
	}

	private class Worker implements Runnable {
		final DownloadTask task;
		volatile boolean cancelled;
		volatile boolean deleted;
		volatile Call call;

		Worker(DownloadTask task) {
			this.task = task;
		}

		void cancel(boolean delete) {
			deleted = delete;
			cancelled = true;
			Call current = call;
			if (current != null) {
				current.cancel();
			}
		}

		@Override
		public void run() {
			if (!moveTo(this, STATE_CONNECTING)) {
				return;
			}
			int retries = config != null ? config.getRetryCount() : 2;
			long retryDelay = config != null ? config.getRetryDelay() : 1000;
			try {
				for (int attempt = 0; ; attempt++) {
					try {
						fetch();
						break;
					} catch (IOException e) {
						if (cancelled) {
							return;
						}
						if (attempt >= retries) {
							int errorType = task.getHaveRead() > 0 ? ERROR_INTERRUPTED : ERROR_NETWORK;
							throw new DownloadException(errorType, e.toString());
						}
						log("retry " + task.getKey() + ": " + e);
						Thread.sleep(retryDelay);
					}
				}
				if (cancelled) {
					return;
				}
				finish();
			} catch (DownloadException e) {
				log("failed " + task.getKey() + ": " + e.getMessage());
				if (moveTo(this, STATE_FAILED)) {
					notifyFailed(task, e.errorType);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} finally {
				if (deleted) {
					tempFile(task).delete();
				}
			}
		}

		/**
		 * Reads the body into the temporary file, from where the file stops.
		 */
		private void fetch() throws IOException, DownloadException {
			File temp = tempFile(task);
			File dir = temp.getParentFile();
			if (dir != null && !dir.exists() && !dir.mkdirs()) {
				throw new DownloadException(ERROR_FILE, "cannot create " + dir);
			}
			long start = temp.exists() ? temp.length() : 0;
			if (task.getFileSize() > 0 && start >= task.getFileSize()) {
				task.setHaveRead(start);
				return;
			}

			Request.Builder builder = new Request.Builder().url(task.getResUrl());
			Hashtable<String, String> headers = config != null ? config.getHeaders() : null;
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					builder.header(header.getKey(), header.getValue());
				}
			}
			if (start > 0) {
				builder.header("Range", "bytes=" + start + "-");
			}
			Request request;
			try {
				request = builder.build();
			} catch (IllegalArgumentException e) {
				throw new DownloadException(ERROR_HTTP, "bad url " + task.getResUrl());
			}
			call = client().newCall(request);
			if (cancelled) {
				return;
			}
			Response response = call.execute();
			try {
				boolean append;
				if (response.code() == 206) {
					append = true;
				} else if (response.code() == 416) {
					// The part already there does not fit the file: start again from nothing.
					temp.delete();
					throw new IOException("range not satisfiable");
				} else if (response.isSuccessful()) {
					// The server sends the whole file again.
					append = false;
					start = 0;
				} else {
					throw new DownloadException(ERROR_HTTP, "status " + response.code());
				}
				ResponseBody body = response.body();
				long length = body.contentLength();
				if (task.getFileSize() <= 0 && length > 0) {
					task.setFileSize(start + length);
				}
				if (body.contentType() != null) {
					task.setMimeType(body.contentType().toString());
				}
				task.setHaveRead(start);
				if (!moveTo(this, STATE_DOWNLOADING)) {
					return;
				}
				write(body.byteStream(), temp, append);
			} finally {
				response.close();
			}
		}

		private void write(InputStream in, File temp, boolean append) throws IOException, DownloadException {
			FileOutputStream out;
			try {
				out = new FileOutputStream(temp, append);
			} catch (IOException e) {
				throw new DownloadException(ERROR_FILE, e.toString());
			}
			try {
				int blockSize = config != null && config.getBlockSize() > 0 ? config.getBlockSize() : 32 * 1024;
				byte[] buffer = new byte[blockSize];
				long lastReport = System.currentTimeMillis();
				long lastSave = lastReport;
				long readSinceReport = 0;
				int n;
				while (!cancelled && (n = in.read(buffer)) != -1) {
					try {
						out.write(buffer, 0, n);
					} catch (IOException e) {
						throw new DownloadException(ERROR_FILE, e.toString());
					}
					task.setHaveRead(task.getHaveRead() + n);
					readSinceReport += n;
					long now = System.currentTimeMillis();
					if (now - lastReport >= PROGRESS_INTERVAL) {
						task.getSpeedInfo().setSpeed(readSinceReport * 1000 / (now - lastReport) / 1024);
						readSinceReport = 0;
						lastReport = now;
						if (!cancelled) {
							notifyState(task, STATE_DOWNLOADING);
						}
					}
					if (now - lastSave >= SAVE_INTERVAL) {
						lastSave = now;
						save(task);
					}
				}
			} finally {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}

		/**
		 * Checks the size and MD5 and puts the file in place.
		 */
		private void finish() throws DownloadException {
			File temp = tempFile(task);
			long size = temp.length();
			if (task.getFileSize() > 0 && size != task.getFileSize()) {
				temp.delete();
				task.setHaveRead(0);
				throw new DownloadException(ERROR_SIZE, "size " + size + " != " + task.getFileSize());
			}
			String hash = task.getKey();
			if (hash != null && hash.matches("[0-9a-fA-F]{32}")) {
				String actual;
				try {
					actual = md5(temp);
				} catch (IOException e) {
					throw new DownloadException(ERROR_FILE, e.toString());
				}
				if (!hash.equalsIgnoreCase(actual)) {
					temp.delete();
					task.setHaveRead(0);
					throw new DownloadException(ERROR_MD5, "md5 " + actual + " != " + hash);
				}
			}
			if (cancelled) {
				return;
			}
			File file = new File(task.getFilePath());
			file.delete();
			if (!temp.renameTo(file)) {
				throw new DownloadException(ERROR_FILE, "cannot rename to " + file);
			}
			task.setFileSize(size);
			task.setHaveRead(size);
			moveTo(this, STATE_COMPLETE);
		}
	}

}

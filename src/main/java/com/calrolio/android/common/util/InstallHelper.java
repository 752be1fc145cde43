/*
 * Installs APK and XAPK files through one shared instance whose state is mostly static. init must
 * run first: it keeps the context and PackageManager, creates the bookkeeping collections and
 * starts a HandlerThread whose looper backs InstallHandler. install sends an .xapk path to
 * installXapk, which extracts data files and the inner APK on a new thread, and anything else to
 * installApk, which reads the package name from the archive, refuses a package already in
 * progress, marks it and posts a message. The handler thread then calls onInstalled, which hands
 * the file to ApkInstaller, clears the in-progress mark, remembers the path for
 * deleteInstalledFile and tells the listener.
 */
package com.calrolio.android.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.KuYuApplication;
import com.calrolio.android.R;
import com.calrolio.android.common.core.AppPaths;
import com.calrolio.android.framework.util.ApkInstaller;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.util.ToastUtils;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 安裝幫助類
 */
@SuppressLint("HandlerLeak")
public class InstallHelper {

    private static InstallHelper instance;
    private static HandlerThread workThread;
    private static InstallHandler handler;
    /**
     * Message code that installApk sets and InstallHandler switches on; the two must agree.
     */
    private final int INSTALL_MESSAGE = 0x20;
    private static PackageManager packageManager;

    /**
     * Package names between installApk and onInstalled. It is a synchronized set because
     * installApk can run on the extraction thread while the handler thread removes entries;
     * InstallResultTask uses it too.
     */
    static Set<String> installingPackages;
    /**
     * Package name to installed APK path, read and emptied by deleteInstalledFile.
     */
    static Hashtable<String, String> installedPaths;
    /**
     * Package name to original .xapk path, so deleting an installed XAPK package also removes the
     * archive.
     */
    private static Hashtable<String, String> pendingPaths;
    static Context context;
    /**
     * Single listener; setListener replaces it, and null stops all callbacks.
     */
    InstallListener listener;

    private InstallHelper() {

    }

    /**
     * Only creates the instance; init still has to be called separately before installing.
     */
    public static InstallHelper getInstance() {
        if (instance == null) {
            instance = new InstallHelper();
        }
        return instance;
    }

    /**
     * Runs on the handler thread. After ApkInstaller.install it removes packageName from
     * installingPackages, so a new install of the same package is accepted from then on, and
     * records filePath so deleteInstalledFile can find it.
     */
    private void onInstalled(final String filePath, final String packageName, int versionCode) {
        if (!KuYuApplication.getInstance().getPackageName().equals(packageName)) {
            ApkInstaller.install(context, filePath);
            installingPackages.remove(packageName);
            installedPaths.put(packageName, filePath);
            if (listener != null) {
                listener.onInstallFinished(filePath, packageName, versionCode);
            }
        } else {
            ApkInstaller.install(context, filePath);
            installingPackages.remove(packageName);
            installedPaths.put(packageName, filePath);
            if (listener != null) {
                listener.onInstallFinished(filePath, packageName, versionCode);
            }
        }
    }

    /**
     * Must run before install, installApk or isInstalling, which all use the fields set here.
     * Calling it again replaces the collections and starts another HandlerThread, dropping earlier
     * bookkeeping.
     */
    public void init(Context context) {
        InstallHelper.context = context;
        packageManager = context.getPackageManager();
        installingPackages = Collections.synchronizedSet(new HashSet<String>());
        installedPaths = new Hashtable<>();
        pendingPaths = new Hashtable<>();

        workThread = new HandlerThread("InstallHelper " + getClass().getSimpleName());
        workThread.start();
        handler = new InstallHandler(workThread.getLooper());

    }

    public void setListener(InstallListener listener) {
        this.listener = listener;
    }

    /**
     * endsWith is case-sensitive: "game.xapk" is extracted, while "game.XAPK" goes straight to
     * installApk.
     */
    public void install(String path) {
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
            ToastUtils.showToast(R.string.ky_file_path_error);
            return;
        }

        if (path.endsWith(".xapk")) {
            installXapk(path);
        } else {
            installApk(path);
        }


    }

    public void installXapk(final String xapkPath) {
        ToastUtils.showToast("正在复制数据文件，请耐心等候...");
        // Extraction runs on its own thread; any failure is logged and shown as a toast, with no
        // listener call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (ZipFile zipFile = new ZipFile(xapkPath)) {
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    // Overwritten for each .apk entry, so when an archive holds several, only the
                    // last one written is installed.
                    String apkPath = "";
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        // 跳过可能写到目标目录之外的条目
                        if (entry.getName().contains("..")) {
                            continue;
                        }
                        // Entries whose names start with "Android" are copied under
                        // AppPaths.dataDir, keeping their relative path; .apk entries go to
                        // AppPaths.apkDir; all others are skipped.
                        if (entry.getName().startsWith("Android")) {
                            FileUtils.createDirs(AppPaths.dataDir + "/" + entry.getName());
                            FileUtils.writeFile(AppPaths.dataDir + "/" + entry.getName(), zipFile.getInputStream(entry));
                        } else if (entry.getName().endsWith(".apk")) {
                            apkPath = AppPaths.apkDir + entry.getName();
                            FileUtils.writeFile(apkPath, zipFile.getInputStream(entry));
                        }
                    }

                    // Records the archive under the inner APK's package name before installing it.
                    // If getPackageArchiveInfo returns null, reading packageName throws and the
                    // catch below shows the broken-file toast.
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
                    pendingPaths.put(packageInfo.packageName, xapkPath);
                    installApk(apkPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.ky_apk_is_broken);
                }
            }
        }).start();
    }

    /**
     * Unlike install, an empty or missing path returns with no toast.
     */
    public void installApk(String path) {
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
            return;
        }

        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
        if (packageInfo == null) {
            ToastUtils.showToast(R.string.ky_apk_is_broken);
            return;
        }

        String packageName = packageInfo.packageName;
        int versionCode = packageInfo.versionCode;
        // For example, a second call for a package still being installed only shows the wait
        // toast, until onInstalled removes the mark.
        if (isInstalling(packageName)) {
            ToastUtils.showToast(R.string.ky_installing_and_wait);
            return;
        }

        installingPackages.add(packageName);

        // The install itself runs on the handler thread; sendMessage queues, so posted installs
        // are handled one at a time in order.
        Message message = handler.obtainMessage();
        message.what = INSTALL_MESSAGE;
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("packageName", packageName);
        bundle.putInt("versionCode", versionCode);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public boolean isInstalling(String packageName) {
        return installingPackages.contains(packageName);
    }

    /**
     * Each collection is checked for null, so this does nothing before init. The entries are
     * removed while their files are deleted, so a second call for the same package deletes
     * nothing.
     */
    public void deleteInstalledFile(String packageName) {
        if (installedPaths != null) {
            if (installedPaths.containsKey(packageName)) {
                FileUtils.deleteFile(installedPaths.remove(packageName));
            }
        }
        if (pendingPaths != null) {
            if (pendingPaths.containsKey(packageName)) {
                FileUtils.deleteFile(pendingPaths.remove(packageName));
            }
        }
    }

    /**
     * InstallHelper itself calls only onInstallFinished; the start, success and error callbacks
     * are called from InstallResultTask.
     */
    public interface InstallListener {

        void onInstallStart(String filePath, String packageName, int versionCode);

        void onInstallError(String filePath, String packageName, int versionCode, int code);

        void onInstallSuccess(String filePath, String packageName, int versionCode);

        void onInstallFinished(String filePath, String packageName, int versionCode);
    }

    /**
     * Bound to workThread's looper, so handleMessage runs off the main thread.
     */
    final class InstallHandler extends Handler {

        InstallHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INSTALL_MESSAGE:
                    Bundle bundle = msg.getData();
                    String filePath = bundle.getString("filePath");
                    String packageName = bundle.getString("packageName");
                    int versionCode = bundle.getInt("versionCode");
                    // A missing name becomes "" because the Hashtable behind installedPaths
                    // rejects null keys.
                    if (packageName == null) {
                        packageName = "";
                    }
                    onInstalled(filePath, packageName, versionCode);
                    break;
                default:
                    break;
            }
        }
    }

}

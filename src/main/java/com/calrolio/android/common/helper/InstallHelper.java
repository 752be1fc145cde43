/*
 * Installs APK and XAPK packages and tracks which package names are in the middle of an install.
 * init must run first: it builds the shared static sets and maps and starts a HandlerThread whose
 * InstallHandler receives the work. install routes a file by its extension. installXapk unpacks on
 * a new thread and then calls installApk, which marks the package as installing, broadcasts a
 * state change and posts a message to the handler thread. There onInstallFinished calls
 * ApkInstaller.install, clears the installing mark and records the file, and clearCache can later
 * delete the recorded APK and XAPK files for a package.
 */
package com.calrolio.android.common.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.R;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.ApkInstaller;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.event.ToastUtils;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 安装程序
 */
@SuppressLint("HandlerLeak")
public class InstallHelper
{
    /**
     * Callback invoked from onInstallFinished on the handler thread; while it is null, no result
     * is reported to anyone.
     */
    private InstallListener listener;

    /**
     * Created lazily by getInstance. The static fields below are shared by every caller and are
     * only filled by init.
     */
    private static InstallHelper instance;
    private static Context appContext;
    private static PackageManager packageManager;
    private static HandlerThread handlerThread;
    private static InstallHandler handler;
    /**
     * Package names with an install in flight. It is synchronized because the XAPK worker thread,
     * the handler thread and callers of isInstalling all use it.
     */
    private static Set<String> installingPackages;

    /**
     * Maps a package name to the APK path handed to the installer; onInstallFinished fills it and
     * clearCache drains it.
     */
    private static Hashtable<String, String> installedFiles;

    /**
     * packageName -> xapk文件路径
     */
    private static Hashtable<String, String> sourcePaths;

    public static InstallHelper getInstance()
    {
        if(instance == null)
        {
            instance = new InstallHelper();
        }
        return instance;
    }

    private InstallHelper()
    {
    }

    public void installFile(String filePath)
    {
        install(filePath, null);
    }

    public boolean isInstalling(String packageName)
    {
        // Throws if init has not run, since installingPackages is created there.
        return installingPackages.contains(packageName);
    }

    public void init(Context context)
    {
        appContext = context;
        packageManager = appContext.getPackageManager();
        installingPackages = Collections.synchronizedSet(new HashSet<String>());
        installedFiles = new Hashtable<>();
        sourcePaths = new Hashtable<>();
        // The handler's looper comes from this thread, so finishing an install runs off the
        // caller's thread, one message at a time in posting order.
        handlerThread = new HandlerThread("InstallHelper " + InstallHelper.class.getSimpleName());
        handlerThread.start();
        handler = new InstallHandler(handlerThread.getLooper());
    }

    final class InstallHandler extends Handler
    {
        InstallHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Only what 32 is acted on; installApk sends it with filePath, packageName and
            // versionCode in the bundle, and other codes are ignored.
            switch(msg.what)
            {
                case 32:
                    final Bundle data = msg.getData();
                    final String filePath = data.getString("filePath");
                    String packageName = data.getString("packageName");
                    final int versionCode = data.getInt("versionCode");
                    // An absent package name becomes empty, so the equals check and the set and
                    // map calls in onInstallFinished get a non-null key.
                    if(packageName == null)
                    {
                        packageName = "";
                    }

                    InstallHelper.this.onInstallFinished(filePath, packageName, versionCode);
                    break;
            }
        }
    }

    /**
     * 安装素材
     */
    public void installXapk(final String filePath, final String packageName)
    {
        ToastUtils.show("正在复制数据文件，请耐心等候1分钟...");
        // Unzipping can take a long time, so it runs on its own thread rather than the caller's.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try(ZipFile zipFile = new ZipFile(filePath))
                {
                    // The caller-given name is marked as installing before extraction, so
                    // isInstalling reports it and broadcast receivers can update while the copy
                    // runs.
                    if(!TextUtils.isEmpty(packageName))
                    {
                        installingPackages.add(packageName);
                    }

                    BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.INSTALL_STATE_CHANGED"));
                    Enumeration<?> entries = zipFile.entries();
                    String apkPath = "";
                    while(entries.hasMoreElements())
                    {
                        ZipEntry entry = (ZipEntry) entries.nextElement();
                        // Entries with a .. path segment are skipped, so nothing is written
                        // outside the target directories.
                        if(hasParentSegment(entry.getName()))
                        {
                            continue;
                        }

                        // Non-directory entries under Android go to external storage and keep
                        // their relative path; an Android entry ending in .apk also lands here,
                        // not in apkDir.
                        if(entry.getName().startsWith("Android") && !entry.isDirectory())
                        {
                            FileUtils.createFile(StoragePaths.externalDir + "/" + entry.getName());
                            FileUtils.writeFile(StoragePaths.externalDir + "/" + entry.getName(), zipFile.getInputStream(entry));
                        }
                        else if(entry.getName().endsWith(".apk"))
                        {
                            // When there are several APK entries, each is written, apkPath ends on
                            // the last one, and that one is installed.
                            apkPath = StoragePaths.apkDir + entry.getName();
                            FileUtils.writeFile(apkPath, zipFile.getInputStream(entry));
                        }
                    }

                    // The package name is read from the extracted APK. If it cannot be parsed, the
                    // dereference below throws, and the catch block removes the installing mark
                    // and shows the broken-file toast.
                    final PackageInfo apkInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
                    // Recording the XAPK path under the APK's package lets clearCache delete the
                    // source archive later. The install that follows is forced because the
                    // caller-given name may already be in installingPackages, which would
                    // otherwise make installApk refuse it.
                    InstallHelper.sourcePaths.put(apkInfo.packageName, filePath);
                    // 安装apk
                    InstallHelper.this.installApk(apkPath, true);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    // A name was added above only when it was non-empty, so only then is there a
                    // mark to remove and a change to broadcast.
                    if(!TextUtils.isEmpty(packageName))
                    {
                        installingPackages.remove(packageName);
                        BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.INSTALL_STATE_CHANGED"));
                    }
                    ToastUtils.show(R.string.ky_apk_is_broken);
                }
            }
        }).start();

    }

    private static boolean hasParentSegment(String name)
    {
        // Splits on both slash and backslash: "a/../b" gives a, .., b and returns true, while
        // "a..b" is one segment and returns false.
        for(String part : name.split("[/\\\\]"))
        {
            if("..".equals(part))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 安装apk或xapk文件
     */
    public void install    (String filePath, final String packageName) {
        // A missing or empty path shows an error toast and nothing is queued.
        if (TextUtils.isEmpty(filePath) || !FileUtils.exists(filePath)) {
            ToastUtils.show(R.string.ky_file_path_error);
        } else {
            // Only the .xapk suffix is checked; every other existing file goes through installApk
            // unforced.
            if(filePath.endsWith(".xapk"))
            {
                installXapk(filePath, packageName);
            }
            else
            {
                installApk(filePath, false);
            }
        }
    }

    /**
     *
     * 安装APK文件
     * @param filePath
     */
    public void installApk(String filePath, boolean isForceInstall)
    {
        // Returns silently here, whereas install shows a toast for the same case.
        if(TextUtils.isEmpty(filePath) || !FileUtils.exists(filePath))
        {
            return;
        }

        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(filePath, 0);
        if(packageArchiveInfo == null)
        {
            ToastUtils.show(R.string.ky_apk_is_broken);
            return;
        }

        String packageName = packageArchiveInfo.packageName;
        int versionCode = packageArchiveInfo.versionCode;
        // An unforced call refuses a second install of a package already marked as installing;
        // forced calls from installXapk skip this check.
        if (!isForceInstall)
        {
            boolean boolInstalling = isInstalling(packageName);
            if (boolInstalling)
            {
                ToastUtils.show(R.string.ky_installing_and_wait);
                return;
            }
        }
        // The package is marked before posting, so a repeat call that arrives before
        // onInstallFinished runs is rejected.
        installingPackages.add(packageName);
        BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.INSTALL_STATE_CHANGED"));
        // 交给安装线程处理
        Message message = handler.obtainMessage();
        message.what = 32;
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("packageName", packageName);
        bundle.putInt("versionCode", versionCode);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * 清除缓存
     */
    public void clearCache(String packageName)
    {
        // The null checks let this run before init without throwing.
        if(installedFiles != null)
        {
            if(installedFiles.containsKey(packageName))
            {
                String filePath = installedFiles.remove(packageName);
                // Each map entry is removed as its file is deleted, so a second call for the same
                // package does nothing.
                FileUtils.deleteFile(filePath);
            }
        }

        if(sourcePaths != null)
        {
            if(sourcePaths.containsKey(packageName))
            {
                String filePath = sourcePaths.remove(packageName);
                FileUtils.deleteFile(filePath);
            }
        }
    }

    /**
     * @param filePath
     * @param packageName
     * @param versionCode
     */
    private void onInstallFinished(String filePath, String packageName, int versionCode)
    {
        // Runs on the handler thread. Whether or not the package is this app's own, the file goes
        // to ApkInstaller.install, the installing mark is cleared and the path is stored for
        // clearCache.
        if(!BaseApplication.getInstance().getPackageName().equals(packageName))
        {
            ApkInstaller.install(appContext, filePath);
            installingPackages.remove(packageName);
            installedFiles.put(packageName, filePath);
            if(listener != null)
            {
                listener.onInstallResult(filePath, packageName, versionCode);
            }
        }
        else
        {
            ApkInstaller.install(appContext,filePath);
            installingPackages.remove(packageName);
            installedFiles.put(packageName, filePath);
            if(listener != null)
            {
                listener.onInstallResult(filePath, packageName, versionCode);
            }
        }
    }

    /**
     * 用于安装完成后的回调
     */
    public interface InstallListener
    {
        /**
         * Receives the APK path, and the package name and version code that installApk read from
         * the archive.
         */
        public void onInstallResult(String filePath, String packageName, int versionCode);
    }
}

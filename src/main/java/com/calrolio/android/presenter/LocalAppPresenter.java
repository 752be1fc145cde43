/*
 * Lists apps from either installed packages or .apk files found through MediaStore, sorts them for
 * display, filters them by keyword and returns everything as one page. Both lists are cached in
 * static fields shared by all instances. preloadAppLists fills both caches on a background thread
 * and gives the installed list to GameListCache. requestData scans whichever cache is empty on
 * demand. reload clears this instance's cache so it is rescanned, while setKeyword refilters the
 * cache as it is. Files under 3 MB and this app's own package are left out of both lists.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calrolio.android.common.app.GameListCache;
import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.util.AppUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.dongliu.apk.parser.ApkFile;

public class LocalAppPresenter extends ListPresenter<LocalAppPresenter.LocalAppView, LocalAppInfo> {

    /**
     * Picks the source for this instance: true uses the storage scan of .apk files, false uses
     * installed packages.
     */
    private boolean isSdcard;
    /**
     * Stays null until setKeyword is called, and null or empty means no filtering.
     */
    private String keyword;

    /**
     * Static caches, shared by every LocalAppPresenter instance and by the preload thread.
     */
    private static List<LocalAppInfo> installedAppsCache;
    private static List<LocalAppInfo> sdcardAppsCache;

    public LocalAppPresenter(LocalAppView view, boolean isSdcard) {
        super(view);
        this.isSdcard = isSdcard;
    }

    /**
     * Walks every installed package. A failure on one package is printed and that package is
     * skipped, so the rest of the scan continues.
     */
    private static List<LocalAppInfo> loadInstalledApps() {
        List<LocalAppInfo> list = new ArrayList<>();

        Context context = BaseApplication.getContext();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            try {
                PackageInfo packageInfo = packages.get(i);
                if (TextUtils.equals(packageInfo.packageName, BaseApplication.getContext().getPackageName())) {// 过滤自身
                    continue;
                }

                File file = new File(packageInfo.applicationInfo.sourceDir);
                long size = file.length();
                // The limit is 3 * 1024 * 1024 = 3,145,728 bytes, and a file of exactly that size
                // is kept.
                if (size < 3 * 1024 * 1024) {// 过滤小于3M的应用
                    continue;
                }

                LocalAppInfo appInfo = new LocalAppInfo();
                appInfo.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                appInfo.setPackageName(packageInfo.packageName);
                appInfo.setVersionName(packageInfo.versionName);
                appInfo.setVersionCode(packageInfo.versionCode);
                appInfo.setApkPath(packageInfo.applicationInfo.sourceDir);
                appInfo.setSize(size);

                // 过滤系统应用
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    list.add(appInfo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Queries every row of the external files collection and filters by path suffix in code. A
     * failing row is skipped by the inner catch. A failing query, including a null cursor making
     * getColumnIndex throw, is caught by the outer catch and returns what was collected so far.
     */
    private static List<LocalAppInfo> loadSdcardApks() {
        Context context = BaseApplication.getContext();
        List<LocalAppInfo> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{
                            MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.SIZE},
                    null, null, null);

            int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);

            while (cursor.moveToNext()) {
                try {

                    String path = cursor.getString(pathIndex);
                    // The suffix match ignores case, so a file named Game.APK is kept.
                    if (!path.toLowerCase().endsWith(".apk")) {// 筛选apk
                        continue;
                    }

                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }

                    long size = file.length();
                    if (size < 3 * 1024 * 1024) {// 过滤小于3M的应用
                        continue;
                    }

                    // A file the package manager cannot parse as a package returns null and is
                    // skipped.
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(path, 0);
                    if (packageInfo == null) {
                        continue;
                    }

                    if (TextUtils.equals(packageInfo.packageName, BaseApplication.getContext().getPackageName())) {// 过滤自身
                        continue;
                    }

                    LocalAppInfo info = new LocalAppInfo();

                    String appName;
                    // The label is read from the APK's manifest with the parser, and
                    // try-with-resources closes the ApkFile. An empty label falls back to the
                    // PackageManager label.
                    try (ApkFile apkFile = new ApkFile(file)) {
                        appName = apkFile.getApkMeta().getLabel();
                    }
                    if (TextUtils.isEmpty(appName)) {
                        appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    }

                    // A label identical to the package name is replaced by FileUtils.getFileName
                    // of the path.
                    if (TextUtils.equals(packageInfo.packageName, appName)) {
                        appName = FileUtils.getFileName(path);
                    }

                    info.setAppName(appName);
                    info.setPackageName(packageInfo.packageName);
                    info.setVersionName(packageInfo.versionName);
                    info.setVersionCode(packageInfo.versionCode);
                    info.setApkPath(path);
                    info.setSize(size);
                    list.add(info);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Each call starts a new thread. Installed apps are scanned before the storage files, and only
     * the installed list is passed to GameListCache.
     */
    public static void preloadAppLists() {
        new Thread(() -> {
            installedAppsCache = loadInstalledApps();
            sdcardAppsCache = loadSdcardApks();

            GameListCache.refreshCache(installedAppsCache);
        }).start();
    }

    @Override
    protected PageResult<LocalAppInfo> requestData(int page, String cursor) {
        List<LocalAppInfo> allApps;
        if (isSdcard) {
            // An empty cache is treated like null, so a source with no matching apps is rescanned
            // on every request.
            if (sdcardAppsCache == null || sdcardAppsCache.size() == 0) {
                sdcardAppsCache = loadSdcardApks();
            }
            allApps = sdcardAppsCache;

        } else {
            if (installedAppsCache == null || installedAppsCache.size() == 0) {
                installedAppsCache = loadInstalledApps();
            }
            allApps = installedAppsCache;
        }

        // sortAppList
        if (allApps != null && allApps.size() > 0) {
            // Sorts the shared cached list in place, so the new order is visible to every instance
            // holding that list.
            Collections.sort(allApps, new Comparator<LocalAppInfo>() {
                Collator collator = Collator.getInstance(Locale.CHINA);

                @Override
                public int compare(LocalAppInfo info1, LocalAppInfo info2) {
                    String key1 = sortKey(info1.getAppName());
                    String key2 = sortKey(info2.getAppName());
                    return collator.compare(key1, key2);
                }

                // The prefix puts names starting with something other than a Chinese character or
                // a letter first, then names starting with a letter, then Chinese names. For
                // example, "3D Run" becomes "03D Run" and "Zoo" becomes "1Zoo", so "3D Run" sorts
                // before "Zoo".
                private String sortKey(String label) {
                    String sortKey;
                    // An empty name gets key "0" and sorts first.
                    if (TextUtils.isEmpty(label)) {
                        sortKey = "0";
                    } else if (AppUtils.isChineseText(Character.toString(label.charAt(0)))) {
                        sortKey = "2" + label;
                    } else {
                        if (AppUtils.isLetterOnly(Character.toString(label.charAt(0)))) {
                            sortKey = "1" + label;
                        } else {
                            sortKey = "0" + label;
                        }
                    }

                    return sortKey;
                }
            });
        }

        List<LocalAppInfo> list = new ArrayList<>();

        // The keyword match is a case-insensitive substring test, and apps with an empty name
        // never match a keyword.
        if (TextUtils.isEmpty(keyword)) {
            list.addAll(allApps);

        } else {
            for (LocalAppInfo info : allApps) {
                String appName = info.getAppName();

                if (!TextUtils.isEmpty(appName)) {
                    if (appName.toLowerCase().contains(keyword.toLowerCase())) {
                        list.add(info);
                    }
                }
            }
        }

        // The whole filtered list is one page: the total is its size and the current page is 0,
        // whatever page was requested.
        PageResult<LocalAppInfo> result = new PageResult<>();
        result.setList(list);
        result.setTotal(list.size());
        result.setCurrentPage(0);
        return result;
    }

    /**
     * Calls the base reload directly, skipping the override, so the cached list is filtered
     * again rather than rescanned.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        super.reload();
    }

    @Override
    public void reload() {
        if (isSdcard) {
            sdcardAppsCache = null;
        } else {
            installedAppsCache = null;
        }

        super.reload();
    }

    public interface LocalAppView extends ListView<LocalAppInfo> {

    }
}

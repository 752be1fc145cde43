/*
 * Builds a list of apps whose APK is at least 5 MiB, taken either from installed non-system
 * packages or from APK files indexed by the MediaStore, as fromStorage selects. loadPage scans
 * once into cachedApps and then, on every call, sorts that cache by a prefix-grouped
 * Chinese-locale collation. It then filters the cache by searchKeyword and returns everything as
 * one page. setKeyword keeps the cache and only resets the base presenter. reset also drops the
 * cache, so the next load scans again.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.LocalAppInfo;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.channel.AppUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.dongliu.apk.parser.ApkFile;
import net.dongliu.apk.parser.bean.ApkMeta;

public class InstalledAppPresenter extends BasePresenter<InstalledAppPresenter.InstalledAppView, LocalAppInfo> {
    /**
     * Filled by the first loadPage. A null or empty list triggers a fresh scan, so a source with
     * no matching apps is rescanned on every load.
     */
    private List<LocalAppInfo> cachedApps;
    private String searchKeyword;
    /**
     * Fixed at construction: true reads APK files from storage, false reads installed packages.
     */
    private boolean fromStorage;

    public InstalledAppPresenter(InstalledAppView installedAppView, boolean fromStorage) {
        super(installedAppView);
        this.fromStorage = fromStorage;
    }

    /**
     * Each package is checked in its own try, so one that throws is skipped without losing the
     * rest. Packages are kept only if they are not this app, have a base APK of at least 5,242,880
     * bytes (5 * 1024 * 1024), and lack FLAG_SYSTEM. The entry is built before the system check,
     * so system apps are labelled and then discarded.
     */
    private List<LocalAppInfo> loadInstalledApps() {
        List<LocalAppInfo> installedAppList = new ArrayList<>();

        Context context = BaseApplication.getAppContext();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            try {
                PackageInfo packageInfo = packages.get(i);
                if (TextUtils.equals(packageInfo.packageName, BaseApplication.getAppContext().getPackageName())) {
                    continue;
                }
                File file = new File(packageInfo.applicationInfo.sourceDir);
                // File.length returns 0 for a path that cannot be read, so such a package falls
                // under the size limit and is skipped.
                long fileSize = file.length();
                if (fileSize < 5 * 1024 * 1024) {
                    continue;
                }
                LocalAppInfo appInfo = new LocalAppInfo();
                appInfo.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                appInfo.setPackageName(packageInfo.packageName);
                appInfo.setVersionName(packageInfo.versionName);
                appInfo.setVersionCode(packageInfo.versionCode);
                appInfo.setSourceDir(packageInfo.applicationInfo.sourceDir);
                appInfo.setFileSize(fileSize);
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    installedAppList.add(appInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return installedAppList;
    }

    /**
     * The query has no selection, so every indexed file row comes back and the APK filtering
     * happens row by row here. Each row has its own try, so a bad row is skipped and the scan goes
     * on.
     */
    private List<LocalAppInfo> loadApkFiles() {
        Context context = BaseApplication.getAppContext();
        List<LocalAppInfo> installedAppList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                    null, null, null);

            int pathIdx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {
                try {
                    String filePath = cursor.getString(pathIdx);
                    // The extension check ignores case, so "Game.APK" passes; a row with a null
                    // path throws here and is skipped by the inner catch.
                    if (!filePath.toLowerCase().endsWith(".apk")) {
                        continue;
                    }
                    File file = new File(filePath);
                    // The index can still list files that have since been deleted, so the path is
                    // checked on disk before sizing.
                    if (!file.exists()) {
                        continue;
                    }
                    long fileSize = file.length();
                    if (fileSize < 5 * 1024 * 1024) {
                        continue;
                    }

                    // A null result means the archive could not be parsed; such files, and copies
                    // of this app's own APK, are not listed.
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
                    if (packageInfo != null && !TextUtils.equals(packageInfo.packageName, BaseApplication.getAppContext().getPackageName())) {
                        LocalAppInfo appInfo = new LocalAppInfo();
                        // The ApkFile is closed in finally even if reading the metadata throws;
                        // the exception then reaches the inner catch and the file is skipped.
                        ApkFile apkFile = new ApkFile(file);
                        ApkMeta apkMeta;
                        try {
                            apkMeta = apkFile.getApkMeta();
                        } finally {
                            apkFile.close();
                        }
                        // Label fallback order: the manifest label read by the APK parser, then
                        // the PackageManager label, then, if the label is just the package name,
                        // the file name.
                        String label = apkMeta.getLabel();
                        if (TextUtils.isEmpty(label)) {
                            label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                        }
                        if (TextUtils.equals(packageInfo.packageName, label)) {
                            label = FileUtils.getFileName(filePath);
                        }
                        appInfo.setAppName(label);
                        appInfo.setPackageName(packageInfo.packageName);
                        appInfo.setVersionName(packageInfo.versionName);
                        appInfo.setVersionCode(packageInfo.versionCode);
                        // For storage entries, sourceDir holds the archive's own path rather than
                        // an install location.
                        appInfo.setSourceDir(filePath);
                        appInfo.setFileSize(fileSize);
                        installedAppList.add(appInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // If the query itself fails, for example with a null cursor at getColumnIndex,
            // whatever was collected before the failure is returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return installedAppList;
    }

    @Override
    protected PagedResponse<LocalAppInfo> loadPage(int channel, String page) {
        if (cachedApps == null || cachedApps.size() == 0) {
            cachedApps = fromStorage ? loadApkFiles() : loadInstalledApps();
        }

        if (cachedApps != null && cachedApps.size() > 0) {
            // The cache is re-sorted in place on every load, so the order persists across keyword
            // changes.
            Collections.sort(cachedApps, new Comparator<LocalAppInfo>() {
                Collator cmp = Collator.getInstance(Locale.CHINA);

                // The prefix groups names by their first character before collation
                private String withSortPrefix(String s) {
                    // Sort keys get a tier prefix: "0" for empty or null names and other first
                    // characters, "1" when AppUtils.isLetter accepts the first character, "2" when
                    // AppUtils.isChinese does. For example, "3DMark" becomes "03DMark" and "Zoom"
                    // becomes "1Zoom". The Chinese check runs first, so a character accepted by
                    // both gets tier 2.
                    if (TextUtils.isEmpty(s)) {
                        return "0";
                    }
                    if (AppUtils.isChinese(Character.toString(s.charAt(0)))) {
                        return "2" + s;
                    }
                    if (AppUtils.isLetter(Character.toString(s.charAt(0)))) {
                        return "1" + s;
                    }
                    return "0" + s;
                }

                @Override
                public int compare(LocalAppInfo first, LocalAppInfo second) {
                    String n1 = withSortPrefix(first.getAppName());
                    String n2 = withSortPrefix(second.getAppName());
                    // The prefixed strings are compared by the Locale.CHINA collator, so names
                    // sort by tier first and by locale collation within a tier.
                    return cmp.compare(n1, n2);
                }
            });
        }
        // A new list is returned, so filtering never removes entries from cachedApps.
        List<LocalAppInfo> apps = new ArrayList<>();
        if (TextUtils.isEmpty(searchKeyword)) {
            apps.addAll(cachedApps);
        } else {
            for (LocalAppInfo app : cachedApps) {
                String appName = app.getAppName();
                // Matching is a case-insensitive substring test, so the keyword "chat" matches
                // "WeChat"; apps with an empty name never match a non-empty keyword.
                if (!TextUtils.isEmpty(appName) && appName.toLowerCase().contains(searchKeyword.toLowerCase())) {
                    apps.add(app);
                }
            }
        }

        PagedResponse<LocalAppInfo> appResponse = new PagedResponse<>();
        appResponse.setList(apps);
        // realSize is the filtered count, not the size of the cache.
        appResponse.setRealSize(apps.size());
        appResponse.setHasNext(0);

        return appResponse;
    }

    /**
     * Only the base state is reset, so the next load filters the cached list without scanning
     * again.
     */
    public void setKeyword(String keyword) {
        this.searchKeyword = keyword;
        super.reset();
    }

    @Override
    public void reset() {
        this.cachedApps = null;
        super.reset();
    }

    public static interface InstalledAppView extends BaseView<LocalAppInfo> {

    }
}

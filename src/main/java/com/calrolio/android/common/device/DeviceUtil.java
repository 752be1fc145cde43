/*
 * Static helpers for device identity, installed-package queries, size formatting, the clipboard
 * and opening links or other apps, mostly using the application singleton as context. The identity
 * getters (unique id, IMEI, MAC, model, OS and app versions, screen size, channel) supply the
 * common request parameters built elsewhere. The channel id is cached in a static field once found
 * and is written back to preferences and the config file.
 */
package com.calrolio.android.common.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.calrolio.android.KuYuApplication;
import com.calrolio.android.R;
import com.calrolio.android.common.core.AppPaths;
import com.calrolio.android.common.util.AppPrefs;
import com.calrolio.android.common.util.ConfigFile;
import com.calrolio.android.framework.app.ActivityStack;
import com.calrolio.android.framework.util.Md5Util;
import com.calrolio.android.framework.util.ResourceUtil;
import com.calrolio.android.framework.util.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtil {

    /**
     * Cache for getChannel. An empty value means not yet resolved, so the full lookup repeats on
     * every call until a non-empty value is found.
     */
    private static String channelId = "";

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28px.
     */
    public static int dp2px(float dpValue) {
        float scale = KuYuApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Hashes together four inputs: a sum built from Build field lengths, the Android ID, the
     * Bluetooth adapter address and the network-interface MAC. If a step in the try throws, for
     * example because there is no Bluetooth adapter, the parts not yet set stay null. Those parts
     * are concatenated as the text "null", so an id is still produced, just from fewer real
     * inputs.
     */
    public static String getDeviceUniqueId() {
        String sPbmd5 = null;
        String sAnid = null;
        String sMacAddr = null;
        try {
            // Each of the 13 terms is its field length mod 10, from 0 to 9, so the sum lies
            // between 0 and 117. A 12-character field, for example, adds 2.
            sPbmd5 = String.valueOf(Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                    + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10);

            sAnid = Settings.Secure.getString(KuYuApplication.getInstance().getContentResolver(), "android_id");
            BluetoothAdapter lda = BluetoothAdapter.getDefaultAdapter();
            sMacAddr = lda.getAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String pbmd5 = Md5Util.md5(sPbmd5 + sAnid + sMacAddr + getMacAddress()).toLowerCase();

        return pbmd5;
    }

    /**
     * Uses the largest unit the size strictly exceeds, so exactly 1024 bytes prints as 1024B.
     * Negative sizes return null.
     */
    public static String formatSize(long nSize) {
        String sResult = null;
        if (nSize < 0) {
            sResult = null;
        } else if (nSize > 1073741824) {
            String sSize = String.valueOf((float) nSize / 1073741824f);
            // Truncates rather than rounds, by cutting the float's string two digits after the
            // dot. For example, 1049000 bytes gives 1.0004..., which is cut to 1.00MB, while 1536
            // bytes gives 1.5, which has only one decimal and stays 1.5KB.
            if (sSize.length() - sSize.indexOf(".") > 2) {
                sSize = sSize.substring(0, sSize.indexOf(".") + 3);
            }
            sResult = sSize + "GB";
        } else if (nSize > 1048576) {
            String sSize = String.valueOf((float) nSize / 1048576f);
            if (sSize.length() - sSize.indexOf(".") > 2) {
                sSize = sSize.substring(0, sSize.indexOf(".") + 3);
            }

            sResult = sSize + "MB";
        } else if (nSize > 1024) {
            String sSize = String.valueOf((float) nSize / 1024f);
            if (sSize.length() - sSize.indexOf(".") > 2) {
                sSize = sSize.substring(0, sSize.indexOf(".") + 3);
            }

            sResult = sSize + "KB";
        } else {
            sResult = String.valueOf(nSize) + "B";
        }

        return sResult;
    }

    /**
     * First tries a view intent typed text/html, so HTML handlers are preferred. If starting it
     * throws, for example because no activity matches, it retries with the bare URI so the system
     * chooses by scheme. NEW_TASK is needed because the context is the application, not an
     * activity. A null URI does nothing.
     */
    public static void openUri(Uri uri) {
        Context context = KuYuApplication.getInstance();
        if (context != null && uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "text/html");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    // 应用是否安装QQ
    public static boolean isQqInstalled(Context mContext) {
        // Scans every installed package for either of two hard-coded package names,
        // case-insensitively, and stops at the first match.
        boolean isInstalled = false;
        PackageManager pManager = mContext.getPackageManager();
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        if (paklist != null) {
            for (int i = 0; i < paklist.size(); i++) {
                PackageInfo pak = paklist.get(i);
                String sPack = pak.packageName;
                if (sPack.equalsIgnoreCase("com.tencent.qqlite") || sPack.equalsIgnoreCase("com.tencent.mobileqq")) {
                    isInstalled = true;
                    break;
                }
            }
        }

        return isInstalled;
    }

    /**
     * From API 23 it calls Context.checkSelfPermission by reflection, and any reflection failure
     * counts as denied. Older versions ask PackageManager whether this app's own package holds the
     * permission.
     */
    public static boolean hasPermission(Context context, String permission) {

        boolean bResult = false;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission",
                        String.class);

                int rest = (Integer) method.invoke(context,
                        permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    bResult = true;
                } else {
                    bResult = false;
                }
            } catch (Exception e) {
                bResult = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {

                bResult = true;
            }
        }

        return bResult;
    }

    /**
     * True only when the package is installed and its versionCode equals the given value exactly.
     * An empty name or a missing package yields false.
     */
    public static boolean isVersionMatch(Context context, String packageName, int versionCode) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
                if (pi != null) {
                    if (versionCode == pi.versionCode) {
                        isMatch = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return isMatch;
    }

    /**
     * 打开QQ对话窗口
     *
     * @param qqUin QQ帐号
     */
    public static boolean openQqChat(String qqUin) {
        // Starts the chat deep link from the top activity. If starting throws, the account number
        // is copied to the clipboard, a toast is shown and false is returned. With no top
        // activity, nothing opens and true is still returned.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqUin;
        boolean bSuccess = true;
        try {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            bSuccess = false;
            copyToClipboard(qqUin);
            ToastUtils.showToast("已复制QQ号码");
        }
        return bSuccess;
    }

    /**
     * 打开QQ群窗口
     *
     * @param qqGroupUin QQ群ID
     */
    public static boolean openQqGroup(String qqGroupUin, String qqNum) {
        // Uses the same fallback as the chat helper. The group key goes into the encoded deep
        // link, while the separate number is what gets copied when no app can open it.
        Intent intent = new Intent();
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupUin;
        intent.setData(Uri.parse(url));
        boolean bSuccess = true;
        try {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            bSuccess = false;
            copyToClipboard(qqNum);
            ToastUtils.showToast("已复制QQ群号码");
        }
        return bSuccess;
    }

    /**
     * Reads package metadata from an APK file without installing it. The result is null for an
     * empty path, or when PackageManager cannot parse the file.
     */
    public static PackageInfo getArchiveInfo(Context context, String archivePath) {
        PackageInfo packageInfo = null;
        if (!TextUtils.isEmpty(archivePath)) {
            packageInfo = context.getPackageManager().getPackageArchiveInfo(archivePath, 0);
        }

        return packageInfo;
    }

    /**
     * Keeps only letters, digits, underscore, space and dot, then turns spaces into underscores so
     * the value can sit unencoded in a query string. For example, "8.1.0 (beta)" becomes
     * "8.1.0_beta".
     */
    public static String getOsVersion() {
        String osversion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(osversion)) {
            osversion = osversion.replaceAll("[^A-Za-z_0-9 .]", "");
            osversion = osversion.replaceAll(" ", "_");
        } else {
            osversion = "";
        }
        return osversion;
    }

    /**
     * Divides by 1024 twice and formats with one decimal in the default locale, so some locales
     * print a comma. For example, 1572864 bytes gives 1.5M, and zero or a negative count gives 0M.
     */
    public static String formatMegabytes(long b) {
        String dmb = "0M";
        if (b > 0) {
            float k = (float) ((float) b / 1024.0);
            float m = (float) ((float) k / 1024.0);
            dmb = String.format("%.1f", m);
            dmb += "M";
        }

        return dmb;
    }

    /**
     * Uses the content ClipboardManager from API 11 onward and the older text clipboard below
     * that. The lint suppression covers the newer class on old targets.
     */
    @SuppressLint("NewApi")
    public static void copyToClipboard(String text) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 11) {
            ClipboardManager clipboard = (ClipboardManager) KuYuApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) KuYuApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

    /**
     * Returns a two-element array, width then height in pixels, taken from the application's
     * display metrics.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        DisplayMetrics dmDm = context.getApplicationContext().getResources().getDisplayMetrics();

        dm = dmDm;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int[] size = new int[]{screenWidth, screenHeight};
        return size;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Null only if the package manager does not know this app's own package. Callers turn that
     * into an empty name or a version code of 0.
     */
    public static PackageInfo getSelfPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return packageInfo;
    }

    public static PackageInfo getPackageInfoByName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return packageInfo;
    }

    /**
     * Any exception, not only name-not-found, yields false.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager pm = KuYuApplication.getInstance().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (pi != null) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String getAppVersionName() {
        PackageInfo packageInfo = getSelfPackageInfo(KuYuApplication.getInstance());
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * Resolves the package's launch intent to its first matching activity and starts that activity
     * by explicit component in a new task. An uninstalled package shows one toast, and any
     * exception while resolving or starting shows another. An empty name, a null launch intent or
     * an empty match list does nothing.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                if (DeviceUtil.isAppInstalled(packageName)) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                            packageName);
                    if (intent != null) {
                        List<ResolveInfo> apps = context.getPackageManager()
                                .queryIntentActivities(intent, 0);
                        if (apps != null) {
                            if (apps.size() > 0) {
                                ResolveInfo ri = apps.iterator().next();
                                if (ri != null) {
                                    String packName = ri.activityInfo.packageName;
                                    String className = ri.activityInfo.name;
                                    ComponentName componentName = new ComponentName(packName, className);

                                    Intent it = new Intent();
                                    it.setComponent(componentName);
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(it);
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "该应用已卸载", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "该应用不能正常启动", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            openUri(Uri.parse(url));
        }
    }

    public static int getAppVersionCode() {
        PackageInfo packageInfo = getSelfPackageInfo(KuYuApplication.getInstance());
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    public static String getDeviceModel() {
        String dm = Build.MODEL;
        if (!TextUtils.isEmpty(dm)) {
            dm = dm.replaceAll("[^A-Za-z_0-9 .]", "");
            dm = dm.replaceAll(" ", "_");

        } else {
            dm = "";
        }

        return dm;
    }

    /**
     * Joined as width_height, for example 1080_1920.
     */
    public static String getScreenResolution() {
        int[] size = getScreenSize(KuYuApplication.getInstance());
        return size[0] + "_" + size[1];
    }

    /**
     * The lookup order is the cached field, then preferences, then the config file's channelId,
     * then the bundled raw resource. The local default is returned only if an exception escapes
     * before the final assignment. If every source is empty, the empty cache is returned and the
     * lookup runs again on the next call.
     */
    public static String getChannel() {
        String channelId = DEF_CHANNELID;

        try {
            if (TextUtils.isEmpty(DeviceUtil.channelId)) {
                DeviceUtil.channelId = AppPrefs.getInstance().getChannelId();
                if (TextUtils.isEmpty(DeviceUtil.channelId)) {
                    ConfigFile configFile = ConfigFile.load(new File(AppPaths.configPath));
                    DeviceUtil.channelId = configFile.getString("channelId");
                }
                if (TextUtils.isEmpty(DeviceUtil.channelId)) {
                    DeviceUtil.channelId=ResourceUtil.readRawResource(KuYuApplication.getInstance(), R.raw.channel);
                }
                // A found value is written back to both preferences and the config file, so later
                // launches find it at an earlier step.
                if (!TextUtils.isEmpty(DeviceUtil.channelId)) {
                    AppPrefs.getInstance().setChannelId(DeviceUtil.channelId);

                    ConfigFile configFile = ConfigFile.load(new File(AppPaths.configPath));
                    configFile.setString("channelId", DeviceUtil.channelId);
                }
            }
            channelId = DeviceUtil.channelId;
        } catch (Exception e) {
        }

        return channelId;
    }

    /**
     * Returns the device id only when READ_PHONE_STATE is granted, as checked by hasPermission.
     * Without the permission, or on any exception, it returns an empty string. With it, the result
     * is whatever getDeviceId returns, which can be null.
     */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) KuYuApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            if (hasPermission(KuYuApplication.getInstance(), android.Manifest.permission.READ_PHONE_STATE)) {
                String imei = tm.getDeviceId();
                return imei;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return "";

    }

    /**
     * Reads the first line of the wlan0 address file, falling back to eth0 only when the first
     * file is missing. It returns an empty string when neither opens or the read fails. The
     * finally block closes both readers on every path.
     */
    public static String getMacAddress() {
        FileReader fr = null;
        try {
            fr = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException e) {
            try {
                fr = new FileReader("/sys/class/net/eth0/address");
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        BufferedReader bufferedReader = null;
        String result = null;
        try {
            if (fr != null) {
                bufferedReader = new BufferedReader(fr, 1024);
                result = bufferedReader.readLine();
            }
        } catch (IOException e) {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result == null ? "" : result;

    }

    /**
     * Default returned by getChannel only when its lookup throws.
     */
    private static final String DEF_CHANNELID = "100000";
}

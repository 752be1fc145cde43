/*
 * Static helpers for formatting sizes, counts and dates, for package lookup and launching, for
 * device identifiers, clipboard, browser and chat intents, and for small view tasks. Most of them
 * reach the platform through the static BaseApplication.getAppContext(). The channel id is cached
 * in a static field after the first successful lookup. Several package helpers share
 * isPackageInstalled, but openApp and hasNewVersion try AppInfo's primary and backup package names
 * in opposite orders. Most failures are caught and turned into a default such as null, "", 0 or
 * false rather than thrown.
 */
package com.calrolio.android.util;

import android.Manifest;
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.ChannelConfig;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.framework.util.HashHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * Holds the channel id once getChannel finds a non-empty one. While it is empty, every call
     * repeats the whole lookup.
     */
    private static String channelCache = "";

    public static int dpToPx(float dp) {
        Context appContext = BaseApplication.getAppContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Sums file lengths depth-first. A missing file counts as 0, and a directory whose listing
     * fails (listFiles returns null) adds nothing for its contents.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file != null && file.exists()) {
            if (file.isFile()) {
                size = file.length();
            } else {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File child : listFiles) {
                        size += getFileSize(child);
                    }
                }
            }
        }
        return size;
    }

    public static long parseTimestamp(String date, String pattern) {
        long seconds = 0;
        try {
            // Integer division turns epoch milliseconds into whole seconds. Any failure, including
            // a null date or a bad pattern, leaves the result at 0. The formatter uses the default
            // locale and time zone.
            seconds = new SimpleDateFormat(pattern).parse(date).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    public static PackageInfo getSelfPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static GradientDrawable makeRoundDrawable(int radius, int color, boolean filled, int strokeWidth) {
        float r = (float) radius;
        // There are eight values because GradientDrawable takes an x and a y radius for each of
        // the four corners.
        float[] radii = {r, r, r, r, r, r, r, r};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        // A filled shape gets a solid fill and a zero-width stroke. An outline gets a transparent
        // fill (0) and a stroke of the given width in the same color.
        gradientDrawable.setColor(filled ? color : 0);
        gradientDrawable.setStroke(filled ? 0 : strokeWidth, color);
        return gradientDrawable;
    }

    public static String getChannel() {
        try {
            // Sources are tried in order: saved prefs, then ChannelConfig, then the bundled raw
            // channel file. The first non-empty value wins.
            if (TextUtils.isEmpty(channelCache)) {
                channelCache = AppPrefs.getInstance().getChannelId();
                if (TextUtils.isEmpty(channelCache)) {
                    channelCache = ChannelConfig.getInstance().getChannelId();
                }
                if (TextUtils.isEmpty(channelCache)) {
                    channelCache = readRawText(BaseApplication.getAppContext(), R.raw.channel);
                }
                if (!TextUtils.isEmpty(channelCache)) {
                    // A found value is written back to both stores so that each of them holds it.
                    AppPrefs.getInstance().setChannelId(channelCache);
                    ChannelConfig.getInstance().setChannelId(channelCache);
                }
            }
            return channelCache;
        } catch (Exception e) {
            // Any exception, such as an IOException from readRawText, returns a fixed fallback id.
            // That id is not cached, so the next call tries the sources again.
            return "100000";
        }
    }

    public static String formatFileSize(long size) {
        String unit;
        int fractionLength;
        // A negative size gives null.
        if (size < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String number;
        // Units step at 2^30, 2^20 and 2^10 bytes, and a size moves up only when it is strictly
        // above a step: exactly 1024 gives "1024B".
        if (size > 1073741824) {
            number = String.valueOf(((float) size) / 1.07374182E9f);
            // The number is truncated to two decimals, not rounded. 1500000 bytes is 1.4305115 MB
            // and becomes "1.43MB", while "1.5" has one decimal and stays as it is.
            if (number.length() - number.indexOf(".") > 2) {
                number = number.substring(0, number.indexOf(".") + 3);
            }
            unit = "GB";
        } else if (size > 1048576) {
            number = String.valueOf(((float) size) / 1048576.0f);
            fractionLength = number.length() - number.indexOf(".");
            if (fractionLength > 2) {
                number = number.substring(0, number.indexOf(".") + 3);
            }
            unit = "MB";
        } else if (size > 1024) {
            number = String.valueOf(((float) size) / 1024.0f);
            fractionLength = number.length() - number.indexOf(".");
            if (fractionLength > 2) {
                number = number.substring(0, number.indexOf(".") + 3);
            }
            unit = "KB";
        } else {
            unit = "B";
            number = String.valueOf(size);
        }
        sb.append(number);
        sb.append(unit);
        return sb.toString();
    }

    public static String getPathFromUri(Uri uri) {
        Cursor cursor = BaseApplication.getAppContext().getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            // Reads the "_data" column from the first row that the content resolver returns for
            // the URI.
            return cursor.getString(cursor.getColumnIndex("_data"));
        } finally {
            // The cursor is closed whether or not the read succeeds.
            cursor.close();
        }
    }

    public static void setGenderIcon(ImageView imageView, int gender) {
        if (imageView != null) {
            // 2 selects the female icon, 1 the male icon, and any other value the neutral icon.
            imageView.setImageResource(gender == 2 ? R.drawable.app_ic_gender_female : gender == 1 ? R.drawable.app_ic_gender_male : R.drawable.app_ic_gender_no);
        }
    }

    public static void setUnderlinedText(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            try {
                // The text goes into the markup unchanged, so any HTML it contains is parsed as
                // well.
                textView.setText(Html.fromHtml(String.format("<u>%s</u>", text)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean granted = false;
        boolean checkAtRuntime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (checkAtRuntime) {
            // Context.checkSelfPermission is called reflectively
            try {
                granted = ((Integer) Class.forName("android.content.Context").getMethod("checkSelfPermission", String.class).invoke(context, permission)).intValue() == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
            }
            // If the reflective call fails for any reason, granted stays false and the permission
            // is reported as not held.
            if (granted) {
                return true;
            }
            return false;
        } else if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInstalled(AppInfo appInfo) {
        if (appInfo == null) {
            return false;
        }
        // The primary package name is tried first, then the backup name; either one being
        // installed counts.
        if (isPackageInstalled(appInfo.getPackageName())) {
            return true;
        }
        return isPackageInstalled(appInfo.getPackageNameBackup());
    }

    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Any lookup failure, including NameNotFoundException, reads as not installed.
            if (BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isUpdateAvailable(String packageName, int versionCode) {
        PackageInfo packageInfo;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            packageInfo = BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        // True only when the package is installed and the given code is strictly higher. Installed
        // 5 with versionCode 6 gives true; with versionCode 5 it gives false.
        if (packageInfo == null || versionCode <= packageInfo.versionCode) {
            return false;
        }
        return true;
    }

    public static PackageInfo getApkPackageInfo(Context context, String archivePath) {
        if (!TextUtils.isEmpty(archivePath)) {
            // Reads the APK file at that path without installing it; the platform returns null
            // when the file cannot be parsed.
            return context.getPackageManager().getPackageArchiveInfo(archivePath, 0);
        }
        return null;
    }

    public static String getImei() {
        String result;
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String permission = Manifest.permission.READ_PHONE_STATE;
            // The device id is read only while READ_PHONE_STATE is held. Otherwise, or on any
            // exception, the result is the empty string.
            if (hasPermission(BaseApplication.getAppContext(), permission)) {
                deviceId = telephonyManager.getDeviceId();
            }
            result = deviceId;
        } catch (Exception e) {
            result = deviceId;
            e.printStackTrace();
        }
        return result;
    }

    public static String formatMegabytes(long bytes) {
        if (bytes <= 0) {
            return "0M";
        }
        // Divides by 1024 twice and rounds to one decimal: 1572864 bytes gives "1.5M". The decimal
        // separator follows the default locale.
        return String.format("%.1f", (float) ((float) bytes / 1024.0 / 1024.0)) + "M";
    }

    public static String formatDate(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them over. The parsed value is then formatted again with the same pattern,
            // and any failure gives "".
            simpleDateFormat.setLenient(false);
            return simpleDateFormat.format(simpleDateFormat.parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    public static void openInBrowser(Uri uri) {
        Context appContext = BaseApplication.getAppContext();
        if (appContext != null && uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The first attempt declares a text/html type. If no activity accepts that, the
                // fallback sends the bare URI with no type.
                intent.setDataAndType(uri, "text/html");
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                    fallbackIntent.setData(uri);
                    fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(fallbackIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @SuppressLint({"NewApi"})
    public static void copyToClipboard(String text) {
        // Below API 11, the older text-only android.text.ClipboardManager is used instead of
        // ClipData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ((ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", text));
            return;
        }
        ((android.text.ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    }

    public static boolean hasQqInstalled(Context context) {
        boolean found = false;
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages == null) {
            return false;
        }
        int i = 0;
        do {
            // Returns true as soon as any installed package matches either name, ignoring case.
            // Reaching the end of the list gives false, and an empty list gives false on the first
            // pass.
            if (i >= installedPackages.size()) {
                found = false;
                break;
            } else if (installedPackages.get(i).packageName.equalsIgnoreCase("com.tencent.qqlite") || installedPackages.get(i).packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                found = true;
                break;
            } else {
                i++;
            }
        } while (installedPackages.size() > 0);
        return found;
    }

    public static boolean hasNewVersion(AppInfo appInfo) {
        String packageName;
        if (appInfo == null) {
            return false;
        }
        // Unlike openApp, this prefers the backup name when that package is installed, and
        // otherwise compares the primary name.
        if (isPackageInstalled(appInfo.getPackageNameBackup())) {
            packageName = appInfo.getPackageNameBackup();
        } else {
            packageName = appInfo.getPackageName();
        }
        return isUpdateAvailable(packageName, appInfo.getVersionCode());
    }

    public static PackageInfo getInstalledPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMacAddress() {
        String macAddress = null;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            // The wlan0 interface file is tried first; eth0 is tried only when wlan0 cannot be
            // opened.
            fileReader = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException e) {
        }
        if (fileReader == null) {
            try {
                fileReader = new FileReader("/sys/class/net/eth0/address");
            } catch (FileNotFoundException e) {
            }
        }
        if (fileReader != null) {
            try {
                bufferedReader = new BufferedReader(fileReader, 1024);
                // Only the first line of the file is kept.
                macAddress = bufferedReader.readLine();
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (IOException readError) {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (Throwable throwable) {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                // For any other throwable, both readers are closed and the throwable is rethrown
                // to the caller.
                throw throwable;
            }
        }
        // If neither file can be read, or the file is empty, the result is "" instead of null.
        return macAddress == null ? "" : macAddress;
    }

    public static String getAndroidVersionName(String sdkLevel) {
        int level;
        String version;
        try {
            level = Integer.parseInt(sdkLevel);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable level becomes 0, which has no case and falls through to the default.
            level = 0;
        }
        switch (level) {
            case 1:
                version = "1.0";
                break;
            case 2:
                version = "1.1";
                break;
            case 3:
                version = "1.5";
                break;
            case 4:
                version = "1.6";
                break;
            case 5:
                version = "2.0";
                break;
            case 6:
                version = "2.0.1";
                break;
            case 7:
                version = "2.1";
                break;
            case 8:
                version = "2.2";
                break;
            case 9:
                version = "2.3.1";
                break;
            case 10:
                version = "2.3.3";
                break;
            case 11:
                version = "3.0";
                break;
            case 12:
                version = "3.1";
                break;
            case 13:
                version = "3.2";
                break;
            case 14:
                version = "4.0";
                break;
            case 15:
                version = "4.0.3";
                break;
            case 16:
                version = "4.1.2";
                break;
            case 17:
                version = "4.2.2";
                break;
            case 18:
                version = "4.3.1";
                break;
            case 19:
                version = "4.4.2";
                break;
            case 20:
                version = "4.4W.2";
                break;
            case 21:
                version = "5.0.1";
                break;
            case 22:
                version = "5.1.1";
                break;
            case 23:
                version = "6.0";
                break;
            case 24:
                version = "7.0";
                break;
            case 25:
                version = "7.1.1";
                break;
            case 26:
                version = "8.0.0";
                break;
            case 27:
                version = "8.1.0";
                break;
            case 28:
                version = "9";
                break;
            case 29:
                version = "10";
                break;
            default:
                version = null;
                break;
        }
        if (version == null || version.length() == 0) {
            // An unknown level keeps the caller's original string: "30" gives "minVer 30", while
            // "23" gives "Android 6.0".
            return "minVer " + sdkLevel;
        }
        return "Android " + version;
    }

    // Lowers a density of about 3.0 to 2.75, except on OnePlus and HUAWEI devices
    public static void adjustDensity(Context context) {
        if (!TextUtils.equals(Build.MANUFACTURER, "OnePlus") && !TextUtils.equals(Build.MANUFACTURER, "HUAWEI")) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // The check accepts any density strictly between 2.75 and 3.25.
            if (Math.abs(displayMetrics.density - 3.0f) < 0.25f) {
                displayMetrics.density = 2.75f;
                // The metrics object from the resources is changed in place. scaledDensity is set
                // as well, so sp-based text shrinks in step with dp sizes.
                displayMetrics.scaledDensity = 2.75f;
            }
        }
    }

    public static void openApp(AppInfo appInfo) {
        String target;
        if (appInfo != null) {
            String packageName = appInfo.getPackageName();
            // The primary name is used when it is installed, otherwise the backup name. launchApp
            // then shows a toast if that package is missing too.
            if (isPackageInstalled(packageName)) {
                target = appInfo.getPackageName();
            } else {
                target = appInfo.getPackageNameBackup();
            }
            launchApp(target);
        }
    }

    public static boolean isValidDate(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            simpleDateFormat.setLenient(false);
            // Uses the same strict parsing as formatDate and reports only whether it succeeded.
            simpleDateFormat.parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getDeviceFingerprint() {
        String androidId = null;
        String bluetoothAddress = null;
        String buildSum = null;
        try {
            // Each of the 13 Build fields adds its length modulo 10, so the sum lies between 0 and
            // 117.
            buildSum = String.valueOf((Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10));
            androidId = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), "android_id");
            // An exception at any step leaves that value and every later one null. A null piece is
            // concatenated as the text "null".
            bluetoothAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pieces are joined in a fixed order with the MAC address last, hashed by
        // HashHelper.hash, and lowercased.
        return HashHelper.hash(buildSum + androidId + bluetoothAddress + getMacAddress()).toLowerCase();
    }

    public static boolean isChineseText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Every character must lie in the range U+4E00 to U+9FA5, so digits, punctuation or spaces
        // make the result false.
        return text.matches("^[一-龥]+$");
    }

    public static boolean joinQqGroup(String groupKey, String groupNumber) {
        Intent intent = new Intent();
        // groupKey is appended after an already percent-encoded URL and is not encoded here.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
        try {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
            // Also true when there is no top activity and nothing is started.
            return true;
        } catch (Exception e) {
            // If starting fails, for example when no installed app handles the scheme, the group
            // number is copied and a toast is shown.
            copyToClipboard(groupNumber);
            ToastUtils.show("已复制QQ群号码");
            return false;
        }
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // Drops every character that is not a letter, digit, underscore, space or dot, then
            // turns spaces into underscores: "Model X-1 Pro" gives "Model_X1_Pro".
            return model.replaceAll("[^A-Za-z_0-9 .]", "").replaceAll(" ", "_");
        }
        return "";
    }

    public static boolean isLetterOnly(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Accepts ASCII letters only; accented or non-Latin letters give false.
        return text.matches("^[a-zA-Z]+$");
    }

    public static void launchApp(String packageName) {
        Context appContext = BaseApplication.getAppContext();
        try {
            // An empty name does nothing. An uninstalled package shows one toast, and any
            // exception while starting shows a different toast.
            if (!TextUtils.isEmpty(packageName)) {
                if (isPackageInstalled(packageName)) {
                    Intent launchIntentForPackage = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntentForPackage != null) {
                        List<ResolveInfo> queryIntentActivities = appContext.getPackageManager().queryIntentActivities(launchIntentForPackage, 0);
                        if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                            ResolveInfo resolveInfo = queryIntentActivities.iterator().next();
                            if (resolveInfo != null) {
                                // The first resolved activity is started through an explicit
                                // component built from its package and class names.
                                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                                Intent intent = new Intent();
                                intent.setComponent(componentName);
                                // NEW_TASK is required because the start uses the application
                                // context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        }
                    }
                } else {
                    Toast.makeText(appContext, "该应用已卸载", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(appContext, "该应用不能正常启动", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static int[] getScreenSize() {
        DisplayMetrics displayMetrics = BaseApplication.getAppContext().getApplicationContext().getResources().getDisplayMetrics();
        // Returns width and height in pixels, taken from the application's display metrics.
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    public static String getScreenResolution() {
        int[] screenSize = getScreenSize();
        StringBuilder sb = new StringBuilder();
        // Joins width and height with an underscore, width first: 1080 by 1920 gives "1080_1920".
        sb.append(screenSize[0]);
        sb.append("_");
        sb.append(screenSize[1]);
        return sb.toString();
    }

    public static boolean openQqChat(String qqNumber) {
        // The number is appended to the URI without encoding.
        String chatUri = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
        boolean opened = false;
        try {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chatUri)));
            }
            // Set to true even when there is no top activity. Only an exception while starting
            // leaves it false, after the number is copied and a toast is shown.
            opened = true;
        } catch (Exception e) {
            copyToClipboard(qqNumber);
            ToastUtils.show("已复制QQ号码");
        }
        return opened;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // An empty or null URL does nothing.
            openInBrowser(Uri.parse(url));
        }
    }

    public static String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(release)) {
            // Sanitized the same way as getDeviceModel.
            return release.replaceAll("[^A-Za-z_0-9 .]", "").replaceAll(" ", "_");
        }
        return "";
    }

    public static String stripHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            // Removes every tag with a non-greedy match, turns &ldquo;, &rdquo; or any other
            // &?dquo; into a double quote, and turns &nbsp; into a space; other entities stay.
            // "<b>a</b>&nbsp;b" gives "a b".
            return html.replaceAll("\\<.*?>", "").replaceAll("&.dquo;", "\"").replaceAll("&nbsp;", " ");
        }
        // Null or empty input is returned unchanged.
        return html;
    }

    public static int getVersionCode() {
        PackageInfo appPackageInfo = getSelfPackageInfo(BaseApplication.getAppContext());
        if (appPackageInfo != null) {
            return appPackageInfo.versionCode;
        }
        // Gives 0 when the app's own package info cannot be read.
        return 0;
    }

    public static String getVersionName() {
        PackageInfo appPackageInfo = getSelfPackageInfo(BaseApplication.getAppContext());
        if (appPackageInfo != null) {
            return appPackageInfo.versionName;
        }
        // Gives "" when the app's own package info cannot be read.
        return "";
    }

    /**
     * The short intro if there is one, else the introduction, else nothing, so a reused row keeps
     * no old text.
     */
    public static void setAppDescription(TextView textView, AppInfo appInfo) {
        if (textView == null || appInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(appInfo.getIntro())) {
            // Both the intro and the introduction are parsed as HTML before display.
            textView.setText(Html.fromHtml(appInfo.getIntro()));
        } else if (!TextUtils.isEmpty(appInfo.getIntroduction())) {
            textView.setText(Html.fromHtml(appInfo.getIntroduction()));
        } else {
            textView.setText("");
        }
    }

    /**
     * Counts from 10000 on are shown in units of 万 with one decimal: 12345 gives "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.CHINA keeps a dot as the decimal separator. Rounding can carry into the next
        // digit: 99999 gives "10.0万".
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /**
     * "2.1" gives "v2.1"; a name that already starts with v or V is kept, an empty one gives "".
     */
    public static String addVersionPrefix(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return "";
        }
        if (versionName.startsWith("v") || versionName.startsWith("V")) {
            return versionName;
        }
        return "v" + versionName;
    }

    /**
     * False when the host is gone: null, a finishing or destroyed activity, or a fragment that is
     * no longer added.
     */
    public static boolean isContextAlive(Object host) {
        if (host == null) {
            return false;
        }
        if (host instanceof Activity) {
            Activity activity = (Activity) host;
            // isDestroyed exists only from API 17 on, so older versions rely on isFinishing alone.
            return !activity.isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        }
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            // A fragment is alive only while it is added and its activity passes the same check.
            return fragment.isAdded() && isContextAlive(fragment.getActivity());
        }
        // Any other non-null host, such as a plain Context, counts as alive.
        return true;
    }

    /**
     * The icon of the installed package, or else the one in the APK file; null when neither can be
     * read.
     */
    public static Bitmap loadAppIcon(String packageName, String apkPath) {
        PackageManager packageManager = BaseApplication.getAppContext().getPackageManager();
        Drawable icon = null;
        try {
            // An installed package is used even when an APK path is also given.
            if (isPackageInstalled(packageName)) {
                icon = packageManager.getApplicationIcon(packageName);
            } else if (!TextUtils.isEmpty(apkPath)) {
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
                if (packageInfo != null) {
                    // The archive's resources are found only through these two paths.
                    packageInfo.applicationInfo.sourceDir = apkPath;
                    packageInfo.applicationInfo.publicSourceDir = apkPath;
                    icon = packageInfo.applicationInfo.loadIcon(packageManager);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (icon == null) {
            return null;
        }
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // A drawable that is not a bitmap is drawn into a new ARGB_8888 bitmap at its intrinsic
        // size. Each side is clamped to at least 1 because drawables with no intrinsic size, such
        // as a plain color, report -1.
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }

    /**
     * The installed package's first signing certificate as lowercase hex; null when the package is
     * not installed.
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(String packageName) {
        try {
            // GET_SIGNATURES fills the signatures array. A missing package throws
            // NameNotFoundException, which is caught below, so null is returned.
            PackageInfo packageInfo = BaseApplication.getAppContext().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                return packageInfo.signatures[0].toCharsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String readRawText(Context context, int resId) throws IOException {
        // An IOException while reading goes to the caller; getChannel catches it and uses its
        // fallback.
        InputStream in = context.getResources().openRawResource(resId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator and the result is trimmed, so a file holding
                // an id followed by a newline yields just the id.
                sb.append(line);
            }
            return sb.toString().trim();
        } finally {
            // Closing the reader also closes the raw resource stream it wraps.
            reader.close();
        }
    }
}

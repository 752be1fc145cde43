/*
 * Stores user records as encrypted files named after the account, and reads them back. saveCache
 * serialises a UserInfo with Gson, encrypts it with XorCipher and writes it to ucacheDir. When
 * external storage is mounted it also writes a copy to commonUdDir. loadCachedUsers reverses these
 * steps and prefers the shared directory. getCacheKey gives both copies the same file name, and
 * clearCache deletes both.
 */
package com.calrolio.android.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrolio.android.channel.XorCipher;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.ChannelConfig;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.event.StorageUtils;
import com.calrolio.android.framework.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息缓存
 */
public final class UserCache {

    /**
     * A null user gives an empty key. Otherwise the key is the account passed through withSuffix.
     */
    public static String getCacheKey(UserInfo userInfo) {
        if (userInfo == null)
            return "";
        return withSuffix(userInfo.getAccount());
    }

    public static boolean clearCache(UserInfo userInfo) {
        if (userInfo == null)
            return false;
        try {
            // Without mounted external storage nothing is deleted, not even the ucacheDir copy,
            // and false is returned.
            if (!StorageUtils.isExternalStorageMounted()) {
                return false;
            }
            String strUserKey = getCacheKey(userInfo);
            String udFilename = StoragePaths.commonUdDir + strUserKey;
            String userDataPath = StoragePaths.ucacheDir + strUserKey;
            if (StorageUtils.isExternalStorageMounted() && FileUtils.exists(udFilename)){
                FileUtils.delete(udFilename);
            }
            if (FileUtils.exists(userDataPath)) {
                FileUtils.delete(userDataPath);
            }
            // True means the deletion steps ran, not that either file existed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 保存用户信息，加密
     */
    public static boolean saveCache(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        try {
            String strUserKey = getCacheKey(userInfo);
            String commonPath = StoragePaths.commonUdDir + strUserKey;
            String userDataPath = StoragePaths.ucacheDir + strUserKey;
            String userInfoString = new Gson().toJson(userInfo, UserInfo.class);
            if (!TextUtils.isEmpty(userInfoString)) {
                // The ciphertext is turned into bytes with the platform default charset.
                // loadCachedUsers decodes with the same default, so both sides must keep matching.
                userInfoString = XorCipher.encryptText(userInfoString);
                byte[] byteArray = userInfoString.getBytes();
                if (!FileUtils.exists(userDataPath)) {
                    FileUtils.createFile(userDataPath, 1);
                }
                FileUtils.writeBytes(userDataPath, byteArray);
                // Only the key, not a full path, is stored as the last user file. It is saved
                // before the external copy is tried, so it stays set even if that copy throws and
                // the method returns false.
                AppPrefs.getInstance().setLastUserDataFilePath(strUserKey);
                // The shared copy and the ChannelConfig entry, keyed by this app's package name,
                // are written only when external storage is mounted. Without it the method still
                // returns true with only the ucacheDir copy.
                if (StorageUtils.isExternalStorageMounted()) {
                    if (!FileUtils.exists(commonPath)) {
                        FileUtils.createFile(commonPath, 1);
                    }
                    FileUtils.writeBytes(commonPath, byteArray);
                    String packageName = BaseApplication.getInstance().getPackageName();
                    ChannelConfig.getInstance().putString(packageName, strUserKey);
                }
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * For example, "abc" becomes "abc.ud", while null or empty input gives an empty string.
     */
    public static String withSuffix(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str + ".ud";
    }

    public static ArrayList<UserInfo> loadCachedUsers() {
        try {
            List<File> files = null;
            // The shared directory wins whenever it lists any file. ucacheDir is read only when
            // the shared one is unmounted, missing or empty, so the two sets are never merged.
            if (StorageUtils.isExternalStorageMounted() && FileUtils.exists(StoragePaths.commonUdDir)) {
                files = FileUtils.listFiles(StoragePaths.commonUdDir);
            }
            if ((files == null || files.size() == 0) && FileUtils.exists(StoragePaths.ucacheDir)) {
                files = FileUtils.listFiles(StoragePaths.ucacheDir);
            }
            // Null, not an empty list, is returned when neither directory lists files or when any
            // step throws.
            if (files == null || files.size() == 0) {
                return null;
            }
            ArrayList<UserInfo> list = new ArrayList<>();
            // Every listed file is read, whatever its extension, so other files in the directory
            // are tried as well.
            for (int i = 0; i < files.size(); ++i) {
                byte[] buffer = FileUtils.readBytes(files.get(i).getAbsolutePath());
                // Unreadable, empty, undecryptable or unparsable files are skipped one at a time
                // instead of failing the whole load.
                if (buffer == null || buffer.length <= 0) {
                    continue;
                }
                String text = XorCipher.decryptText(new String(buffer));
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                UserInfo ui = UserInfo.fromJson(text);
                if (ui != null) {
                    Logger.debug("--sd卡中缓存的账号：" + ui.getAccount());
                    list.add(ui);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

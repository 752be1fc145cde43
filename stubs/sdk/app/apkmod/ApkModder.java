package app.apkmod;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.apkmod.callback.ProcessCallback;

/**
 * Stand-in for the app.apkmod APK processor ("speed" versions of games), a host program's own
 * tooling that no registry serves. detectEngineType looks at the APK's native libraries for a
 * known game engine. start3 builds the "speed version" as a copy of the source APK in the
 * request's rootFolder (see ApkCopy), reporting progress and, at 100, the result JSON
 * {srcApkMd5, outApkMd5, outApk}.
 */
public class ApkModder {

    /** No known engine found, or the file is not a readable APK. */
    public static final int ENGINE_UNKNOWN = 0;
    public static final int ENGINE_COCOS = 1;
    public static final int ENGINE_UNITY = 2;

    public static int detectEngineType(String apkPath) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(new File(apkPath));
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName().toLowerCase(Locale.ROOT);
                if (!name.startsWith("lib/")) {
                    continue;
                }
                if (name.contains("cocos")) {
                    return ENGINE_COCOS;
                }
                if (name.endsWith("/libunity.so")) {
                    return ENGINE_UNITY;
                }
            }
        } catch (IOException e) {
            // Not a readable APK.
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
        return ENGINE_UNKNOWN;
    }

    public static void start3(Activity activity, String jsonParams, final ProcessCallback callback) {
        ApkCopy.start(jsonParams, "_speed", new ApkCopy.Listener() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress, "copy", "");
            }

            @Override
            public void onDone(String srcMd5, String outMd5, File outApk) {
                callback.onProgress(100, "done", ApkCopy.doneJson(srcMd5, outMd5, outApk, null));
            }

            @Override
            public void onFailed(String srcMd5, String srcApk, String errorMsg) {
                callback.onError(ApkCopy.failureJson(srcMd5, srcApk, errorMsg));
            }
        });
    }
}

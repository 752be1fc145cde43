package app.apkmod;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the app.apkmod APK processor, a host program's own tooling that no registry
 * serves. The real tool rewrites an APK; the stand-in's work is a plain copy of the source APK
 * into the request's rootFolder, named after the source's MD5 and a suffix, with progress reported
 * while it copies. Callbacks run on the main thread, as the callers touch their views in them.
 */
class ApkCopy {

    interface Listener {
        void onProgress(int progress);

        void onDone(String srcMd5, String outMd5, File outApk);

        void onFailed(String srcMd5, String srcApk, String errorMsg);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Parses the request JSON (rootFolder, srcApk) and copies on a new thread.
     */
    static void start(String jsonParams, final String suffix, final Listener listener) {
        String rootFolder = null;
        String srcApk = null;
        try {
            JSONObject params = new JSONObject(jsonParams);
            rootFolder = params.optString("rootFolder", null);
            srcApk = params.optString("srcApk", null);
        } catch (JSONException e) {
            // Reported below as a missing source.
        }
        final String root = rootFolder;
        final String src = srcApk;
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(root, src, suffix, listener);
            }
        }, "apkmod").start();
    }

    private static void copy(String rootFolder, final String srcApk, String suffix, final Listener listener) {
        String srcMd5 = "";
        try {
            if (TextUtils.isEmpty(srcApk) || !new File(srcApk).isFile()) {
                throw new IOException("源文件不存在");
            }
            if (TextUtils.isEmpty(rootFolder)) {
                throw new IOException("没有输出目录");
            }
            File src = new File(srcApk);
            srcMd5 = md5(src);
            File dir = new File(rootFolder);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("无法创建输出目录");
            }
            final File out = new File(dir, srcMd5 + suffix + ".apk");
            long total = src.length();
            long done = 0;
            int reported = 0;
            byte[] buffer = new byte[64 * 1024];
            InputStream in = new FileInputStream(src);
            try {
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                        done += n;
                        // Steps of 10 up to 90; 100 is kept for the report with the result.
                        final int progress = total > 0 ? (int) (done * 90 / total) / 10 * 10 : 90;
                        if (progress > reported) {
                            reported = progress;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(progress);
                                }
                            });
                        }
                    }
                } finally {
                    os.close();
                }
            } finally {
                in.close();
            }
            final String inMd5 = srcMd5;
            final String outMd5 = md5(out);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDone(inMd5, outMd5, out);
                }
            });
        } catch (final IOException e) {
            final String inMd5 = srcMd5;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(inMd5, srcApk, e.getMessage());
                }
            });
        }
    }

    static String md5(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * The failure JSON both callers read: srcApkMd5, srcApk and errorMsg.
     */
    /**
     * The result of a finished copy as the callers read it; a null message is left out.
     */
    static String doneJson(String srcMd5, String outMd5, File outApk, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("srcApkMd5", srcMd5);
            result.put("outApkMd5", outMd5);
            result.put("outApk", outApk.getAbsolutePath());
            result.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    static String failureJson(String srcMd5, String srcApk, String errorMsg) {
        JSONObject result = new JSONObject();
        try {
            result.put("srcApkMd5", srcMd5);
            result.put("srcApk", srcApk);
            result.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}

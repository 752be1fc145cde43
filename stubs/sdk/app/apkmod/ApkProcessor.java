package app.apkmod;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.apkmod.core.callback.ProcessCallback;

/**
 * Stand-in for the app.apkmod APK processor (APKs shared by users), a host program's own tooling
 * that no registry serves. encrypt is a one-way transform (the hex SHA-256 of the text). process
 * makes the shared APK as a copy of the source in the request's rootFolder (see ApkCopy),
 * reporting progress and, at 100, the result JSON {srcApkMd5, outApkMd5, outApk, message} with
 * the request's message handed back.
 */
public class ApkProcessor {

    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return ApkCopy.hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void process(Activity activity, String message, final ProcessCallback callback) {
        String tag = "";
        try {
            tag = new JSONObject(message).optString("message");
        } catch (JSONException e) {
            // ApkCopy reports the unreadable request as a failure.
        }
        final String requestMessage = tag;
        ApkCopy.start(message, "_share", new ApkCopy.Listener() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress, "copy", "");
            }

            @Override
            public void onDone(String srcMd5, String outMd5, File outApk) {
                callback.onProgress(100, "done", ApkCopy.doneJson(srcMd5, outMd5, outApk, requestMessage));
            }

            @Override
            public void onFailed(String srcMd5, String srcApk, String errorMsg) {
                callback.onFailure(ApkCopy.failureJson(srcMd5, srcApk, errorMsg));
            }
        });
    }
}

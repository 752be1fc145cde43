package lib.apk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the APK upload helper SDK (lib.apk.util), which no registry serves. The app calls
 * only calcMd5, to check an APK with the server (command 10080) before sharing it.
 */
public class ApkUploader {

    /**
     * MD5 of the file's bytes as 32 lowercase hex characters.
     */
    public static String calcMd5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[32 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}

package com.calrolio.android.framework.util;

import java.security.MessageDigest;

/**
 * MD5 of a text, as 32 lowercase hex characters. Used for the request sign and for cache file
 * names.
 */
public class HashHelper {

    /**
     * The text is taken as UTF-8. For example, "" gives "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

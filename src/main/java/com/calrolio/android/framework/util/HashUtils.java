package com.calrolio.android.framework.util;

import android.util.Base64;

/**
 * Bytes to text and back, as Base64 on one line.
 */
public class HashUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}

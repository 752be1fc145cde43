package com.calrolio.android.framework.util;

/**
 * Turns a password into the form that is sent to the server: its MD5 in lowercase hex. The same
 * password always gives the same text, so the server can compare what it stored.
 */
public class EncryptUtils {

    public static String encrypt(String text) {
        return HashHelper.hash(text);
    }
}

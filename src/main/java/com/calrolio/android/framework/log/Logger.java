/*
 * Wraps logcat debug output in a process-wide static switch; every overload ends in log(tag, msg).
 */
package com.calrolio.android.framework.log;

import android.util.Log;

/**
 * Writes to logcat only while debug is on; it is off until setDebug(true).
 */
public class Logger {
    private static final String TAG = "Logger";

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String msg) {
        // Messages without a tag are logged under "Logger".
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            // String.valueOf writes a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }
}

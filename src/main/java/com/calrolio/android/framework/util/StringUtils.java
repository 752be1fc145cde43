package com.calrolio.android.framework.util;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Unlike isEmpty, this treats a whitespace-only string such as "  " as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}

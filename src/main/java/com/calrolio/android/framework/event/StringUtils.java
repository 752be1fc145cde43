package com.calrolio.android.framework.event;

/**
 * 字符串工具。
 */
public class StringUtils {

    /**
     * <p>Checks if a String is whitespace, empty ("") or null.</p>
     *
     * @param str String to check
     * @return boolean <code>true</code> if the String is null, empty (""), or whitespace
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断字符串是否为空。
     * null 和 "" 都属于空对象。
     *
     * @param str String to check
     * @return boolean <code>true</code> if the String is null or empty ("")
     */
    public static boolean isEmpty(String str) {
        return (str == null) || (str.length() == 0);
    }
}

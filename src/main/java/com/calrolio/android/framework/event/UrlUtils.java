/*
 * URL-encodes text, returning "" for null or empty input.
 */
package com.calrolio.android.framework.event;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * URL工具。
 */
public class UrlUtils {

    /**
     * url编码。
     *
     * @param src 源
     * @return 编码后的字符串，空输入时返回 ""
     */
    public static String encode(String src) {
        if (TextUtils.isEmpty(src)) return "";
        // Encoded spaces become %20 instead of "+"; a literal plus was already encoded as %2B.
        return URLEncoder.encode(src).replace("+", "%20");
    }

}

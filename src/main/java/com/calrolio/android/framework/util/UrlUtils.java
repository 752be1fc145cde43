package com.calrolio.android.framework.util;

import android.text.TextUtils;

import java.net.URLEncoder;

public class UrlUtils {

    /**
     * URL编码，空格编码为%20
     *
     * @param url 需要URL编码的字符串
     * @return 编码好的url
     */
    public static String encode(String url) {
        // URLEncoder turns an input "+" into "%2B", so only spaces become %20. For example, "a
        // b+c" gives "a%20b%2Bc".
        return TextUtils.isEmpty(url) ? "" : (URLEncoder.encode(url).replace("+", "%20"));
    }

    /**
     * A link that opens the app on the given jump: the app's "calrolio" scheme, which
     * SplashActivity receives, with the jump JSON as its "jumpdata" parameter.
     */
    public static String buildLinkUrl(String jumpData) {
        return "calrolio://jump?jumpdata=" + encode(jumpData);
    }
}

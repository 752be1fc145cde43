/*
 * A WebView whose constructors all funnel into the three-argument one. That constructor hands the
 * superclass the context chosen by wrapContext, which is the only place the platform version
 * matters.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixWebView extends WebView {

    public FixWebView(Context context) {
        this(context, null);
    }

    public FixWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleAttr);
    }

    // On API 21 and 22 the WebView gets a context built from an empty configuration
    private static Context wrapContext(Context context) {
        Context mWebViewContext = context;
        // Only API 21 and 22 (LOLLIPOP up to, but not including, M) get the configuration context.
        // On every other level the caller's context is passed through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mWebViewContext = context.createConfigurationContext(new Configuration());
        }
        return mWebViewContext;
    }
}

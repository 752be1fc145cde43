/*
 * A FixWebView that measures itself against an effectively unbounded height, so the view can grow
 * to the height of its whole page instead of scrolling inside its parent's bounds.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class InnerWebView extends FixWebView {
    public InnerWebView(Context context) {
        super(context);
    }

    public InnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures with a very large AT_MOST height so the whole content fits
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits of the int. Shifting Integer.MAX_VALUE
        // right by two keeps the size within the bits left for it while still being very large.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

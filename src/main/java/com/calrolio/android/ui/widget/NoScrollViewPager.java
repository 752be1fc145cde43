/*
 * A ViewPager whose swipe paging can be switched off, and is off by default. While disabled it
 * never intercepts touches, so children still receive them, and it consumes touches it gets
 * directly without moving pages; setScroll(true) restores normal ViewPager handling.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    //true 可以滑动
    private boolean scrollEnabled = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Scrolling disabled: never intercept, children keep their touches
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Scrolling disabled: consume the event without paging
        return true;
    }

    /**
     * Takes effect from the next touch event, since both touch handlers read the flag on every
     * call.
     */
    public void setScroll(boolean flag) {
        scrollEnabled = flag;
    }
}

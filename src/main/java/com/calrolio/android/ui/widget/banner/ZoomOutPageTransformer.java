package com.calrolio.android.ui.widget.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks banner pages as they move away from the centre: the current page is full size, a page
 * one step aside is drawn at MIN_SCALE.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - offset * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

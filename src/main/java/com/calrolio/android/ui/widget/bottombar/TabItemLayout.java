/*
 * LinearLayout that gives itself an equal share of the screen width, one slot per entry in
 * HomeBottomBar.TAB_TITLES, and keeps the height offered by the parent's measure spec.
 */
package com.calrolio.android.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TabItemLayout extends LinearLayout {

    public TabItemLayout(Context context) {
        super(context);
    }

    public TabItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the default display's width, not the parent's, so a narrower parent doesn't shrink the
     * slot.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so children are still measured before the width is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a 1080-pixel screen and 5 titles gives 216 pixels per tab; integer division
        // drops any remainder.
        setMeasuredDimension(getScreenWidth() / HomeBottomBar.TAB_TITLES.length,mHeight);
    }

}

package com.calrolio.android.ui.widget.swipeback;

import android.os.Bundle;

import com.calrolio.android.framework.base.BaseMvpActivity;
import com.calrolio.android.framework.base.BasePresenter;

/**
 * An activity that the user can close by dragging it away from the left edge. The window content
 * goes into a SwipeBackLayout once onCreate has set it.
 */
public abstract class SwipeBackActivity<P extends BasePresenter> extends BaseMvpActivity<P> {
    private SwipeBackLayout swipeBackLayout;

    /**
     * The layout that runs the swipe; screens with a ViewPager or a tab strip bind them here so
     * their own horizontal drags still work.
     */
    public SwipeBackLayout getTitleBar() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getTitleBar().attachToActivity(this);
    }

    /**
     * Turns the swipe that closes the activity on or off.
     */
    protected void setBackEnabled(boolean enable) {
        getTitleBar().setEnableGesture(enable);
    }
}

package com.calrolio.android.ui.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds an activity's window content and lets a drag from the left edge slide it away, which
 * finishes the activity. A bound ViewPager turns the gesture off while it shows any page but the
 * first, and a drag that starts on the page scroll view (such as a tab strip) is left to that view.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Part of the width the content must be dragged past for a release to finish the activity.
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private View pageScrollView;
    private boolean enableGesture = true;
    private boolean pagerAtStart = true;
    private boolean touchOnScrollView;
    private int contentLeft;
    private final Rect rect = new Rect();

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the window's content into this layout and puts the layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The content takes the window background along, so what is uncovered behind it is the
        // window below (with a translucent window theme, the previous activity).
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        decorChild.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void bindViewPager(ViewPager viewPager) {
        pagerAtStart = viewPager.getCurrentItem() == 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerAtStart = position == 0;
            }
        });
    }

    public void setPageScrollView(View view) {
        pageScrollView = view;
    }

    private boolean isOnPageScrollView(MotionEvent event) {
        return pageScrollView != null && pageScrollView.isShown()
                && pageScrollView.getGlobalVisibleRect(rect)
                && rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnScrollView = isOnPageScrollView(event);
        }
        if (!enableGesture || !pagerAtStart || touchOnScrollView) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || !pagerAtStart || touchOnScrollView) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps a dragged content where it is when the layout runs again.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int finalLeft = (xvel > 0 || releasedChild.getLeft() > width * FINISH_THRESHOLD) ? width : 0;
            dragHelper.settleCapturedViewAt(finalLeft, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Once the content has settled fully off screen the activity goes without its own exit
            // animation, since it has already left.
            if (state == ViewDragHelper.STATE_IDLE && contentView != null
                    && contentLeft >= contentView.getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}

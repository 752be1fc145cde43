/*
 * Provides a base CoordinatorLayout behavior that follows vertical nested scrolling and passes
 * scroll direction to subclasses. Pre-scroll deltas and unconsumed scroll deltas each feed their
 * own running total. A total restarts from zero whenever a delta's sign opposes it, and that
 * delta's sign becomes the stored direction. Subclasses receive the result through
 * onVerticalScroll, onPreScrollDirected and onFlingDirected. A fling sets the pre-scroll direction
 * from the sign of its velocity. Only nested scrolls with a vertical axis are accepted.
 */
package com.calrolio.android.ui.widget.bottombar;

import android.os.Parcelable;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

abstract class ScrollAwareBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Running sum of dyUnconsumed since the last sign reversal, kept by onNestedScroll.
     */
    private int scrollOffset = 0;

    private int preScrollOffset = 0;

    /**
     * Holds 1 or -1 after a reversal. It stays 0 until a delta opposes the running sum: on a zero
     * sum, a first +5 leaves it at 0.
     */
    private int scrollDirection = 0;

    /**
     * Shared by onNestedPreScroll and onNestedFling. A fling overwrites it but leaves
     * preScrollOffset unchanged.
     */
    private int preScrollDirection = 0;


    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child,
            WindowInsetsCompat insets) {
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }

    abstract void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int direction,
            int offsetY, int accumulateOffsetY);

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child,
            View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child,
            View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed);
        /*
         * dyUnconsumed 的方向改变时，清零累计偏移并记录新的方向，之后不断累积
         */
        if (dyUnconsumed > 0 && scrollOffset < 0) {
            scrollOffset = 0;
            scrollDirection = 1;
        } else if (dyUnconsumed < 0 && scrollOffset > 0) {
            scrollOffset = 0;
            scrollDirection = -1;
        }
        scrollOffset += dyUnconsumed;
        // The hook receives this step's consumed delta together with the accumulated unconsumed
        // total.
        onVerticalScroll(coordinatorLayout, child, scrollDirection, dyConsumed, scrollOffset);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
            View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        /*
         * 描述见onNestedScroll
         */
        if (dy > 0 && preScrollOffset < 0) {
            preScrollOffset = 0;
            preScrollDirection = 1;
        } else if (dy < 0 && preScrollOffset > 0) {
            preScrollOffset = 0;
            preScrollDirection = -1;
        }
        // The total keeps growing in the current direction until a delta of the opposite sign
        // resets it.
        preScrollOffset += dy;

        onPreScrollDirected(coordinatorLayout, child, target, dx, dy, consumed,
                preScrollDirection);

    }

    abstract void onPreScrollDirected(CoordinatorLayout coordinatorLayout, V child,
            View directTargetChild,
            int dx, int dy, int[] consumed, int direction);

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child,
            View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    abstract boolean onFlingDirected(CoordinatorLayout coordinatorLayout, V child,
            View target, float velocityX, float velocityY, int direction);

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child,
            View target, float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

        // A zero velocity counts as -1.
        preScrollDirection = velocityY > 0 ? 1 : -1;
        return onFlingDirected(coordinatorLayout, child, target, velocityX, velocityY,
                preScrollDirection);

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
            V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Any other axis returns false, so that gesture is not tracked.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return super.onSaveInstanceState(parent, child);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child,
            View directTargetChild,
            View target, int nestedScrollAxes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }
}

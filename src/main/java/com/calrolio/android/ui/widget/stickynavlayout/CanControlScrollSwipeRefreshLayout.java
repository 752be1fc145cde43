/*
 * A pull-to-refresh layout that lets callers force the child to be treated as scrolled down, and
 * that claims a downward drag itself once the drag passes the paging touch slop while the child
 * sits at its top.
 */
package com.calrolio.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CanControlScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean forceCanChildScrollUp = false;

    public CanControlScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CanControlScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // A forced true wins, while a forced false falls back to SwipeRefreshLayout's own check of
        // the child.
        if (forceCanChildScrollUp) return forceCanChildScrollUp;
        return super.canChildScrollUp();
    }

    /**
     * Raw screen coordinates of the first move of the current gesture; -1 marks them as unset
     * after down, up or cancel.
     */
    float lastRawX = 0, lastRawY = 0;

    int pagingTouchSlop;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This is read on attach, so it stays 0 until then and any downward move of more than 0 px
        // passes the check.
        pagingTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = -1;
                lastRawY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                lastRawX = -1;
                lastRawY = -1;
                break;
            case MotionEvent.ACTION_UP:
                lastRawX = -1;
                lastRawY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move after a reset records the start point so moveY is measured from
                // there; a stored Y of 0 also counts as unset.
                if (lastRawY <= 0) {
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                }
                float moveX = ev.getRawX() - lastRawX;// 当前坐标-按下坐标
                float moveY = ev.getRawY() - lastRawY;// 当前坐标-按下坐标

                float absDx = Math.abs(moveX);
                float AbsDy = Math.abs(moveY);
                // Intercept a downward drag once the child cannot scroll up any further.
                if (moveY > 0 && AbsDy > pagingTouchSlop && !canChildScrollUp()) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing true keeps this layout from intercepting drags here and makes SwipeRefreshLayout
     * treat the child as able to scroll up, so no refresh starts.
     */
    public void setCanChildScrollUp(boolean canChildScrollUp) {
        this.forceCanChildScrollUp = canChildScrollUp;
    }
}

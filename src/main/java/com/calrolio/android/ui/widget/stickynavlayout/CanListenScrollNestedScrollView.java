/*
 * A nested scroll view that forwards each scroll change to an optional listener, then reports
 * reaching the top or bottom to a second optional listener.
 */
package com.calrolio.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CanListenScrollNestedScrollView extends NestedScrollView {
    public CanListenScrollNestedScrollView(Context context) {
        super(context);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public interface OnScrollToTopOrBottomListener {
        void onReachBottom();

        void onReachTop();
    }

    private OnScrollToTopOrBottomListener scrollToTopOrBottomListener;

    public CanListenScrollNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanListenScrollNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
        // The edges are checked after every scroll change, so a callback fires each time a change
        // lands exactly on that edge, not just the first time.
        if (getScrollY() == 0) {
            if (scrollToTopOrBottomListener != null) {
                scrollToTopOrBottomListener.onReachTop();
            }
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {//滑到底部了
            if (scrollToTopOrBottomListener != null) {
                scrollToTopOrBottomListener.onReachBottom();
            }
        }
    }

    /**
     * Either listener may stay null; a null one is simply skipped.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public void setOnScrollChangeToTopOrBottomListener(OnScrollToTopOrBottomListener scrollToTopOrBottomListener) {
        this.scrollToTopOrBottomListener = scrollToTopOrBottomListener;
    }
}

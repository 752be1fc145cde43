package com.calrolio.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.calrolio.android.R;

/**
 * Vertical layout of three children: a top view (id_stickynavlayout_topview), a tab indicator
 * (id_stickynavlayout_indicator) and a content view (id_stickynavlayout_viewgroup). Scrolling up
 * first slides the top view away; once it is gone the indicator sticks at the top and the content
 * scrolls. Scrolling down brings the top view back only after the content is at its own top.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {
    private View topView;
    private View navView;
    private View contentView;
    private int topViewHeight;
    private boolean sticky;
    private OnStickyNavLayoutListener listener;
    private View autoScrollGridView;
    private boolean touchOnGrid;

    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStickyNavLayoutListener(OnStickyNavLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * A drag that starts on this view (the screenshot strip) is left to it and never taken over
     * here.
     */
    public void setAutoScrollGridView(View autoScrollGridView) {
        this.autoScrollGridView = autoScrollGridView;
    }

    private boolean isOnAutoScrollGridView(MotionEvent ev) {
        if (autoScrollGridView == null || !autoScrollGridView.isShown()) {
            return false;
        }
        int[] location = new int[2];
        autoScrollGridView.getLocationOnScreen(location);
        return ev.getRawX() >= location[0] && ev.getRawX() < location[0] + autoScrollGridView.getWidth()
                && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + autoScrollGridView.getHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        navView = findViewById(R.id.id_stickynavlayout_indicator);
        contentView = findViewById(R.id.id_stickynavlayout_viewgroup);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (topView == null || navView == null || contentView == null) {
            return;
        }
        // The content fills the height left under the indicator, so once the top view is scrolled
        // away the indicator and the content exactly fill this layout.
        int contentHeight = getMeasuredHeight() - navView.getMeasuredHeight();
        contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
        topViewHeight = topView.getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(),
                topViewHeight + navView.getMeasuredHeight() + contentView.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (topView != null) {
            topViewHeight = topView.getMeasuredHeight();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, topViewHeight));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        boolean nowSticky = topViewHeight > 0 && y >= topViewHeight;
        if (nowSticky != sticky) {
            sticky = nowSticky;
            if (listener != null) {
                listener.onStickyChanged(sticky);
            }
        }
        if (listener != null) {
            listener.onScrolled(y);
        }
    }

    // Nested scrolling from the content (lists and scroll views inside the pager).

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onStopNestedScroll(View target) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideTop = dy > 0 && getScrollY() < topViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollTo(0, before + dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    // Drags that start on the top view or the indicator scroll this layout directly.

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                touchOnGrid = isOnAutoScrollGridView(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                boolean overHeader = navView != null && ev.getY() + getScrollY() < topViewHeight + navView.getHeight();
                if (overHeader && !touchOnGrid && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollTo(0, (int) (getScrollY() - dy));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnStickyNavLayoutListener {
        /**
         * Called when the indicator starts or stops sticking at the top.
         */
        void onStickyChanged(boolean isSticky);

        /**
         * Called with the scroll offset, 0 to the top view's height, whenever it is set.
         */
        void onScrolled(int currentScroll);
    }
}

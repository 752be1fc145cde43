/*
 * A TextView that animates its height property with an ObjectAnimator, either out to the full text
 * or in to a given number of lines. Each constructor builds two click handlers. One pairs an
 * expansion with hiding expandButton and showing collapseButton. The other pairs a collapse to
 * collapsedLines with the reverse visibility swap. Both helpers pin the current height first,
 * change maxLines, and then animate from the old height to the new one.
 */
package com.calrolio.android.ui.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolio.android.util.AppUtils;

public class ExpandTextView extends TextView {
    private View expandButton;
    private View collapseButton;
    private int collapsedLines;

    public ExpandTextView(Context context) {
        super(context);
        // The click listeners are created but never attached
        new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Expanding starts from the current measured height and ends at the height of the
                // text with no line limit.
                expand(ExpandTextView.this);
                if (expandButton != null) {
                    expandButton.setVisibility(GONE);
                }
                if (collapseButton != null) {
                    collapseButton.setVisibility(VISIBLE);
                }
            }
        };
        new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collapsing passes true, so this shrink uses the 250 ms duration and not the 10
                // ms one.
                animateHeight(ExpandTextView.this, collapsedLines, true);
                if (expandButton != null) {
                    expandButton.setVisibility(VISIBLE);
                }
                if (collapseButton != null) {
                    collapseButton.setVisibility(GONE);
                }
            }
        };
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new OnClickListener() {

            @Override
            public void onClick(View v) {
                expand(ExpandTextView.this);
                if (expandButton != null) {
                    expandButton.setVisibility(GONE);
                }
                if (collapseButton != null) {
                    collapseButton.setVisibility(VISIBLE);
                }
            }
        };
        new OnClickListener() {

            @Override
            public void onClick(View v) {
                animateHeight(ExpandTextView.this, collapsedLines, true);
                if (expandButton != null) {
                    expandButton.setVisibility(VISIBLE);
                }
                if (collapseButton != null) {
                    collapseButton.setVisibility(GONE);
                }
            }
        };
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new OnClickListener() {

            @Override
            public void onClick(View v) {
                expand(ExpandTextView.this);
                if (expandButton != null) {
                    expandButton.setVisibility(GONE);
                }
                if (collapseButton != null) {
                    collapseButton.setVisibility(VISIBLE);
                }
            }
        };
        new OnClickListener() {

            @Override
            public void onClick(View v) {
                animateHeight(ExpandTextView.this, collapsedLines, true);
                if (expandButton != null) {
                    expandButton.setVisibility(VISIBLE);
                }
                if (collapseButton != null) {
                    collapseButton.setVisibility(GONE);
                }
            }
        };
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // Passes straight through to TextView, so setting text has no effect on the animated
        // height.
        super.setText(text, type);
    }

    /**
     * Sets an exact height of lines times the line height, plus 2 dp converted by AppUtils.dpToPx.
     * The animateHeight target uses the same formula.
     */
    private void setHeightByLineCount(int lines) {
        int height = lines * getLineHeight() + AppUtils.dpToPx(2.0F);
        setHeight(height);
    }

    /**
     * The expand flag only picks the duration, 250 ms when true and 10 ms otherwise. The end
     * height comes from the line-count formula, not from the re-measure.
     */
    private void animateHeight(final TextView tv, int lines, boolean expand) {
        int heightBegin = tv.getMeasuredHeight();
        // Pinning the current height before maxLines changes keeps the view from jumping to its
        // new size before the animation starts.
        tv.setHeight(heightBegin);
        tv.setMaxLines(lines);
        tv.measure(MeasureSpec.makeMeasureSpec(tv.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // For example, 3 lines at a 40 px line height plus a 2 dp value of 4 px gives 124 px.
        int height = lines * getLineHeight() + AppUtils.dpToPx(2.0F);
        // ObjectAnimator drives the view's setHeight(int) on each frame, between the pinned start
        // height and the target.
        ObjectAnimator animator = ObjectAnimator.ofInt(tv, "height", heightBegin, height);
        animator.setDuration(expand ? 250L : 10L);
        animator.start();
    }

    @TargetApi(11)
    private void expand(final TextView tv) {

        // The same pin-then-animate sequence as animateHeight, but maxLines is lifted to
        // Integer.MAX_VALUE.
        int heightBegin = tv.getMeasuredHeight();
        tv.setHeight(heightBegin);
        tv.setMaxLines(Integer.MAX_VALUE);
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the re-measure at the current exact width can
        // report the text's own height. That height becomes the animation end.
        tv.measure(MeasureSpec.makeMeasureSpec(tv.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        int heightEnd = tv.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofInt(tv, "height", heightBegin, heightEnd);
        animator.setDuration(250L);
        animator.start();
    }

}

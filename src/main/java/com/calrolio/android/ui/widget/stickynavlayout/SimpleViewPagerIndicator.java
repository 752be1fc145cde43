/*
 * A tab strip for a pager in which setTitles builds one equal-width cell per title. Each cell is a
 * horizontal LinearLayout tagged with its index, holding a TextView tagged "title" and a count
 * view tagged "num". updateIndicator moves the underline by page position and recolours the cell
 * nearest that position, setBadgeCount shows or hides a cell's count, and a click reports the cell
 * index to the listener. dispatchDraw paints optional dividers and the underline over the children
 * using itemWidth and indicatorOffset. setTitles has to run before updateIndicator, and text size
 * and red-point layout take effect only on cells it builds afterwards.
 */
package com.calrolio.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;

public class SimpleViewPagerIndicator extends LinearLayout {
    private String[] titles;
    private int[] itemCounts;
    private int itemCount;
    /**
     * ARGB colour ints; the paints take their colours once in the constructor, and the rest are
     * read when cells are built or recoloured.
     */
    private int unselectedTextColor = 0xFF000000, selectedTextColor = 0xFF33C6FF, selectedNumColor = 0xFF33C6FF, verticalLineColor = 0xFF33C6FF, indicatorColor = 0xFF33C6FF;

    private Paint indicatorPaint = new Paint();
    private Paint verticalLinePaint = new Paint();

    /**
     * Horizontal pixel offset of the underline's cell; updateIndicator sets it and dispatchDraw
     * reads it.
     */
    private float indicatorOffset;

    private int itemWidth;

    private boolean drawVerticalLine = false;
    private int textDpSize = 16;
    private boolean showRedPoint;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawVerticalLine) {
            // Draws itemCount - 1 dividers, one on each boundary between neighbouring cells.
            for (int i = 0; i < itemCount - 1; ++i) {
                canvas.drawLine(itemWidth * (i + 1), 0, itemWidth * (i + 1), getHeight(), verticalLinePaint);
            }
        }

        canvas.save();
        // The underline is drawn 2 px above the bottom edge with a 4.5 px stroke, after the
        // children, so it sits on top of them.
        canvas.translate(indicatorOffset, getHeight() - 2);
        // It spans the middle 80% of a cell in integer pixels, so an itemWidth of 200 gives 20 to
        // 180.
        canvas.drawLine(itemWidth / 10, 0, itemWidth * 9 / 10, 0, indicatorPaint);
        canvas.restore();
    }

    public int getTextDpSize() {
        return textDpSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (itemCount > 0) {
            // itemWidth is also set in setTitles, so it follows both the width and the tab count.
            this.itemWidth = w / itemCount;
        }
    }

    public void setDrawVerticalLine(boolean drawVerticalLine) {
        this.drawVerticalLine = drawVerticalLine;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRedPoint(boolean redPoint) {
        showRedPoint = redPoint;
    }

    public void setTextDpSize(int textDpSize) {
        this.textDpSize = textDpSize;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        itemCount = titles.length;
        itemCounts = new int[titles.length];
        if (itemCount > 0) {
            // Before layout, getWidth() is 0, so itemWidth stays 0 until onSizeChanged supplies
            // the real width.
            itemWidth = getWidth() / itemCount;
        }
        rebuildItems();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(4.5f);
        verticalLinePaint.setColor(verticalLineColor);
        verticalLinePaint.setStrokeWidth(1f);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 + 0.5, truncated to 8.
     */
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void rebuildItems() {
        // Removing the old cells lets setTitles be called again to replace the tabs.
        if (getChildCount() > 0) {
            this.removeAllViews();
        }
        int size = titles.length;
        // A weight sum equal to the cell count, with width 0 and weight 1 per cell, gives every
        // cell the same width.
        setWeightSum(size);
        for (int i = 0; i < size; ++i) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            layout.setLayoutParams(params);
            layout.setGravity(Gravity.CENTER);
            this.addView(layout, params);
            // The Integer tag is how updateIndicator, setBadgeCount and the click listener find or
            // identify a cell.
            layout.setTag(i);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((Integer) v.getTag());
                    }
                }
            });

            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTag("title");
            tv.setTextColor(unselectedTextColor);
            tv.setText(titles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textDpSize);

            tv.getPaint();

            layout.addView(tv);

            // setTitles always allocates one count slot per title, so every cell gets a count
            // view, which starts hidden because all counts begin at 0.
            if (itemCounts != null && itemCounts.length > 0) {
                TextView tvCount = new TextView(getContext());
                LayoutParams itemCountParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemCountParams.bottomMargin = showRedPoint ? dpToPx(5) : 0;
                itemCountParams.leftMargin = dpToPx(3);
                tvCount.setLayoutParams(itemCountParams);
                tvCount.setTag("num");
                tvCount.setTextColor(0xFF000000);
                tvCount.setVisibility(itemCounts[i] > 0 ? VISIBLE : GONE);
                tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textDpSize);
                // In red-point mode the count view is an empty 5 dp round red shape lifted by a 5
                // dp bottom margin; otherwise it shows the count as "(n)".
                tvCount.setText(showRedPoint ? "" : ("(" + itemCounts[i] + ")"));
                tvCount.setBackgroundResource(showRedPoint ? R.drawable.app_shape_round_red : R.color.common_transparent);
                if (showRedPoint) {
                    tvCount.setHeight(AppUtils.dpToPx(5.0f));
                    tvCount.setWidth(AppUtils.dpToPx(5.0f));
                } else {
                    tvCount.setPadding(0, 0, 0, 0);
                }

                layout.addView(tvCount);
            }
        }
    }

    public void updateIndicator(int index, float positionOffset) {
        if (itemCount == 0) return;

        // Cell width uses integer division: a width of 1080 with 3 tabs gives 360, so index 1 with
        // offset 0.5 puts the underline at 540, and Math.round(1.5) = 2 highlights the third cell.
        float w = getWidth() / itemCount;
        float delta = index + positionOffset;
        indicatorOffset = w * delta;

        int length = titles.length;
        for (int i = 0; i < length; ++i) {
            LinearLayout layout = (LinearLayout) findViewWithTag(i);
            if (layout != null) {
                TextView tv = (TextView) layout.findViewWithTag("title");
                TextView tc = (TextView) layout.findViewWithTag("num");

                tv.setTextColor(i == Math.round(delta) ? selectedTextColor : unselectedTextColor);
                tc.setTextColor(i == Math.round(delta) ? selectedNumColor : 0xFF000000);
            }
        }

        invalidate();
    }

    public void setBadgeCount(int index, int count) {
        if (itemCounts != null) {
            // Updates the stored count and that cell's count view in place without a rebuild; the
            // index must be within the titles passed to setTitles.
            itemCounts[index] = count;
            LinearLayout layout = (LinearLayout) findViewWithTag(index);
            if (layout != null) {
                TextView tc = (TextView) layout.findViewWithTag("num");

                // Visibility follows the same rule as at build time, showing the count view only
                // for a count above 0.
                tc.setVisibility(count > 0 ? VISIBLE : GONE);
                tc.setText(showRedPoint ? "" : ("(" + count + ")"));
            }
        }
    }
}

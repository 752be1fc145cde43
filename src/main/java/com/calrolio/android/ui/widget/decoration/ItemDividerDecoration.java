/*
 * Reserves a gap after each RecyclerView child and paints a solid bar in it. The constructor
 * checks the orientation and stores the size and color, then initDefaults swaps -1 for defaults
 * and builds the fill paint. getItemOffsets adds the gap below each child in a vertical list or to
 * its right in a horizontal one. onDraw then paints bars of the same thickness into those gaps.
 */
package com.calrolio.android.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.framework.base.BaseApplication;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * -1 means "use the default" and is replaced in initDefaults.
     */
    private int dividerSize = -1;
    private int orientation;
    private int color = -1;
    private Paint paint;
    private Drawable divider;

    public ItemDividerDecoration(int orientation, int dividerSize, int color) {
        // Any value other than the two LinearLayoutManager orientations throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        } else {
            this.orientation = orientation;
        }

        this.dividerSize = dividerSize;
        this.color = color;
        // Must run after the fields are assigned, since it reads the passed size and color.
        initDefaults();
    }

    private void initDefaults() {
        // Opaque white as an int also equals -1, so passing it produces the transparent default
        // instead.
        if (color == -1) {
            color = ContextCompat.getColor(BaseApplication.getAppContext(), R.color.common_transparent);
        }


        if (dividerSize == -1) {
            // The default thickness is 1 dp converted to pixels by AppUtils.dpToPx.
            dividerSize = AppUtils.dpToPx(1.0F);
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Used for horizontal lists: a bar to the right of each child, spanning the parent's height
     * inside its padding.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child right edge 200, right margin 8, size 3 gives a bar from x 208 to 211.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            if (this.divider != null) {
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }

            if (this.paint != null) {
                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, this.paint);
            }
        }

    }

    /**
     * Used for vertical lists: a bar under each child, spanning the parent's width inside its
     * padding.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child bottom 100, no margin, size 3 gives a bar from y 100 to 103.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.dividerSize;
            if (this.divider != null) {
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(canvas);
            }

            if (this.paint != null) {
                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, this.paint);
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The gap reserved here must match the bar size painted in onDraw.
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            // Every child, including the last, gets the bottom gap.
            outRect.set(0, 0, 0, this.dividerSize);
        } else {
            outRect.set(0, 0, this.dividerSize, 0);
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // A vertical list stacks rows, so its separators are horizontal bars, and the reverse for
        // a horizontal list.
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            this.drawHorizontalDividers(canvas, parent);
        } else {
            this.drawVerticalDividers(canvas, parent);
        }

    }
}

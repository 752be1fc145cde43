/*
 * Adds spacing around the cells of a GridLayoutManager grid, in both vertical and horizontal
 * orientation. Most cells get top and left gaps. The gaps on the far edges are chosen by comparing
 * the item's position with the last row or column, which may be partial.
 */
package com.calrolio.android.ui.widget.recyclerview.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ClassGridDivider extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;

    public ClassGridDivider(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes the RecyclerView uses a GridLayoutManager; any other manager makes this cast
        // throw.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int totalItemCount = gridLayoutManager.getItemCount();//总条数
        int spanCount = gridLayoutManager.getSpanCount();//总列数
        int mod = totalItemCount % spanCount;//余数，即最后一行的条数
        int position = parent.getChildAdapterPosition(view);

        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {//竖向滚动
            // Example with 3 columns and 6 items: mod is 0, so positions above 2, i.e. 3 to 5,
            // form the full last row and get no bottom gap.
            if (mod == 0 && position > totalItemCount - spanCount - 1) {//如果是最后一行（最后一行的条数等于总列数时）
                outRect.bottom = 0; //最后一行不需要Item下部间距
            } else if (mod != 0 && position > totalItemCount - mod - 1) {//最后一行未满时，底部间距生效
                outRect.bottom = verticalSpacing;
            }
            // Cells that end a row, such as positions 2 and 5 with 3 columns, get the right gap.
            if ((position + 1) % gridLayoutManager.getSpanCount() == 0) {
                outRect.right = horizontalSpacing;
            }
            //顶部间距生效
            outRect.top = verticalSpacing;
            if ((position) > 1) {
                //前两个Item不设左间距
                outRect.left = horizontalSpacing;
            }

        } else if (gridLayoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {//横向滚动
            // Same arithmetic as the vertical case, applied to columns: with 2 rows and 5 items
            // only position 4 gets the right gap.
            if (mod == 0 && position > totalItemCount - spanCount - 1) {//如果是最后一列（最后一列的条数等于总行数时）
                outRect.right = 0; //最后一列不需要Item右部间距
            } else if (mod != 0 && position > totalItemCount - mod - 1) {//最后一列未满时，右部间距生效
                outRect.right = horizontalSpacing;
            }
            if ((position + 1) % gridLayoutManager.getSpanCount() == 0) {
                outRect.bottom = verticalSpacing;
            }

            //顶部和左部间距生效
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        }
    }
}

/*
 * Horizontally scrolling strip of screenshot cards, built from a single-row GridView inside this
 * HorizontalScrollView, with optional page-indicator dots in a separate LinearLayout. Callers set
 * the cards per page and the dot container, then call setData to attach a ScreenShotAdapter and
 * fix the column count. They then call updateViews to size the cards for the screen and build the
 * dots; updateViews relies on the adapter set by setData. A message with what 1 on the internal
 * handler snaps the scroll to the nearest card and moves the highlighted dot.
 */
package com.calrolio.android.ui.widget.screenshot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;

import java.util.List;

public class AutoScrollGridView extends HorizontalScrollView {

    private GridView gridView;
    private ScreenShotAdapter adapter;
    private int columnCount;
    private Context context;
    /**
     * Default card size, used until resizeGridView computes one from the screen.
     */
    private int itemHeight = 200;
    private int itemWidth = 330;

    private int spacing = 8;
    private int currentPage = 0;

    /**
     * Cards shown per screen; only 1 and 2 get special sizing and dot handling.
     */
    private int columnsPerPage = 1;

    private LinearLayout pointLayout;

    private ImageView[] zImageViews;

    public AutoScrollGridView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoScrollGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AutoScrollGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Adds 0.5 before truncating so the result rounds, e.g. 6dp at density 3.0 gives 18.5, stored
     * as 18.
     */
    public int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // px = dp * (dpi / 160)
        return (int) (dp * displayMetrics.density + 0.5f);

    }

    /**
     * Uses the default display's metrics, so the size follows the current orientation.
     */
    public Point getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        Point point = new Point(widthPixels, heightPixels);
        return point;

    }


    private void scrollToPage() {

        int left = gridView.getLeft();

        int scrollDist = getScrollX() - left;
        int step = itemWidth + spacing;
        // Rounds the scroll offset to the nearest card: with step 316 and scrollDist 200, (200 +
        // 158) / 316 = 1, so the view settles at x = 316.
        int page = (scrollDist + step / 2) / (step);

        currentPage = page;
        int pos = step * page;
        setSmoothScrollingEnabled(true);
        smoothScrollTo(pos, 0);
        setPointImageBackground(currentPage);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    scrollToPage();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    public boolean isAtStart() {
        return (getScrollX() == 0);
    }


    /**
     * 调整布局
     */
    private void resizeGridView() {
        Point screenSize = getScreenSize(context);
        int width = 0;

        // In landscape the screen height is used as the width; in portrait the screen width less
        // 10dp is used.
        if (screenSize.x > screenSize.y) {
            width = screenSize.y;
        } else {
            width = screenSize.x - dpToPx(context, 10);
        }

        currentPage = 0;
        spacing = dpToPx(context, 6);

        if (columnsPerPage == 1) {
            // The width left after spacing * (columnsPerPage + 1) is split across the cards, then
            // a fixed 30dp is taken off each card (52dp when more than one card fits per page).
            itemWidth = (width - spacing * (columnsPerPage - 1 + 2)) / columnsPerPage - AppUtils.dpToPx(30);

        } else {
            itemWidth = (width - spacing * (columnsPerPage - 1 + 2)) / columnsPerPage - AppUtils.dpToPx(52);
        }

        // One card per page gives a landscape card 0.6 times as high as it is wide; two per page
        // give a portrait card of width / 0.6; any other count keeps the previous height.
        if (columnsPerPage == 1) {
            itemHeight = (int) (itemWidth * 0.6f);
        } else if (columnsPerPage == 2) {
            itemHeight = (int) (itemWidth / 0.6f);
        }

        gridView.setHorizontalSpacing(spacing);

        // The grid is laid out wide enough for every column at once, e.g. 4 columns of 300 with
        // spacing 18 give 4 * 300 + 5 * 18 = 1290; the scroll view pages across it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth
                * columnCount + spacing * (columnCount + 1),
                itemHeight + gridView.getPaddingBottom() + gridView.getPaddingTop());
        gridView.setLayoutParams(layoutParams);

        // Needs the adapter set by setData; each cell then uses the same computed size.
        adapter.setItemSize(itemWidth, itemHeight);

    }

    // 根据item数目和屏幕展示条目数创建指示节点
    private void createPointIndicators() {

        if (pointLayout == null) {
            return;
        }
        // 首先清空，避免多次addView的时候导致重合出现
        if (columnCount > 0) {
            // The array and the layout are rebuilt together, so the dots always match the current
            // column count.
            zImageViews = new ImageView[columnCount];
            pointLayout.removeAllViews();
            for (int i = 0; i < zImageViews.length; i++) {
                ImageView pointIV = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(4),
                        AppUtils.dpToPx(5));
                // This margin is in raw pixels, unlike the dot size.
                layoutParams.setMargins(10, 0, 0, 0);
                pointIV.setLayoutParams(layoutParams);
                zImageViews[i] = pointIV;
                //默认第一个节点选中(支持每页展示1项及2项的场景)
                if (columnsPerPage == 1) {
                    if (i == 0) {
                        zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_selected);
                    } else {
                        zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_normal);
                    }
                }
                if (columnsPerPage == 2) {
                    // With two cards per page the first two dots start selected, matching the two
                    // cards visible at scroll start.
                    if (i == 0 || i == 1) {
                        zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_selected);
                    } else {
                        zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_normal);
                    }
                }
                pointLayout.addView(zImageViews[i]);
            }
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.app_view_autoscrollgridview, null);
        gridView = (GridView) view.findViewById(R.id.gridview);
        addView(view);
    }


    private void setGridViewNumColumns(int num) {
        this.columnCount = num;
        gridView.setNumColumns(num);
    }

    /**
     * 设置指示点状态，支持每页1项及2项
     **/
    private void setPointImageBackground(int selectItems) {
        if (zImageViews == null) {
            return;
        }

        if (pointLayout == null) {
            return;
        }

        if (columnsPerPage == 1) {
            for (int i = 0; i < zImageViews.length; i++) {
                if (i == selectItems) {
                    zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_selected);
                } else {
                    zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_normal);
                }
            }
        }
        if (columnsPerPage == 2) {
            for (int i = 0; i < zImageViews.length; i++) {
                // For two cards per page the dot at selectItems and the next one are lit, e.g.
                // page 1 lights dots 1 and 2.
                if (i == selectItems || i == (selectItems + 1)) {
                    zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_selected);
                } else {
                    zImageViews[i].setBackgroundResource(R.drawable.app_ic_page_indicator_normal);
                }
            }
        }
        return;
    }

    public void setNumcolumnsInOnePage(int columnsInOnePage) {
        this.columnsPerPage = columnsInOnePage;
    }

    public void setPointLinearLayout(LinearLayout pointLayout) {
        this.pointLayout = pointLayout;
    }

    public void setData(ScreenShotAdapter adapter, List<ScreenShotInfo> screenShotVideo, AppInfo gameInfoDetail) {

        if (adapter == null || screenShotVideo == null || gameInfoDetail == null) {
            return;
        }

        gridView.setAdapter(adapter);
        this.adapter = adapter;

        // One column per screenshot plus one when the app has a GIF URL, e.g. 3 screenshots and a
        // GIF give 4 columns.
        int requiredWidth = screenShotVideo.size() + ((TextUtils.isEmpty(gameInfoDetail.getGifUrl()) ? 0 : 1));
        adapter.setData(screenShotVideo, gameInfoDetail);
        setGridViewNumColumns(requiredWidth);

    }

    /**
     * 调整GridView
     */
    public void updateViews() {
        resizeGridView();
        createPointIndicators();
    }


}

/*
 * Draws a horizontal bar of five tabs from the static titles and icon array, each tab an inflated
 * item view whose view id is its index. Selecting a tab resets every tab to the normal colour,
 * then tints the chosen tab's title and icon with the selected colour and records its index as
 * currentTab. A click first tells the listener and then highlights the tab. The index-as-id scheme
 * also lets a tab's red dot be found by position.
 */
package com.calrolio.android.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolio.android.R;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomBar extends LinearLayout implements View.OnClickListener {
    public static String[] TAB_TITLES = new String[]{
            "首页",
            "资源",
            "排行榜",
            "社区",
            "我的"
    };

    private int[] tabIcons ={
            R.drawable.app_ic_bottom_main,
            R.drawable.app_ic_bottom_res,
            R.drawable.app_ic_bottom_rank,
            R.drawable.app_ic_bottom_community,
            R.drawable.app_ic_bottom_mine
    };

    private int normalTextColor;
    private int selectTextColor;

    private OnTabClickListener onItemClickListener;

    private List<TabItem> tabList = new ArrayList<>();

    private int currentTab;

    public HomeBottomBar(Context context) {
        super(context);
        init(context);
    }

    public HomeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Colours are set before setTabList because it paints the titles with normalTextColor.
        // setTabList leaves the last tab selected, so selectTab(0) follows to highlight the first.
        List<TabItem> tabList = new ArrayList<>();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(TAB_TITLES[i]);
            tabItem.setIconRes(tabIcons[i]);
            tabList.add(tabItem);
        }
        setNormalTextColor(getResources().getColor(R.color.common_w2));
        setSelectTextColor(getResources().getColor(R.color.common_w4));
        setTabList(tabList);
        selectTab(0);
    }

    public int getCurrentTabId() {
        return currentTab;
    }

    /**
     * Reads the static titles, so it matches the bar only while the tab list is the one built in
     * init.
     */
    public String getCurrentTabTitle() {
        return TAB_TITLES[currentTab];
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }
        int index = v.getId();
        onItemClickListener.onTabClick(index);
        setTabSelected(index, v);
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setOnItemClickListener(OnTabClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setTabList(List<TabItem> tabList) {
        // A null or empty list keeps the current tabs.
        if (tabList == null || tabList.size() == 0) return;
        this.tabList = tabList;
        removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            View view = View.inflate(getContext(), R.layout.app_view_item_tab, null);
            addView(view);
            view.setId(i); // 以下标作为 id
            view.setOnClickListener(this);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView iconView = view.findViewById(R.id.iv_icon);
            TabItem item = this.tabList.get(i);
            tvTitle.setText(item.getTitle());
            tvTitle.setTextColor(normalTextColor);
            iconView.setImageResource(item.getIconRes());
            setTabSelected(i, view);
        }
    }

    public void selectTab(int position) {
        // Out-of-range positions give no child and are ignored.
        View view = getChildAt(position);
        if (view != null) {
            setTabSelected(position, view);
        }
    }

    public void setTabSelected(int position, View view) {
        // position must be a valid index into tabList and view must be the child at that index,
        // because the icon is looked up from tabList.
        resetTabColors();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setTextColor(selectTextColor);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        int iconRes = tabList.get(position).getIconRes();
        iconView.setImageResource(iconRes);
        iconView.setColorFilter(selectTextColor);
        currentTab = position;
    }

    private void resetTabColors() {
        // Relies on the children and tabList being in the same order and of the same size.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ImageView iconView = view.findViewById(R.id.iv_icon);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setTextColor(normalTextColor);
            iconView.setImageResource(tabList.get(i).getIconRes());
            iconView.setColorFilter(normalTextColor);
        }
    }


    public void setRedPointVisible(int position, boolean visible) {
        // Finds the tab by the index id given to it in setTabList.
        View view = findViewById(position);
        if (view != null) {
            View redPoint = view.findViewById(R.id.red_point);
            if (visible) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }


    public interface OnTabClickListener {
        void onTabClick(int tabId);
    }
}

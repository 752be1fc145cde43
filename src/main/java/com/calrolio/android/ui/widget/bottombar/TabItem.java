/*
 * Plain holder pairing a tab title with an icon resource id; until set, the title is null and the
 * icon zero.
 */
package com.calrolio.android.ui.widget.bottombar;

public class TabItem {

    private String title;
    private int iconRes;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}

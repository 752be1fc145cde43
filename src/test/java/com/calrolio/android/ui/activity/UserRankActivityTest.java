/*
 * Builds UserRankActivity and checks both directions: tapping the "金币排行榜" tab moves the pager to
 * page 1, and moving the pager to page 2 selects tab 2.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The ranking screen keeps its tabs and its pages in step both ways. */
public class UserRankActivityTest extends AppTest {

    @Test
    public void tabTapTurnsThePageAndSwipeSelectsTheTab() {
        Activity rank = Robolectric.buildActivity(UserRankActivity.class).setup().get();
        CommonTabLayout tabs = rank.findViewById(R.id.layout_tab);
        ViewPager pages = rank.findViewById(R.id.view_pager);

        tap(tabs, "金币排行榜");
        assertEquals(1, pages.getCurrentItem());

        // setCurrentItem is used in place of a swipe; both reach the tabs through the pager's page
        // change.
        pages.setCurrentItem(2);
        assertEquals(2, tabs.getCurrentTab());
    }
}

/*
 * Follows a hot tag on the home screen to CommonSortGameListActivity and checks its tabs. The
 * first ViewPager page lists the tag's games by update, ten to a page, with the eleventh loaded on
 * scrolling. Tapping the hot tab moves to page 1, where the same games come in download order, and
 * tapping a row starts GameDetailActivity with that game's id.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Job "discover games": from the home screen's hot tags to a sorted, paged game list. */
public class CommonSortGameListActivityTest extends AppTest {

    @Test
    public void hotTagOpensItsGamesPagedAndSortedByTheChosenTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tag list fills in only after the home screen loads, so the test waits for the tag
        // text before tapping it.
        waitUntil("the home screen shows its hot tags", () -> findText(main.findViewById(R.id.collect_game_tag), "单机") != null);
        tap(main.findViewById(R.id.collect_game_tag), "单机");
        // The tag tap starts the sorted list, and that intent is used to build the list screen.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonSortGameListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(CommonSortGameListActivity.class, open).setup().get();
        ViewPager pages = list.findViewById(R.id.view_pager);

        // tab 最新: the stand-in's 11 games of the tag, newest first, 10 to a page
        List<String> byUpdate = Arrays.asList("方块世界", "修仙模拟器", "极速狂飙", "狙击精英", "跑酷少年", "植物守卫战",
                "深海探险", "迷宫大冒险", "像素地牢", "模拟小镇", "消消乐园");
        // Pages are looked up by child index; the first child holds the first tab's list.
        waitUntil("the first page shows", () -> pages.getChildAt(0).findViewById(R.id.recycler_view) != null
                && rowTexts(pages.getChildAt(0).findViewById(R.id.recycler_view), R.id.tv_name).size() == 10);
        RecyclerView latest = pages.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(byUpdate.subList(0, 10), rowTexts(latest, R.id.tv_name));
        scrollToEnd(latest);
        // One scroll brings the 11th game, completing the asserted order.
        waitUntil("the next page shows", () -> rowTexts(latest, R.id.tv_name).size() == 11);
        assertEquals(byUpdate, rowTexts(latest, R.id.tv_name));

        // tab 最热: the same games by downloads
        tap(list.findViewById(R.id.layout_tab), "最热");
        // Tapping the tab switches the pager at once, while the list itself loads later.
        assertEquals(1, pages.getCurrentItem());
        waitUntil("the hottest games show", () -> pages.getChildAt(1).findViewById(R.id.recycler_view) != null
                && rowTexts(pages.getChildAt(1).findViewById(R.id.recycler_view), R.id.tv_name).size() == 10);
        RecyclerView hottest = pages.getChildAt(1).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("方块世界", "消消乐园", "跑酷少年", "极速狂飙", "植物守卫战", "修仙模拟器", "模拟小镇",
                "像素地牢", "狙击精英", "迷宫大冒险"), rowTexts(hottest, R.id.tv_name));

        // The second row of the hot list, 消消乐园 in the asserted order, opens the detail with id
        // 106.
        hottest.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("106", detail.getStringExtra("KEY_ID"));
    }
}

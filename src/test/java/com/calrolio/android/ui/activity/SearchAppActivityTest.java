/*
 * Tests SearchAppActivity opened from the home search icon: the hot apps, a keyword whose results
 * span two pages, opening a result, and the empty-keyword and no-match states. search types into
 * et_keyword and taps tv_search. shownNames reads the visible tv_name texts of attached rows. The
 * test scrolls and collects names until all of ONLINE are seen or an unexpected name appears.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchAppActivityTest extends AppTest {

    /** The seed games whose data holds "联网" (their tag), 13 of them: a page of 10 and 3 more. */
    private static final List<String> ONLINE = Arrays.asList("剑影江湖", "三国志·群雄", "星海萌娘", "末日枪神",
            "球场风云", "武林外传·侠", "开心斗地主", "机甲风暴", "王者赛车", "霸业三国", "幻想神域", "篮球大亨", "龙城传奇");

    /** Opens the search screen from the search icon of the home tabs. */
    private Activity openSearch() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen finish loading before the search icon is tapped.
        idle(Duration.ofSeconds(1));
        main.findViewById(R.id.iv_title_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAppActivity.class.getName(), next.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchAppActivity.class, next).setup().get();
        // Lets the search screen load before it is returned.
        idle(Duration.ofMillis(300));
        return search;
    }

    private static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
    }

    /** The game names the result list shows, or none while it is replaced by a loading message. */
    private static List<String> shownNames(Activity search) {
        RecyclerView list = search.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // A missing list or rows with hidden names add nothing, so the result stays empty until
        // results are shown.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void searchShowsTheMatchingGamesAndTheirNextPage() {
        Activity search = openSearch();
        View hotApps = search.findViewById(R.id.labels_rec_game);
        waitUntil("the hot apps are shown", () -> findText(hotApps, "开心斗地主") != null);

        search(search, "联网");
        waitUntil("the first page is shown", () -> !shownNames(search).isEmpty());
        Set<String> seen = new HashSet<>(shownNames(search));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitUntil("the user has scrolled through both pages", () -> {
            // Scrolls half a screen at a time and idles, so new rows attach and the next page can
            // load.
            list.smoothScrollBy(0, list.getHeight() / 2);
            idle(Duration.ofMillis(300));
            seen.addAll(shownNames(search));
            // Stops once 13 names are seen or a name outside ONLINE shows up. For example, the
            // first page gives 10 names and scrolling adds the 3 from page two. Any stray name
            // then fails the assertion below.
            return seen.size() >= ONLINE.size() || !ONLINE.containsAll(seen);
        });
        assertEquals(new HashSet<>(ONLINE), seen);

        // The tap goes to the whole row holding the name; "127" is the id expected for that game.
        rowOf(findText(list, "篮球大亨")).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("127", detail.getStringExtra("KEY_ID"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoMatchShowsTheEmptyState() {
        // Built directly, with no intent from the home screen.
        Activity search = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        search(search, "");
        idle(Duration.ofMillis(300));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // After the refusal the recommend layout stays up and the results layout stays hidden.
        assertTrue(search.findViewById(R.id.layout_recommend).isShown());
        assertFalse(search.findViewById(R.id.layout_refresh).isShown());

        search(search, "不存在的游戏");
        waitUntil("the empty state is shown", () -> findText(search.getWindow().getDecorView(), "无搜索结果，请更换关键词试试吧~") != null);
        search.findViewById(R.id.btn_delete).performClick();
        // After btn_delete the recommend layout shows again, with the unmatched keyword among the
        // history labels.
        assertTrue(search.findViewById(R.id.layout_recommend).isShown());
        assertNotNull(findText(search.findViewById(R.id.labels_history), "不存在的游戏"));
    }

    /** The list row that holds the view, which the user taps. */
    private static View rowOf(View view) {
        // Climbs parents until the view's parent is the RecyclerView. The view must sit inside a
        // RecyclerView for the climb to stop.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

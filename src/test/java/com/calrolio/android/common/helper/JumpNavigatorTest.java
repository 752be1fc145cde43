/*
 * Feeds JSON jump descriptions through JumpInfo.parse and JumpNavigator.handleJump from an open
 * MainActivity and checks the intent each records: the activity class and the extras it carries.
 * For the sorted lists it then builds each screen from that intent and polls until its first page
 * lists the expected games, in order.
 */
package com.calrolio.android.common.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.ui.activity.CommonDateGameListActivity;
import com.calrolio.android.ui.activity.CommonSimpleGameListActitity;
import com.calrolio.android.ui.activity.CommonSortGameListActivity;
import com.calrolio.android.ui.activity.GameNewsDetailActivity;
import com.calrolio.android.ui.activity.GameNewsListActivity;
import com.calrolio.android.ui.activity.HotTagListActivity;
import com.calrolio.android.ui.activity.LoginActivity;
import com.calrolio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** handleJump's list types: the screen each opens, and what the sorted lists then load. */
public class JumpNavigatorTest extends AppTest {

    /**
     * handleJump is given no activity, so the started intent is read off the activity passed in;
     * the result is null if nothing was started from it.
     */
    private static Intent jump(Activity top, String json) {
        JumpNavigator.handleJump(JumpInfo.parse(json));
        return shadowOf(top).getNextStartedActivity();
    }

    @Test
    public void theGameCenterAsksTheAppToLogIn() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user is logged in here, and type 19 opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), jump(main, "{\"type\":19}").getComponent().getClassName());
    }

    @Test
    public void listJumpsOpenTheirScreens() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each type maps to KEY_LIST_TYPE by its position plus one: type 26 is at index 3, so its
        // list type is 4; 25 and 33 are left out as they open other screens.
        int[] simpleTypes = {22, 23, 24, 26, 27, 28, 29, 30, 31, 32, 34};
        for (int i = 0; i < simpleTypes.length; i++) {
            Intent open = jump(main, "{\"type\":" + simpleTypes[i] + ",\"title\":\"列表\"}");
            assertEquals(CommonSimpleGameListActitity.class.getName(), open.getComponent().getClassName());
            // getIntExtra falls back to 0, so a missing extra fails here as well.
            assertEquals("jump " + simpleTypes[i], i + 1, open.getIntExtra("KEY_LIST_TYPE", 0));
        }
        Intent date = jump(main, "{\"type\":25,\"title\":\"最新BT上线\"}");
        assertEquals(CommonDateGameListActivity.class.getName(), date.getComponent().getClassName());
        assertEquals(1, date.getIntExtra("KEY_LIST_TYPE", 0));
        assertEquals(HotTagListActivity.class.getName(), jump(main, "{\"type\":20}").getComponent().getClassName());
        Intent news = jump(main, "{\"type\":16,\"title\":\"攻略\"}");
        assertEquals(GameNewsListActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("攻略", news.getStringExtra("KEY_TITLE"));
        Intent article = jump(main, "{\"type\":17,\"id\":\"101\",\"title\":\"剑影江湖\"}");
        assertEquals(GameNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("KEY_APP_ID"));

        // class, special, column, tag and id lists: each loads its own games, newest first
        String[] sortJumps = {
                "{\"type\":4,\"id\":\"3\",\"title\":\"策略塔防\"}",
                "{\"type\":9,\"id\":\"1\",\"title\":\"暑期狂欢专题\"}",
                "{\"type\":10,\"id\":\"2\",\"title\":\"三国专区\"}",
                "{\"type\":11,\"id\":\"3\",\"title\":\"仙侠\"}",
                "{\"type\":33,\"id\":\"1\",\"title\":\"赤壁游戏作品\"}"};
        // One list per entry of sortJumps, in the same order; List.equals compares order too, so
        // the rows must come newest first.
        List<List<String>> games = Arrays.asList(
                Arrays.asList("三国志·群雄", "塔防三国志", "霸业三国", "植物守卫战"),
                Arrays.asList("龙城传奇", "剑影江湖", "机甲风暴", "王者赛车", "末日枪神"),
                Arrays.asList("三国志·群雄", "塔防三国志", "霸业三国"),
                Arrays.asList("剑影江湖", "仙途问道", "修仙模拟器", "武林外传·侠", "大侠客栈"),
                Arrays.asList("龙城传奇", "三国志·群雄", "塔防三国志"));
        for (int i = 0; i < sortJumps.length; i++) {
            Intent open = jump(main, sortJumps[i]);
            assertEquals(CommonSortGameListActivity.class.getName(), open.getComponent().getClassName());
            // Robolectric only records the intent, so the list screen is built from it here.
            Activity list = Robolectric.buildActivity(CommonSortGameListActivity.class, open).setup().get();
            ViewPager pages = list.findViewById(R.id.view_pager);
            List<String> expected = games.get(i);
            // The first page's list appears and fills only after its data arrives, so both its
            // presence and all its bound row names are checked on every poll.
            waitUntil(sortJumps[i] + " shows its games", () -> pages.getChildAt(0).findViewById(R.id.recycler_view) != null
                    && rowTexts(pages.getChildAt(0).findViewById(R.id.recycler_view), R.id.tv_name).equals(expected));
            list.finish();
        }
    }
}

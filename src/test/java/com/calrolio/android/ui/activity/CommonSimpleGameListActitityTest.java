/*
 * Tests the paged list screen opened with list type 4: the first page, more pages loaded on
 * scrolling to the end, the end-of-list footer, and retrying after a failed first load. rowTexts,
 * scrollToEnd, tap, findText and server come from AppTest.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The paging rules of the list screens (ListPresenter, ListHelper), on the "大家都爱玩" list. */
public class CommonSimpleGameListActitityTest extends AppTest {

    private static Activity openList() {
        // The list type selects which list is loaded, and the title extra names it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSimpleGameListActitity.class)
                .putExtra("KEY_LIST_TYPE", 4).putExtra("KEY_TITLE", "大家都爱玩");
        return Robolectric.buildActivity(CommonSimpleGameListActitity.class, intent).setup().get();
    }

    @Test
    public void pagesAtTheEndUntilTheLastPage() {
        Activity list = openList();
        // The recycler view is checked for null before its rows are counted, since it may not be
        // there until the first load.
        waitUntil("page 1 shows", () -> list.findViewById(R.id.recycler_view) != null
                && rowTexts(list.findViewById(R.id.recycler_view), R.id.tv_name).size() == 10);
        RecyclerView games = list.findViewById(R.id.recycler_view);
        assertEquals("开心斗地主", rowTexts(games, R.id.tv_name).get(0));
        scrollToEnd(games);
        // Each scroll to the end loads one more page of 10, so the count goes 10, 20, 30.
        waitUntil("page 2 shows", () -> rowTexts(games, R.id.tv_name).size() == 20);
        scrollToEnd(games);
        waitUntil("page 3 shows", () -> rowTexts(games, R.id.tv_name).size() == 30);
        assertEquals("深海探险", rowTexts(games, R.id.tv_name).get(29));
        // After the third page no more is loaded: the footer says there is no more, no loading
        // text shows, and the count stays at 30.
        scrollToEnd(games);
        assertNotNull(findText(games, "没有更多了"));
        assertNull(findText(games, "正在加载..."));
        assertEquals(30, rowTexts(games, R.id.tv_name).size());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAgain() {
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.getPort();
        server.stop();
        Activity list = openList();
        waitUntil("the error shows", () -> findText(list.getWindow().getDecorView(), "加载失败，请点击屏幕重试") != null);
        // The server comes back before the retry tap, so the retry succeeds and loads page 1.
        server = BackendServer.start(port);
        tap(list.getWindow().getDecorView(), "加载失败，请点击屏幕重试");
        waitUntil("the retry loads page 1", () -> list.findViewById(R.id.recycler_view) != null
                && rowTexts(list.findViewById(R.id.recycler_view), R.id.tv_name).size() == 10);
    }
}

/*
 * Opens the detail of games 103, 104 and 103 again. It then checks that HistoryListActivity lists
 * them most recent first, with one row per game, and that a long press confirmed with "确定" removes
 * a row.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HistoryListActivityTest extends AppTest {

    /** Position in the list of the row that shows the text, or -1. */
    private static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void showsTheLastViewedGameFirstAndLongPressDeletes() {
        GameDetailActivityTest.openDetail("103", "星海萌娘");
        GameDetailActivityTest.openDetail("104", "像素地牢");
        // Viewed again: its one row moves to the top.
        GameDetailActivityTest.openDetail("103", "星海萌娘");

        Activity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        RecyclerView list = history.findViewById(com.calrolio.android.R.id.recycler_view);
        waitUntil("the history is listed", () -> rowOf(list, "星海萌娘") >= 0);
        // The exact two-item list shows game 103 appears once, above 104.
        assertEquals(Arrays.asList("星海萌娘", "像素地牢"), rowTexts(list, com.calrolio.android.R.id.tv_name));

        list.getChildAt(rowOf(list, "像素地牢")).performLongClick();
        clickInDialog("确定");
        // Removal happens after the dialog, so the test waits for the row to go before checking
        // the other row is still there.
        waitUntil("the deleted game is gone", () -> rowOf(list, "像素地牢") < 0);
        assertTrue(rowOf(list, "星海萌娘") >= 0);
    }
}

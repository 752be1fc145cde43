/*
 * Checks the daily search task end to end: the Mine tab shows 200 coins, the task list's search
 * button starts the search screen, the first search brings the award toast and 202 coins, a second
 * search brings no award, and a reopened list marks the task done. Screens are started by taking
 * the intent each tap started and building that activity with it.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Daily tasks (cmd 10051): a task's button leads to the screen that does it, and its award (10052) comes once. */
public class TaskListActivityTest extends AppTest {

    /**
     * Exact award toast text; its +2 coins is the step from 200 to 202 checked below.
     */
    private static final String AWARD = "完成任务「搜索游戏」，经验+2，金币+2";

    @Test
    public void searchTaskIsAwardedOnce() {
        logIn("13800138000", "123456");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_TAB_INDEX", 4);
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // One second of main-thread time for the Mine tab to load the user before the coin label
        // is read.
        idle(Duration.ofSeconds(1));
        TextView coins = main.findViewById(R.id.tv_coin_num);
        assertEquals("200金币", coins.getText().toString());

        Activity tasks = start(main, main.findViewById(R.id.layout_task));
        View searchButton = waitForButton(tasks, "搜索游戏");
        assertEquals("未完成", ((TextView) searchButton).getText().toString());
        Activity search = start(tasks, searchButton);

        search(search, "三国");
        waitUntil("the award is shown", () -> ShadowToast.showedToast(AWARD));
        // The coin label on the still-open Mine tab changes without the tab being reopened.
        assertEquals("202金币", coins.getText().toString());
        // The second report is answered with the user and no award.
        ShadowToast.reset();
        UserInfo before = UserSession.getCurrentUser();
        search(search, "赛车");
        // Compares by reference: the wait ends when the session holds a new UserInfo object from
        // the second answer.
        waitUntil("the second report is answered", () -> UserSession.getCurrentUser() != before);
        // Extra time so a late award toast would already have been shown before the check.
        idle(Duration.ofMillis(500));
        assertFalse(ShadowToast.showedToast(AWARD));
        assertEquals(202, UserSession.getCurrentUser().getCoinNum());

        Activity again = start(main, main.findViewById(R.id.layout_task));
        assertEquals("已完成", ((TextView) waitForButton(again, "搜索游戏")).getText().toString());
    }

    private static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
    }

    /** Taps the view on the screen and starts the screen it opens. */
    private static Activity start(Activity from, View tap) {
        tap.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is opened", next);
        try {
            // The class named in the intent is loaded and must be an Activity; asSubclass throws
            // ClassCastException otherwise.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The action button of the task row with the given name, once the list has loaded. */
    private static View waitForButton(Activity tasks, String name) {
        waitUntil("the task " + name, () -> findText(tasks.getWindow().getDecorView(), name) != null);
        ViewGroup row = (ViewGroup) findText(tasks.getWindow().getDecorView(), name).getParent();
        // Climbs from the task name's parent until a group holds btn_action, the row's button.
        while (row.findViewById(R.id.btn_action) == null) {
            row = (ViewGroup) row.getParent();
        }
        return row.findViewById(R.id.btn_action);
    }
}

/*
 * Drives the speed-game flow end to end. An APK is installed through SubmitMyAppActivityTest's
 * helpers, and CreateSpeedGameActivity builds its speed version and reports it to the test server.
 * The title link then leads to MySpeedGameListActivity, where the game's row is checked and
 * deleted. Each step waits on what the screen or the server shows, so the waits follow the order
 * the app works in. The list screen is built from the intent the create screen started.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Speed games: build the speed version of an installed game, find it in 我加速的游戏, delete it there. */
public class CreateSpeedGameActivityTest extends AppTest {

    @Test
    public void builtSpeedGameShowsInItsListAndALongPressDeletesIt() throws Exception {
        // The APK is installed before the create screen opens, so pickGame has an installed game
        // to choose.
        SubmitMyAppActivityTest.installGame(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "jianying.apk"));
        Activity create = Robolectric.buildActivity(CreateSpeedGameActivity.class).setup().get();
        SubmitMyAppActivityTest.pickGame(create);
        // The stand-in game has no card-game engine, so the screen asks first.
        waitUntil("the engine check asks", () -> {
            try {
                // clickInDialog throws AssertionError while no dialog with "继续" is up. The catch
                // turns that into false, so waitUntil polls again until the dialog appears.
                clickInDialog("继续");
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        // The build counts as finished once the state text starts with this prefix; whatever
        // follows it is not checked.
        waitUntil("the speed version is built", () -> ((TextView) create.findViewById(R.id.tv_state)).getText()
                .toString().startsWith("加速版制作成功!"));
        assertEquals(true, create.findViewById(R.id.btn_install).isEnabled());
        // The report to the server is separate from the build, so it needs its own wait before its
        // fields are read.
        waitUntil("the speed game is reported", () -> server.lastSpeedReport() != null);
        assertEquals(231, server.lastSpeedReport().get("verCode").getAsLong());

        // Robolectric does not start activities itself, so the intent the tap queued is read from
        // the shadow and used to build the list screen.
        create.findViewById(R.id.tv_title_text).performClick();
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(MySpeedGameListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MySpeedGameListActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        waitUntil("the speed game is listed", () -> findText(root, "剑影江湖") != null);
        View row = findText(root, "剑影江湖");
        // Climbs from the name text to the nearest ancestor holding btn_check, so the button read
        // belongs to this game's row and not to another one.
        while (row.findViewById(R.id.btn_check) == null) {
            row = (View) row.getParent();
        }
        // Installed, but not signed with the speed tool's key: the row offers to install the speed APK.
        assertEquals("安装", ((Button) row.findViewById(R.id.btn_check)).getText().toString());

        // Climbs further to the view the RecyclerView owns directly, which is the item the long
        // press is performed on.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        clickInDialog("确定");
        // Deletion is confirmed in a dialog and the list updates after it, so the test waits for
        // the name to disappear before checking the empty message.
        waitUntil("the list is empty", () -> findText(root, "剑影江湖") == null);
        assertNotNull(findText(root, "没有加速游戏哦，去加速吧~"));
    }
}

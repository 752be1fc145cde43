/*
 * Drives the Mine tab of MainActivity as a logged-in user through three cases: exchanging coins
 * for experience in ExchangeCoinToExpDialog, having an exchange above the balance refused, and
 * sharing to QQ. openMineTab logs in and opens the tab, and exchange fills and submits the dialog.
 * open starts whichever screen a Mine entry launched so that findRow can search its text. Toasts
 * and rows are awaited rather than read at once, because they appear after the action that causes
 * them.
 */
package com.calrolio.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.ui.activity.MainActivity;
import com.calrolio.android.ui.dialog.ExchangeCoinToExpDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The coin-to-experience exchange of the Mine tab (cmd 10053) and the records it leaves. */
public class HomeMineFragmentTest extends AppTest {

    @Test
    public void exchangeMovesCoinsToExperienceAndRecordsIt() {
        Activity main = openMineTab();
        assertEquals("200金币", text(main, R.id.tv_coin_num));
        assertEquals("初级玩家(Lv2)", text(main, R.id.tv_grade_level));

        exchange(main, "100");
        waitUntil("the exchange is done", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The seed's rule: 20 coins give 10 exp, so 120 + 50 exp reaches level 3 (150).
        assertEquals("100金币", text(main, R.id.tv_coin_num));
        assertEquals("中级玩家(Lv3)", text(main, R.id.tv_grade_level));

        waitForRow(open(main, R.id.layout_exp_record), "金币兑换，经验+50");
        waitForRow(open(main, R.id.layout_coin_record), "兑换经验，金币-100");
        // 170 is the earlier 120 plus the 50 gained, and 170 + 230 puts the next level at 400 exp.
        waitForRow(open(main, R.id.layout_grade_intro), "(当前170经验，升级还需230经验)");
    }

    @Test
    public void exchangePastTheCoinsIsRefused() {
        Activity main = openMineTab();
        String shown = text(main, R.id.tv_coin_num);
        int coins = Integer.parseInt(shown.replace("金币", ""));
        // Asks for the smallest multiple of 20 above the balance: with 200 coins, (200 / 20 + 1) *
        // 20 = 220. The amount stays a multiple of the 20-coin step, so only the balance can cause
        // the refusal.
        String amount = String.valueOf((coins / 20 + 1) * 20);

        exchange(main, amount);
        waitUntil("the refusal", () -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the shown balance must be unchanged.
        assertEquals(shown, text(main, R.id.tv_coin_num));
        Activity records = open(main, R.id.layout_coin_record);
        // Waits until the loading text is gone before checking for absence, so assertNull cannot
        // pass just because no rows have loaded yet.
        waitUntil("the coin records have loaded", () -> findText(records.getWindow().getDecorView(), "正在加载中...") == null);
        // In the 200-coin example this looks for 金币-220, the text a row for the refused exchange
        // would carry.
        assertNull(findRow(records.getWindow().getDecorView(), "金币-" + amount));
    }

    @Test
    public void shareToQQNamesQQWhenItIsMissingAndElseHandsItTheLink() {
        Activity main = openMineTab();
        shareToQQ(main);
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());

        // A bare PackageInfo with QQ's package name is all the second share needs to stop showing
        // the install prompt.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        shareToQQ(main);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // The sent text must contain the share page URL on the test server's base URL.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(server.getBaseUrl() + "/page/share.html"));
    }

    /** Taps 分享 and then QQ in the share dialog. */
    private static void shareToQQ(Activity main) {
        main.findViewById(R.id.layout_share_kyapp).performClick();
        // Runs queued main-thread work so the share dialog is showing before getLatestDialog reads
        // it.
        idle(Duration.ZERO);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_qq).performClick();
        idle(Duration.ZERO);
    }

    private Activity openMineTab() {
        logIn("13800138000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("KEY_TAB_INDEX", 4);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(Duration.ofSeconds(1));
        return main;
    }

    /** Taps 金币兑换经验, enters the amount and taps 兑换. */
    private static void exchange(Activity main, String amount) {
        main.findViewById(R.id.layout_coin_to_exp).performClick();
        Dialog dialog = null;
        // Keeps the last ExchangeCoinToExpDialog that is still showing, so dialogs left closed by
        // earlier exchanges in the same test are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ExchangeCoinToExpDialog && shown.isShowing()) {
                dialog = shown;
            }
        }
        assertNotNull("the exchange dialog is shown", dialog);
        ((EditText) dialog.findViewById(R.id.et_coin)).setText(amount);
        // The submit button is found by its label 兑换 under the dialog's decor view.
        findText(dialog.getWindow().getDecorView(), "兑换").performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the Mine entry and starts the screen it opens. */
    private static Activity open(Activity main, int entry) {
        main.findViewById(entry).performClick();
        // getNextStartedActivity only records the intent. The screen is built here from the
        // intent's component so that it actually runs.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the entry opens a screen", next);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of surfacing as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static void waitForRow(Activity activity, String part) {
        waitUntil("a row with " + part, () -> findRow(activity.getWindow().getDecorView(), part) != null);
    }

    /** The first shown text view under root whose text contains part. */
    private static View findRow(View root, String part) {
        // Only shown text views count, and the search is depth-first in child order, so the first
        // visible match is returned.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findRow(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

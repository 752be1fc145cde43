/*
 * Drives the account screens of the Mine tab with Robolectric against the server object inherited
 * from AppTest. Every screen opened through open or next is kept in screens. settle destroys the
 * ones that have finished, as the system would, and closeScreens tears down the rest after each
 * test. Navigation is followed one step at a time: a click, then next reads the intent the current
 * screen started, checks its class and builds that activity from it. await polls through
 * AppTest.waitUntil and then settles, so finished screens are gone before the following step.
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
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.core.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The account job from the Mine tab: register with an SMS code, log out, log in with the saved
 * account or a typed password, change and reset the password, and the field checks on the way.
 */
public class AccountTest extends AppTest {

    /**
     * Controllers of the screens still alive, in opening order; settle drops finished ones, and
     * closeScreens runs the lifecycle down for whatever remains.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private MainActivity main;

    @Before
    public void openMineTab() {
        // The session outlives a single test, so each test starts logged out.
        if (UserSession.isLoggedIn()) {
            UserSession.logout();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Tab index 4 is where the Mine tab's user views such as tv_userid live for these tests.
        intent.putExtra("KEY_TAB_INDEX", 4);
        // Accounts saved by the other tests' logins are forgotten.
        for (String dir : new String[]{StoragePaths.commonUdDir, StoragePaths.ucacheDir}) {
            File[] saved = new File(dir).listFiles();
            // listFiles returns null for a missing directory, which the loop condition skips.
            for (int i = 0; saved != null && i < saved.length; i++) {
                saved[i].delete();
            }
        }
        main = open(MainActivity.class, intent);
        // A short idle lets the tab finish the work it posts at startup before the first click.
        idle(Duration.ofMillis(300));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Each remaining screen is taken through pause, stop and destroy, in that order.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void registerLogOutAndLogInWithTheSavedAccount() {
        logInOnScreen("13800138000", "123456");
        awaitDailyAward("210金币");
        UserSession.logout();
        idle(Duration.ofMillis(10));

        // Once logged out, the user id view shows the login prompt text in place of the id.
        assertEquals("  点我登录", text(main, R.id.tv_userid));
        main.findViewById(R.id.tv_userid).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone, "13900001111");
        register.findViewById(R.id.tv_get_code).performClick();
        await("the SMS code is sent", () -> server.lastSmsCode("13900001111") != null);
        type(register, R.id.et_code, server.lastSmsCode("13900001111"));
        type(register, R.id.et_password, "pass99");
        type(register, R.id.et_password_confirm, "pass99");
        register.findViewById(R.id.cb_agree).performClick();
        register.findViewById(R.id.btn_register).performClick();
        // A successful registration finishes both the register screen and the login screen that
        // opened it.
        await("registered", () -> register.isFinishing() && login.isFinishing());
        awaitDailyAward("10金币");
        // The asserted default name ends with the last four digits of the new phone number, 1111.
        assertEquals("玩家1111", text(main, R.id.tv_username));
        String userId = UserSession.getUserId();
        assertEquals("（玩家ID:" + userId + "）", text(main, R.id.tv_userid));

        main.findViewById(R.id.iv_edit).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        info.findViewById(R.id.btn_logout).performClick();
        // The logout asks for confirmation; clicking the dialog's confirm button finishes the user
        // info screen.
        clickInDialog("确定");
        assertTrue(info.isFinishing());
        // No await ran since the click, so settle is called here to destroy the finished screen.
        settle();
        assertEquals("  点我登录", text(main, R.id.tv_userid));

        LoginActivity wrong = typeLogin("13900001111", "pass98");
        await("the wrong password is refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        // A refused login leaves the login screen open, so it is finished by hand before the next
        // tap opens a new one.
        assertFalse(wrong.isFinishing());
        wrong.finish();
        settle();

        // Both saved accounts are in the drop-down; the one picked logs in with what was saved.
        main.findViewById(R.id.tv_userid).performClick();
        LoginActivity saved = next(main, LoginActivity.class);
        saved.findViewById(R.id.iv_more).performClick();
        idle(Duration.ofMillis(50));
        // The account drop-down is a popup window, reached through the application shadow's latest
        // popup.
        View accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(findText(accounts, "13800138000"));
        View row = findText(accounts, "13900001111");
        // Climbs from the matched text up to the row that is a direct child of the RecyclerView,
        // since the row carries the click listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Picking a row fills the username field with that saved account.
        assertEquals("13900001111", text(saved, R.id.et_username));
        saved.findViewById(R.id.btn_login).performClick();
        await("logged in with the saved account", () -> saved.isFinishing());
        assertEquals("（玩家ID:" + userId + "）", text(main, R.id.tv_userid));
    }

    @Test
    public void changeThePasswordThenLogInWithTheNewOne() {
        logInOnScreen("13800000003", "abc123");
        awaitDailyAward("50金币");
        main.findViewById(R.id.iv_edit).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        info.findViewById(R.id.layout_change_pwd).performClick();
        ChangePwdActivity change = next(info, ChangePwdActivity.class);
        type(change, R.id.et_password, "abc123");
        type(change, R.id.et_new_password, "new456");
        type(change, R.id.et_new_password_confirm, "new456");
        change.findViewById(R.id.btn_change).performClick();
        // The change screen finishes on success, and the session stays logged in.
        await("the password is changed", () -> change.isFinishing());
        assertTrue(UserSession.isLoggedIn());

        info.findViewById(R.id.btn_logout).performClick();
        clickInDialog("确定");
        settle();
        // After the change, the old password is refused with the same toast as any wrong password.
        LoginActivity old = typeLogin("13800000003", "abc123");
        await("the old password is refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        old.finish();
        settle();
        logInOnScreen("13800000003", "new456");
        // Logging in with the new password succeeds and shows this account's name.
        assertEquals("小萌新", text(main, R.id.tv_username));
    }

    @Test
    public void resetThePasswordWithAnSmsCode() {
        main.findViewById(R.id.tv_userid).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.tv_find_pwd).performClick();
        FindPwdActivity find = next(login, FindPwdActivity.class);
        type(find, R.id.et_phone, "13800000005");
        find.findViewById(R.id.tv_get_code).performClick();
        await("the SMS code is sent", () -> server.lastSmsCode("13800000005") != null);
        type(find, R.id.et_code, server.lastSmsCode("13800000005"));
        type(find, R.id.et_password, "reset7");
        type(find, R.id.et_password_confirm, "reset7");
        find.findViewById(R.id.btn_reset).performClick();
        // A reset with a valid code logs the user in and finishes both the reset screen and the
        // login screen.
        await("the password is reset", () -> find.isFinishing() && login.isFinishing());
        assertEquals("像素猎人", text(main, R.id.tv_username));
        awaitDailyAward("330金币");

        // Logging out and in again with the new password shows the reset was stored.
        UserSession.logout();
        logInOnScreen("13800000005", "reset7");
    }

    @Test
    public void fieldChecksTakeTheCodesPath() {
        main.findViewById(R.id.tv_userid).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_username, "13800138000");
        login.findViewById(R.id.btn_login).performClick();
        // An empty password is caught on the screen, so the toast is read after toast()'s short
        // idle rather than awaited.
        assertEquals("请输入密码", toast());

        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        register.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入手机号", toast());
        type(register, R.id.et_phone, "1390000");
        register.findViewById(R.id.tv_get_code).performClick();
        // This check and the taken-number check are polled with await, unlike those read at once
        // with toast().
        await("a bad number is refused", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_phone, "13800138000");
        register.findViewById(R.id.tv_get_code).performClick();
        await("a taken number is refused", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.et_phone, "13900002222");
        type(register, R.id.et_code, "000000");
        type(register, R.id.et_password, "pass99");
        // The confirm field differs from the password, which the screen refuses before sending
        // anything.
        type(register, R.id.et_password_confirm, "pass98");
        register.findViewById(R.id.cb_agree).performClick();
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入密码不一致", toast());
        type(register, R.id.et_password_confirm, "pass99");
        register.findViewById(R.id.btn_register).performClick();
        // 000000 is not a code sent to this number, so registration is refused and the screen
        // stays open.
        await("a code the stand-in did not send is refused",
                () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        assertFalse(register.isFinishing());
    }

    @Test
    public void aFrozenAccountIsLoggedOutToTheLoginScreen() {
        LoginActivity login = typeLogin("13800000009", "abc123");
        await("the frozen account is refused", () -> "账号已被冻结".equals(ShadowToast.getTextOfLatestToast()));
        idle(Duration.ofMillis(10));
        assertFalse(UserSession.isLoggedIn());
        // After the refusal, the login screen starts LoginActivity again.
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in from the Mine tab by typing the phone and password. */
    private void logInOnScreen(String phone, String password) {
        LoginActivity login = typeLogin(phone, password);
        // The login screen finishing is taken as success, and the session is then checked.
        await("logged in as " + phone, () -> login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
    }

    /**
     * Waits until the Mine tab shows the coins of the daily login award that MainActivity asks
     * for after a login; its reply sets the session user again, so a logout has to come after it.
     */
    private void awaitDailyAward(String coins) {
        await("the daily login award shows " + coins, () -> coins.equals(text(main, R.id.tv_coin_num)));
    }

    private LoginActivity typeLogin(String phone, String password) {
        main.findViewById(R.id.tv_userid).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static String toast() {
        // The short idle runs what is posted on the main looper so the newest toast is shown
        // before it is read.
        idle(Duration.ofMillis(10));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits as AppTest.waitUntil does, then lets the system destroy the screens that finished. */
    private void await(String what, Callable<Boolean> condition) {
        // Settling after each wait keeps screens in step with what finished while waiting.
        waitUntil(what, condition);
        settle();
    }

    /** Destroys the screens that finished, as the system does after finish(). */
    private void settle() {
        // The explicit iterator lets finished screens be removed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<ActivityController<?>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<?> screen = it.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                it.remove();
            }
        }
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each start is matched once, and the new
        // screen is built from that intent with its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, and the controller is kept so
        // settle and closeScreens can destroy it later.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }
}

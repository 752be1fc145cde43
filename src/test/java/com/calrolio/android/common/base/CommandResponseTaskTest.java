/*
 * Checks how a response array of command results is read. A plain CommandResponseTask stops at the
 * first element whose code is not 1, while a PagedRequest skips errors of other commands and
 * judges only its own. A second case shows a token the server does not know ending the session.
 */
package com.calrolio.android.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrolio.android.AppTest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.request.PagedRequest;
import com.calrolio.android.request.UpdateUserRequest;
import com.calrolio.android.ui.activity.LoginActivity;
import com.calrolio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules by which the request classes read the stand-in's array of {cmd, code, msg, data}. */
public class CommandResponseTaskTest extends AppTest {

    @Test
    public void aFailingElementStopsTheRestExceptOtherCommandsOfAPagedRequest() {
        List<String> handled = new ArrayList<>();
        // Records each command with the raw text of its data and marks the task successful.
        CommandResponseTask task = new CommandResponseTask() {
            @Override
            protected boolean handleSuccess(int command, String data) {
                handled.add(command + ":" + data);
                setSuccess(true);
                return true;
            }
        };
        // Elements are read in order: 10011 succeeds, 10025 fails with code 13, and 10079 is never
        // handed over, so the success set by the first is undone and the failing element's msg
        // becomes the message.
        task.handleResponse("[{\"cmd\":10011,\"code\":1,\"data\":{\"id\":\"101\"}},{\"cmd\":10025,\"code\":13,\"msg\":\"不存在\"},"
                + "{\"cmd\":10079,\"code\":1,\"data\":\"x\"}]");
        assertEquals("[10011:{\"id\":\"101\"}]", handled.toString());
        assertFalse(task.isSuccess());
        assertEquals("不存在", task.getMessage());

        // A paged request reads its own command after another command's error.
        PagedRequest<AppInfo> page = new PagedRequest<>();
        page.requestPage(10039, 1, "0", 5, AppInfo.class);
        page.handleResponse("[{\"cmd\":10064,\"code\":14,\"msg\":\"无\"},"
                + "{\"cmd\":10039,\"code\":1,\"data\":{\"list\":[{\"id\":\"7\"}],\"hasNext\":0,\"lastId\":\"7\",\"ext\":\"\"}}]");
        assertTrue(page.isSuccess());
        assertEquals("7", page.getResult().getList().get(0).getId());
        // Here its own command fails first, so the later success for 10039 does not make the page
        // succeed.
        page.handleResponse("[{\"cmd\":10039,\"code\":14,\"msg\":\"无\"},{\"cmd\":10039,\"code\":1,\"data\":{\"list\":[]}}]");
        assertFalse(page.isSuccess());
    }

    @Test
    public void anUnknownTokenLogsOutAndOpensTheLogin() {
        logIn("13800000006", "abc123");
        UserInfo stale = UserSession.getCurrentUser();
        // The stored user keeps its data but carries a token the server never issued.
        stale.setToken("0123456789abcdef");
        UserSession.setCurrentUser(stale);
        // An open activity gives the login intent somewhere to be recorded; 300 ms lets its
        // start-up run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle(Duration.ofMillis(300));

        UserInfo change = new UserInfo();
        change.setNickname("无名");
        assertFalse(new UpdateUserRequest().updateUserInfo(change).isSuccess());
        idle(Duration.ofMillis(10));
        assertFalse(UserSession.isLoggedIn());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

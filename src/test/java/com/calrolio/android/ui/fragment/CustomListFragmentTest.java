/*
 * Covers game requests on the community tab. openCommunityTab launches MainActivity on tab 3 and
 * waits for the list's first item. One test posts a request through WriteCustomDialog and expects
 * it at the top of the list, then searches "赛车" and expects only the matching request to be
 * listed. The other taps submit with missing input and checks that the refusals come in order:
 * title, content, agreement.
 */
package com.calrolio.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.ui.activity.MainActivity;
import com.calrolio.android.ui.dialog.WriteCustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Game requests (游戏点播) on the community tab: the list of 10018, its search, and posting with 10019. */
public class CustomListFragmentTest extends AppTest {

    private Activity openCommunityTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("KEY_TAB_INDEX", 3);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // List items carry a "1、" style position prefix, so this text is the first item of the
        // loaded list.
        waitUntil("the requests are listed", () -> findText(main.getWindow().getDecorView(),
                "1、求消除类小游戏") != null);
        return main;
    }

    @Test
    public void postedRequestShowsInTheListAndIsFoundBySearch() {
        logIn("13800138000", "123456");
        Activity main = openCommunityTab();
        View root = main.getWindow().getDecorView();
        // btn_custom opens WriteCustomDialog, read back as the latest dialog shown.
        root.findViewById(R.id.btn_custom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WriteCustomDialog);
        ((EditText) dialog.findViewById(R.id.et_title)).setText("求《星际远航》中文版");
        ((EditText) dialog.findViewById(R.id.et_content)).setText("太空题材的单机游戏");
        // The agreement box must be ticked or submit is refused, as the other test shows.
        dialog.findViewById(R.id.cb_agree).performClick();
        dialog.findViewById(R.id.btn_submit).performClick();
        // Once posted, the new request is listed at position 1.
        waitUntil("the new request heads the list", () -> findText(root, "1、求《星际远航》中文版") != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());

        ((EditText) root.findViewById(R.id.et_keyword)).setText("赛车");
        root.findViewById(R.id.btn_search).performClick();
        waitUntil("only the matching request is listed", () -> findText(root, "1、求一款赛车单机") != null);
        // The posted request does not match "赛车" and is left out of the results.
        assertNull(findText(root, "1、求《星际远航》中文版"));
    }

    @Test
    public void emptyFieldsAndUntickedAgreementAreRefused() {
        logIn("13800138000", "123456");
        Activity main = openCommunityTab();
        main.getWindow().getDecorView().findViewById(R.id.btn_custom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View submit = dialog.findViewById(R.id.btn_submit);
        submit.performClick();
        // 100 ms of main-thread time so the refusal toast is shown before it is read.
        idle(java.time.Duration.ofMillis(100));
        assertEquals("请输入游戏名", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_title)).setText("求塔防游戏");
        submit.performClick();
        idle(java.time.Duration.ofMillis(100));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("越难越好");
        submit.performClick();
        idle(java.time.Duration.ofMillis(100));
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        // After three refusals the dialog stays open and the list is unchanged.
        assertTrue(dialog.isShowing());
        assertNotNull(findText(main.getWindow().getDecorView(), "1、求消除类小游戏"));
    }
}

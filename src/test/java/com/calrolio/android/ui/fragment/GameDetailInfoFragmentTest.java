/*
 * Checks the gift list of a game's detail screen for a logged-in user. A claimable gift shows 领取,
 * and claiming it turns its row into the gift code with a 复制 button that puts the code on the
 * clipboard. A second detail screen of the same game shows the claim as already made. giftRow
 * finds a gift's row by name, and the test looks the row up again after each change instead of
 * keeping an old view.
 */
package com.calrolio.android.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.ui.activity.GameDetailActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameDetailInfoFragmentTest extends AppTest {

    /** The row of the gift list that holds the given gift name. */
    private static View giftRow(Activity detail, String name) {
        // Starts at the view that holds the gift name and climbs parent by parent until a view
        // contains a btn_get. The row is therefore the nearest ancestor that holds both the name
        // and its button.
        View row = findText(detail.findViewById(R.id.collect_gift), name);
        while (row.findViewById(R.id.btn_get) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void claimedGiftShowsItsCodeWhichCopiesAndStaysClaimed() {
        logIn("13800138000", "123456");
        Activity detail = GameDetailActivityTest.openDetail("101", "剑影江湖");
        TextView get = giftRow(detail, "新手礼包").findViewById(R.id.btn_get);
        assertEquals("领取", get.getText().toString());
        // 4 of 500 left is under one percent: 剩余：0%, and it can still be claimed.
        View scarce = giftRow(detail, "VIP专属礼包");
        assertEquals("剩余：0%", ((TextView) scarce.findViewById(R.id.tv_gift_code)).getText().toString());
        assertEquals("领取", ((TextView) scarce.findViewById(R.id.btn_get)).getText().toString());

        get.performClick();
        // The claim completes later than the click, so the test waits for the 礼包码： prefix before
        // it reads the code.
        waitUntil("the code is shown", () -> ((TextView) giftRow(detail, "新手礼包")
                .findViewById(R.id.tv_gift_code)).getText().toString().startsWith("礼包码："));
        View row = giftRow(detail, "新手礼包");
        // substring(4) strips the four-character prefix 礼包码：, so 礼包码：ABC gives ABC, the bare code
        // to compare with the clipboard.
        String code = ((TextView) row.findViewById(R.id.tv_gift_code)).getText().toString().substring(4);
        TextView copy = row.findViewById(R.id.btn_get);
        assertEquals("复制", copy.getText().toString());
        copy.performClick();
        // The first item of the application clipboard's primary clip must be exactly the code the
        // row showed.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Opened again, the gift is already claimed: the same code and no second claim.
        Activity again = GameDetailActivityTest.openDetail("101", "剑影江湖");
        // A fresh detail screen for game 101 must show the claimed state at once, with the same
        // code and 复制 in place of 领取.
        View claimed = giftRow(again, "新手礼包");
        assertEquals("礼包码：" + code, ((TextView) claimed.findViewById(R.id.tv_gift_code)).getText().toString());
        assertEquals("复制", ((TextView) claimed.findViewById(R.id.btn_get)).getText().toString());
    }
}

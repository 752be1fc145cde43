package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.calrolio.android.AppTest;

import org.junit.Test;

import java.net.URLEncoder;
import java.time.Duration;

public class DeepLinkTest extends AppTest {

    @Test
    public void jumpDataLinkLandsOnItsTarget() throws Exception {
        // Type 2 with id "119" is expected to open GameDetailActivity with "119" as KEY_ID.
        String jump = "{\"type\":2,\"id\":\"119\",\"title\":\"方块世界\"}";
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("calrolio://jump?jumpdata=" + URLEncoder.encode(jump, "UTF-8")));
        MainActivity main = StartTest.startFrom(link);
        // Gives MainActivity time to act on the link it received from the splash before the
        // started intent is read.
        idle(Duration.ofSeconds(2));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("119", detail.getStringExtra("KEY_ID"));
    }
}

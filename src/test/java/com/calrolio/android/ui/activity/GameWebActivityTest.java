/*
 * Follows a type 3 jump from JumpNavigator into GameWebActivity, then tests the page's JavaScript
 * bridge and URL handling. The bridge registered as "KuYu" is taken from the shadow WebView and
 * called directly. Its getUserInfo JSON is checked against the logged-in user, and
 * jumpToNativePage must open the game detail. The WebViewClient keeps links to the page's own site
 * in the view and hands other sites to an ACTION_VIEW intent.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.JumpInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class GameWebActivityTest extends AppTest {

    @Test
    public void pageOfJumpType3ReachesTheAppThroughTheBridge() {
        logIn("13800138000", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String url = server.getBaseUrl() + "/page/service.html";
        JumpNavigator.handleJump(JumpInfo.fromJson("{\"type\":3,\"url\":\"" + url + "\"}"));
        // The jump's intent is queued on the MainActivity built above.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(GameWebActivity.class.getName(), page.getComponent().getClassName());
        GameWebActivity web = Robolectric.buildActivity(GameWebActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.view_webview);
        // The URL from the jump must be the one the view loaded.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        GameWebActivity.JavaWebExternal bridge = (GameWebActivity.JavaWebExternal) shadowOf(view).getJavascriptInterface("KuYu");
        JsonObject user = JsonParser.parseString(bridge.getUserInfo()).getAsJsonObject();
        assertEquals("10001", user.get("userId").getAsString());
        assertEquals("测试玩家", user.get("nickName").getAsString());

        bridge.jumpToNativePage("{\"type\":2,\"id\":\"101\",\"title\":\"剑影江湖\"}");
        // Lets the jump run before the started intent is read.
        idle(Duration.ofMillis(100));
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("KEY_ID"));

        // A link on the page's own site loads here, and naming the API host in its query adds no
        // signed parameters; a link to another site opens in the browser, away from the bridge.
        WebViewClient client = shadowOf(view).getWebViewClient();
        String own = server.getBaseUrl() + "/page/service.html?from=api.gamecenter.example";
        // true with the link as the last loaded URL means the client loaded the link in the view
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(view, own));
        assertEquals(own, shadowOf(view).getLastLoadedUrl());
        // Also true, but the last loaded URL stays the same, so the view did not load this link
        // and an intent is queued instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://other.example/page.html"));
        assertEquals(own, shadowOf(view).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/page.html", browser.getDataString());
    }
}

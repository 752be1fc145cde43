/*
 * Clears IdentifierHelper's static instance so a settings request has no ids to send, runs the
 * request on its own thread and shows it stays blocked, then inits the helper and checks that the
 * request finishes and the server's last command 10002 carried the oaid, vaid and aaid.
 */
package com.calrolio.android.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calrolio.android.AppTest;
import com.calrolio.android.ThisApplication;
import com.calrolio.android.request.SettingsRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** Requests wait for the device ids of the OAID SDK, then carry them. */
public class IdentifierHelperTest extends AppTest {

    @Test
    public void requestWaitsForTheIdsAndThenCarriesThem() throws Exception {
        // A non-null data store shows the app's setup has run.
        assertNotNull(ThisApplication.getDataStore());
        // A process whose id helper has not heard from the SDK yet.
        Field instance = IdentifierHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SettingsRequest request = new SettingsRequest();
        Thread worker = new Thread(request::fetchSettings);
        worker.start();
        // Half a second is taken as long enough: a thread still alive then is waiting.
        worker.join(500);
        assertTrue("the request waits", worker.isAlive());
        assertFalse(request.isSuccess());

        IdentifierHelper.getInstance().init(RuntimeEnvironment.getApplication(), null);
        worker.join(10000);
        assertFalse(worker.isAlive());
        assertTrue(request.isSuccess());
        String oaid = IdentifierHelper.getInstance().getOaid();
        assertFalse(oaid.isEmpty());
        Map<String, String> sent = server.lastQuery(10002);
        // lastQuery gives the parameters the server received with its latest command 10002.
        assertEquals(oaid, sent.get("oaid"));
        assertEquals(IdentifierHelper.getInstance().getVaid(), sent.get("vaid"));
        assertEquals(IdentifierHelper.getInstance().getAaid(), sent.get("aaid"));
    }
}

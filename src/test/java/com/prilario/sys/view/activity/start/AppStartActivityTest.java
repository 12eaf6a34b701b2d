package com.prilario.sys.view.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The splash with a saved account: it opens the main screen; a password kept by an earlier version
 * logs in again in the background once and is then dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void aSavedAccountLogsInAgainInTheBackground() throws Exception {
        StubServer server = StartSteps.server();
        for (String phone : new String[]{"15808080501", "15808080502"}) {
            JSONObject user = StartSteps.loggedIn(phone, "pw" + phone.substring(7));
            String saved = user.getString("token");
            assertTrue(Ui.next(StartSteps.launch()) instanceof SysMainActivity);
            Ui.waitFor(() -> !saved.equals(StartSteps.prefs().getString("token", "")));
            assertEquals(user.getString("token"), StartSteps.prefs().getString("token", ""));
            assertEquals(user.getString("u_id"), StartSteps.prefs().getString("uid", ""));
            assertFalse(StartSteps.prefs().contains("password"));
        }

        // an account saved without its password (any login now) is not logged in again
        JSONObject wx = StartSteps.loggedIn("15808080503", "pw0503");
        StartSteps.prefs().edit().remove("password").apply();
        String token = wx.getString("token");
        assertTrue(Ui.next(StartSteps.launch()) instanceof SysMainActivity);
        long until = System.currentTimeMillis() + 1500;
        Ui.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(token, wx.getString("token"));
        assertNotEquals("", StartSteps.prefs().getString("token", ""));
    }
}

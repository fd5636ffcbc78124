/*
 * Drives login through the Shop helpers. A seeded account logs in, gets an intent for MainActivity
 * and leaves the session values in SPHelper preferences. A wrong password keeps the user on the
 * login screen and shows the server's message. An empty second field is refused with a local
 * toast.
 */
package com.solvavex.yyzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.ui.login.UserLoginActivity;
import com.solvavex.yyzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void seededUserLogsInAndOpensMain() {
        Intent next = Shop.login();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SPHelper sp = SPHelper.getInstance();
        // logid and sysid are only required to be non-empty, because their values differ between
        // runs.
        assertFalse(sp.getString("logid").isEmpty());
        assertEquals("101", sp.getString("STORE_ID"));
        assertFalse(sp.getString("sysid").isEmpty());
        assertEquals("001", sp.getString("syjh"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldIsRefused() {
        UserLoginActivity login = Shop.typeLogin("1000", "001", "bad");
        // The reply to the login request arrives asynchronously, so the test polls for the toast
        // instead of asserting at once.
        Shop.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was queued, so a failed login never leaves the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        Shop.typeLogin("1000", "", "123456");
        // This toast is asserted without waiting, so the empty-field check must run before any
        // request is sent.
        assertEquals("请补全用户信息！", ShadowToast.getTextOfLatestToast());
    }
}

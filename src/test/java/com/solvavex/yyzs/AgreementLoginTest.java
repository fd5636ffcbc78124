/*
 * Robolectric tests of the login screen. They cover the agreement dialog it shows, the pages that
 * dialog links to, how acceptance is remembered, and logging in while the back end is down. Shop
 * and ShopBackend supply the setup, clicks and waits. The asset helper reads the bundled HTML
 * files so the tests can check that the links and pages exist.
 */
package com.solvavex.yyzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.ui.login.UserLoginActivity;
import com.solvavex.yyzs.ui.login.YSZCActivity;
import com.solvavex.yyzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubs.backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class AgreementLoginTest {
    @Test
    public void agreementDialogOpensItsPagesAndMustBeAccepted() throws IOException {
        Shop.start();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.webView);
        // The dialog's WebView loads the bundled agreement page. Its links to 111 and 222 are the
        // targets the overrides below stand in for.
        assertEquals("file:android_asset/web/xyys.html", shadowOf(web).getLastLoadedUrl());
        String page = asset(login, "web/xyys.html");
        assertTrue(page.contains("href=\"111\"") && page.contains("href=\"222\""));

        // Calling the client's override directly acts as tapping a link. The login activity then
        // starts YSZCActivity, and the intent it started is used to build that screen.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/web/111");
        YSZCActivity terms = Robolectric.buildActivity(YSZCActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", terms.getTitleText());
        assertEquals("file:android_asset/web/yhxy.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/web/222");
        YSZCActivity privacy = Robolectric.buildActivity(YSZCActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", privacy.getTitleText());
        assertEquals("file:android_asset/web/yszc.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(asset(login, "web/yhxy.html").isEmpty());
        assertFalse(asset(login, "web/yszc.html").isEmpty());

        // Declining asks again; accepting is kept, so the next login screen does not ask.
        Shop.click(dialog.findViewById(R.id.tv_cancel));
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertFalse(SPHelper.getInstance().getBoolean("TYMZXY", false));
        Shop.click(again.findViewById(R.id.tv_query));
        assertFalse(again.isShowing());
        assertTrue(SPHelper.getInstance().getBoolean("TYMZXY", false));
        // A fresh login screen after accepting shows no new dialog, so the latest dialog is still
        // the accepted one.
        Robolectric.buildActivity(UserLoginActivity.class).setup();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backEndDownLogsInOfflineOnlyWithTheSavedCredentials() {
        // Logs in once while the back end is up so the account fields are filled from saved
        // values, then stops the back end.
        Shop.login();
        ShopBackend.stop();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        assertEquals("1000", ((EditText) login.findViewById(R.id.user_count)).getText().toString());
        assertEquals("001", ((EditText) login.findViewById(R.id.user_name)).getText().toString());

        ((EditText) login.findViewById(R.id.et_pwd)).setText("654321");
        // With the back end down, a wrong password gets the network failure toast and opens
        // nothing. The password below opens MainActivity and finishes the login screen.
        Shop.click(login.findViewById(R.id.btn_login));
        Shop.waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        Shop.click(login.findViewById(R.id.btn_login));
        Shop.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("示例便利店", ((TextView) main.findViewById(R.id.title_name)).getText().toString());
    }

    private static String asset(UserLoginActivity activity, String name) throws IOException {
        try (InputStream in = activity.getAssets().open(name)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}

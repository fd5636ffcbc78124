package com.solvavex.yyzs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.ui.login.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.ShopBackend;

/** Test helpers: the back-end replacement, waiting on the app's network callbacks, and the log-in a user makes. */
public final class Shop {
    private Shop() {
    }

    /** Starts the back-end replacement and lets Fresco's SoLoader find a library folder under Robolectric. */
    public static void start() {
        ShopBackend.ensureStarted();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does: ButterKnife's click debounce is re-armed by a message on the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the credentials into the login form, as the user has accepted the agreement, and presses log in. */
    public static UserLoginActivity typeLogin(String code, String user, String pwd) {
        start();
        SPHelper.getInstance().putBoolean("TYMZXY", true);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_count)).setText(code);
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Logs in with the seeded manager and returns the activity the app opened next. */
    public static Intent login() {
        Activity login = typeLogin("1000", "001", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}

package com.solvavex.yyzs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.dialog.DownloadDialog;
import com.solvavex.yyzs.ui.login.UserLoginActivity;
import com.solvavex.yyzs.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** Logs in as the given user, opens the main screen and waits until its data download has closed its dialog. */
    public static MainActivity home(String user, String pwd) {
        Activity login = typeLogin("1000", user, pwd);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        long before = downloads();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> downloads() > before
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DownloadDialog && d.isShowing()));
        return main;
    }

    public static MainActivity home() {
        return home("001", "123456");
    }

    /** How many data downloads the main screen has shown so far (each in its dialog, closed when done). */
    private static long downloads() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DownloadDialog).count();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The back-end's stored record of the table whose key holds the value, or null. */
    public static JsonObject stored(String table, String key, String value) {
        for (JsonElement e : ShopBackend.stored(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}

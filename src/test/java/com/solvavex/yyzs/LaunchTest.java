/*
 * Checks that the package's launch intent resolves to UserLoginActivity. It then starts that
 * activity with the same intent and checks that it inflates three EditText fields and a visible
 * login button.
 */
package com.solvavex.yyzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.EditText;

import com.solvavex.yyzs.ui.login.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's launcher activity comes up with its login form. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsLoginForm() {
        // Shop.start() is called before the package manager is queried or any activity is built.
        Shop.start();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.solvavex.yyzs");
        assertEquals(UserLoginActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives create, start, resume and makes the activity visible, so the views exist
        // and are attached when they are looked up.
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.user_count) instanceof EditText);
        assertTrue(activity.findViewById(R.id.user_name) instanceof EditText);
        assertTrue(activity.findViewById(R.id.et_pwd) instanceof EditText);
        assertTrue(activity.findViewById(R.id.btn_login) instanceof Button);
        // isShown() is true only if the button and all its ancestors are visible and attached to a
        // window.
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }
}

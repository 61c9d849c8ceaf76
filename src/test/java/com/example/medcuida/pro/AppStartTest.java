/*
 * Checks the app's entry path under Robolectric. It resolves the launcher activity from the
 * manifest through the package manager and builds it while signed out. It expects that activity to
 * finish and start another one, then builds that one. It prints every visible text in the second
 * screen's view tree and asserts that screen is LoginActivity, with no toast shown.
 */
package com.example.medcuida.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the launcher activity that the manifest names, signed out, leads to the login screen.
 * README's start command runs this class and it prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSignedOutShowsLogin() throws Exception {
        // Signing out first keeps the start path independent of any user an earlier test left
        // signed in.
        FirebaseAuth.getInstance().signOut();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", launch);

        // The class is loaded from the launch intent's component name, so the test follows
        // whatever launcher the manifest declares.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        StringBuilder shown = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), shown);
        System.out.println("== " + screen.getClass().getSimpleName() + " (from " + launcher.getClass().getSimpleName() + ") ==\n" + shown);
        assertEquals("LoginActivity", screen.getClass().getSimpleName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // INVISIBLE and GONE views are both skipped, along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText and Button extend TextView, so an empty input prints its hint in brackets;
            // with no hint set, string concatenation prints "[null]".
            out.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, so the printout follows the view tree from top
            // to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

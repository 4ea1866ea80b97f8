/*
 * Resolves the package's launch intent, checks that it names LoginActivity, and starts that
 * activity with no stored user, so it stays open. The screen is then printed to standard output by
 * walking the view tree depth-first, one line for each visible TextView.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher intent opens LoginActivity against the stand-in server.
 * The README's start command runs this test, which prints what the launcher shows.
 */
public class LauncherTest extends ServerTestBase {

    @Test
    public void launcherIntentStartsLoginActivity() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // No user is stored here, so the login screen stays open; with a stored user it finishes
        // at once, as LoginActivityTest shows.
        assertFalse(login.isFinishing());
        System.out.println("App started against " + server.baseUrl() + ", the launcher shows:");
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, for example "[Username]"; if there is no
            // hint either, it prints "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        // EditText and Button extend TextView, so they print above; only ViewGroups are walked
        // further.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Drives ResetPasswordActivity: fills the old and new password fields, clicks update and returns
 * the toast the screen shows, while loginCode asks the server which password it now accepts. JUnit
 * runs ServerTestBase's @Before first, so the server is up before signInBudi signs in.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Change password: the form sends the old and new password; the server keeps the new one.
 */
public class ResetPasswordActivityTest extends ServerTestBase {

    @Before
    public void signInBudi() throws Exception {
        signIn("budi", "rahasia");
    }

    private String change(String oldPassword, String newPassword) throws Exception {
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_old_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.edt_new_password)).setText(newPassword);
        screen.findViewById(R.id.btn_update_password).performClick();
        // The change is asynchronous; the loop idles the main looper until a toast exists, then
        // the text of the latest one is returned.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static int loginCode(String password) throws Exception {
        // Logs in directly through ApiClient and returns the code from the response body.
        return ApiService.createService(ApiClient.class).postLogin("budi", password, "").execute().body().code;
    }

    @Test
    public void rightOldPasswordChangesIt() throws Exception {
        assertEquals("Rubah password berhasil", change("rahasia", "baru123"));
        // After a successful change the new password logs in with 200 and the old one is refused
        // with 401.
        assertEquals(200, loginCode("baru123"));
        assertEquals(401, loginCode("rahasia"));
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        assertEquals("Password lama salah", change("keliru", "baru123"));
        // A refused change leaves the old password working.
        assertEquals(200, loginCode("rahasia"));
    }

    @Test
    public void aFailureWithoutMessageShowsTheConnectionError() throws Exception {
        dropAnswers();
        // The expected text comes from the app's own string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_unable_to_connect_to_server),
                change("rahasia", "baru123"));
    }
}

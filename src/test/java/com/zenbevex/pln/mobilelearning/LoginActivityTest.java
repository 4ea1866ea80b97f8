/*
 * Checks the login form against the test server. Each test starts a new LoginActivity through
 * type, which fills both fields and taps login. Then it waits for the finish, toast or error that
 * should follow. A stored user id of "" means nobody is signed in. The last test shows that a user
 * already signed in skips the form.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zenbevex.pln.mobilelearning.preference.UserPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in: the launcher's form against the stand-in server, and a stored user skipping it.
 */
public class LoginActivityTest extends ServerTestBase {

    /**
     * Holds the activity from the latest type call (or the last test's build), which storedUserId
     * and the assertions read.
     */
    private LoginActivity login;

    private void type(String username, String password) {
        // A new activity each time, so a test never sees field text or errors left by another.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(username);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private String storedUserId() {
        // Reads the stored user through the activity's context; "" means no user was saved.
        return new UserPreference(login).getUserId();
    }

    @Test
    public void rightPasswordSavesUserAndOpensMain() throws Exception {
        type("budi", "rahasia");
        // The activity finishing is the sign that the server accepted the login.
        waitFor(() -> login.isFinishing());

        UserPreference user = new UserPreference(login);
        assertEquals("1", user.getUserId());
        assertEquals("Budi Santoso", user.getName());
        assertEquals("8506123Z", user.getNip());
        next(login, MainActivity.class);
    }

    @Test
    public void emptyFieldShowsErrorAndSendsNothing() {
        // A password of spaces only counts as empty; the username stays valid.
        type("budi", "  ");

        EditText password = (EditText) login.findViewById(R.id.edt_password);
        assertEquals(login.getString(R.string.error_field_required), password.getError().toString());
        assertNull(((EditText) login.findViewById(R.id.edt_username)).getError());
        // No dialog and no started activity show that the form stopped before any request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void refusedLoginShowsServerMessage() throws Exception {
        type("budi", "salah");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
        // A refused login stores no user id.
        assertEquals("", storedUserId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsError() throws Exception {
        // The server is stopped before typing, so the login request cannot connect.
        server.stop();
        type("budi", "rahasia");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // Only a non-empty text is checked, because the wording here comes from the connection
        // failure.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals("", storedUserId());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aFailureWithoutMessageShowsTheFixedError() throws Exception {
        // dropAnswers makes the request fail without a server message, and the screen falls back
        // to its fixed text.
        dropAnswers();
        type("budi", "rahasia");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Tidak terhubung ke server", ShadowToast.getTextOfLatestToast());
        assertEquals("", storedUserId());
    }

    @Test
    public void signedInUserGoesStraightToMain() throws Exception {
        signIn("budi", "rahasia");
        // A new login screen after signIn finishes at once and starts MainActivity.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(login.isFinishing());
        next(login, MainActivity.class);
    }
}

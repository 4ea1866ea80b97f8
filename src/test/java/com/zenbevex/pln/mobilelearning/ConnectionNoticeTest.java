/*
 * Checks two connection notices against the shadowed ConnectivityManager. A connectivity broadcast
 * with no active network makes the login screen toast the not-connected error. A class list built
 * while offline shows the no-internet text and a Retry view, and sends no request for the classes
 * until Retry is tapped with the network back. The network saved before each test is what the
 * second test puts back.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Connection notice: a toast on disconnect, and the "no internet" snackbar with Retry on a
 * screen opened offline.
 */
public class ConnectionNoticeTest extends ServerTestBase {

    private ConnectivityManager connectivity;
    private NetworkInfo online;

    /**
     * Runs before each test while the starting network is still active, so online holds a
     * NetworkInfo that can be set back later.
     */
    @Before
    public void keepOnlineNetwork() {
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        online = connectivity.getActiveNetworkInfo();
    }

    /**
     * Searches depth first, children in index order, and returns the first TextView whose whole
     * text equals text, or null; a longer text that only contains it does not match.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void disconnectShowsToast() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no active network the broadcast reports a disconnect; idle then runs the receiver
        // and its toast on the paused main looper.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(login.getString(R.string.error_not_connect_to_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineListShowsNoInternetWithRetry() throws Exception {
        signIn("budi", "rahasia");
        // The network goes before the activity is built, so its very first load meets no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ClassActivity classes = Robolectric.buildActivity(ClassActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = classes.getWindow().getDecorView();
        assertNotNull(findText(screen, classes.getString(R.string.error_no_internet)));
        TextView retry = findText(screen, "Retry");
        assertNotNull(retry);
        // The path the class list is fetched from for user 1; while offline it must not appear
        // among the sent requests.
        String kelas = "/mobilelearning/api/users/1/kelas";
        assertFalse(sent.contains(kelas));

        // The saved network is restored before the tap, so Retry finds a connection this time.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        final ListView list = (ListView) classes.findViewById(R.id.rv_class);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Exactly one request for the list, the one from Retry, so the offline start sent none.
        assertEquals(1, Collections.frequency(sent, kelas));
    }
}

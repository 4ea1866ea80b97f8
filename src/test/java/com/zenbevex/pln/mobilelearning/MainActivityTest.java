package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.preference.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import me.relex.circleindicator.CircleIndicator;

/**
 * Jobs 2, 3 and 4: the home screen's header and banners, its tiles and drawer, and logging out.
 */
public class MainActivityTest extends ServerTestBase {

    private MainActivity main;

    @Before
    public void signInBudi() throws Exception {
        signIn("budi", "rahasia");
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private NavigationView drawer() {
        return (NavigationView) main.findViewById(R.id.nav_view);
    }

    private void assertOpens(Class<? extends Activity> screen) {
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsUserAndServerBanners() throws Exception {
        open();
        View header = drawer().getHeaderView(0);
        assertEquals("Budi Santoso", ((TextView) header.findViewById(R.id.txt_username)).getText().toString());
        assertEquals("8506123Z", ((TextView) header.findViewById(R.id.txt_user_email)).getText().toString());
        assertEquals("Supervisor Distribusi", ((TextView) header.findViewById(R.id.txt_user_jabatan)).getText().toString());
        assertNotNull(((ImageView) header.findViewById(R.id.profile_image)).getDrawable());

        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((CircleIndicator) main.findViewById(R.id.circle_indicator)).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_slide).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.pb_indicator).getVisibility());
    }

    @Test
    public void bannerServerErrorShowsMessageAndHidesSlider() throws Exception {
        server.stop();
        open();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(View.GONE, main.findViewById(R.id.frame_slide).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.pb_indicator).getVisibility());
    }

    @Test
    public void tilesDrawerAndAvatarOpenTheirScreens() {
        open();
        main.findViewById(R.id.ln_hasil_ujian).performClick();
        assertOpens(HasilNilaiUjianActivity.class);
        main.findViewById(R.id.ln_profile).performClick();
        assertOpens(ProfileActivity.class);
        main.findViewById(R.id.ln_materi).performClick();
        assertOpens(MateriActivity.class);
        main.findViewById(R.id.ln_kelas).performClick();
        assertOpens(ClassActivity.class);

        drawer().getMenu().performIdentifierAction(R.id.action_download, 0);
        assertOpens(HistoryDownloadActivity.class);
        drawer().getMenu().performIdentifierAction(R.id.action_change_password, 0);
        assertOpens(ResetPasswordActivity.class);
        drawer().getHeaderView(0).findViewById(R.id.profile_image).performClick();
        assertOpens(ProfileActivity.class);
    }

    private AlertDialog logoutDialog() {
        open();
        drawer().getMenu().performIdentifierAction(R.id.action_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void logoutYesTellsServerAndShowsLogin() throws Exception {
        logoutDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.isFinishing());

        assertTrue(sent.contains("/mobilelearning/api/auth/logout"));
        assertEquals("", new UserPreference(main).getUserId());
        next(main, LoginActivity.class);
    }

    @Test
    public void logoutNoChangesNothing() {
        AlertDialog dialog = logoutDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(sent.contains("/mobilelearning/api/auth/logout"));
        assertEquals("1", new UserPreference(main).getUserId());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

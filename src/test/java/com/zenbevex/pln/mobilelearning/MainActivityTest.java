/*
 * Checks the home screen for a signed-in budi. It covers the drawer header's user fields and
 * photo, the server's banners in the pager, each tile and drawer item opening its screen, and both
 * answers to the logout dialog. The photo check draws the avatar and compares its centre pixel
 * with the served file's centre pixel, with a small tolerance. sent is checked for the logout
 * path, so the server must have received that request.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

import me.relex.circleindicator.CircleIndicator;

/**
 * The home screen's header and banners, its tiles and drawer, and logging out.
 */
public class MainActivityTest extends ServerTestBase {

    /**
     * Set by open; every helper and assertion reads this instance.
     */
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
        // getNextStartedActivity takes the oldest started intent off the queue, so calling this
        // after each click checks that click's intent; with none queued it throws a
        // NullPointerException.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The colour the view draws at its centre. */
    private static int centre(ImageView view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Samples the middle pixel, for example (50, 50) in a 100 by 100 view.
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    /** Glide decodes the photo as RGB 565, so each channel may be a few steps off the file's. */
    private static boolean near(int drawn, int photo) {
        // Shifts 0, 8 and 16 compare blue, green and red; alpha (shift 24) is not compared.
        for (int shift = 0; shift < 24; shift += 8) {
            // The shift is applied before the mask. A channel of 0x10 against 0x17 (difference 7)
            // passes, while 0x10 against 0x19 (difference 9) fails.
            if (Math.abs((drawn >> shift & 0xff) - (photo >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsUserAndServerBanners() throws Exception {
        // The path is relative to the working directory the tests run in, and points at the photo
        // the server serves for budi.
        Bitmap served = BitmapFactory.decodeStream(new FileInputStream("stubs/server/files/budi.png"));
        final int photo = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        open();
        View header = drawer().getHeaderView(0);
        assertEquals("Budi Santoso", ((TextView) header.findViewById(R.id.txt_username)).getText().toString());
        assertEquals("8506123Z", ((TextView) header.findViewById(R.id.txt_user_email)).getText().toString());
        assertEquals("Supervisor Distribusi", ((TextView) header.findViewById(R.id.txt_user_jabatan)).getText().toString());
        final ImageView avatar = (ImageView) header.findViewById(R.id.profile_image);
        // The photo loads asynchronously, so the test waits until the drawn centre matches instead
        // of checking once.
        waitFor(() -> near(centre(avatar), photo));

        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages in the pager and three indicator children, one for each banner.
        assertEquals(3, ((CircleIndicator) main.findViewById(R.id.circle_indicator)).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_slide).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.pb_indicator).getVisibility());
    }

    @Test
    public void bannerServerErrorShowsMessageAndHidesSlider() throws Exception {
        // With the server stopped, the banner request fails, which shows the toast waited for
        // below.
        server.stop();
        open();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(View.GONE, main.findViewById(R.id.frame_slide).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.pb_indicator).getVisibility());
    }

    @Test
    public void tilesDrawerAndAvatarOpenTheirScreens() {
        open();
        // The tiles are clicked one after another; each assertOpens takes that click's intent off
        // the queue before the next click.
        main.findViewById(R.id.ln_hasil_ujian).performClick();
        assertOpens(HasilNilaiUjianActivity.class);
        main.findViewById(R.id.ln_profile).performClick();
        assertOpens(ProfileActivity.class);
        main.findViewById(R.id.ln_materi).performClick();
        assertOpens(MateriActivity.class);
        main.findViewById(R.id.ln_kelas).performClick();
        assertOpens(ClassActivity.class);

        // performIdentifierAction runs the drawer's item handler as if the item were tapped.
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
        // The latest dialog is the one the logout item opened; it is cast to the support
        // AlertDialog so its buttons can be read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void logoutYesTellsServerAndShowsLogin() throws Exception {
        logoutDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.isFinishing());

        // sent holds the request paths the server received.
        assertTrue(sent.contains("/mobilelearning/api/auth/logout"));
        assertEquals("", new UserPreference(main).getUserId());
        next(main, LoginActivity.class);
    }

    @Test
    public void logoutNoChangesNothing() {
        AlertDialog dialog = logoutDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dialog's dismissal run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(sent.contains("/mobilelearning/api/auth/logout"));
        // Answering no leaves budi's id stored and no request to the logout path.
        assertEquals("1", new UserPreference(main).getUserId());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

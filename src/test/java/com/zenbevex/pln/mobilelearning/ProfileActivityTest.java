/*
 * Checks ProfileActivity against the local server: the labels it fills for the signed-in user, the
 * connection error it shows when the answer is cut off, and the screens its rows start. open signs
 * in, builds the activity and waits until the name label is non-empty, which serves as the sign
 * that the profile answer has been applied. text and tap both read the activity held in profile.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.HasilNilaiUjianActivity.FilterNilai;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Profile: the server's figures, and the rows that open the class, period and result lists.
 */
public class ProfileActivityTest extends ServerTestBase {

    /**
     * Set by open, or directly by the failure test; text and tap read it.
     */
    private ProfileActivity profile;

    private void open() throws Exception {
        signIn("budi", "rahasia");
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Only the name label is waited on; the assertions that follow read the other labels once
        // it is filled.
        waitFor(() -> text(R.id.txt_name).length() > 0);
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersFigures() throws Exception {
        // Three of four right answers: 75.
        takeExam("b", "c", "a", "a");
        // The exam is taken before the profile opens, so the figures the screen fetches already
        // include this attempt.
        open();

        assertEquals("Budi Santoso", text(R.id.txt_name));
        assertEquals("Supervisor Distribusi", text(R.id.txt_jabatan));
        assertEquals("NIP : 8506123Z", text(R.id.txt_nip));
        // With a single attempt, the highest and lowest scores are both its 75.
        assertEquals("Nilai tertinggi : 75", text(R.id.txt_nilai_tertinggi));
        assertEquals("Nilai terendah : 75", text(R.id.txt_nilai_terendah));
        assertEquals("3 Kelas", text(R.id.txt_total_kelas));
        assertEquals("6 Sesi", text(R.id.txt_total_periode));
        // Only the number before the first space is compared, so the word after it is not checked.
        assertEquals("1", text(R.id.txt_total_ujian).split(" ")[0]);
        assertEquals("1", text(R.id.txt_ujian_lulus).split(" ")[0]);
        assertEquals("0", text(R.id.txt_ujian_gagal).split(" ")[0]);
    }

    @Test
    public void aFailureWithoutMessageShowsTheConnectionError() throws Exception {
        signIn("budi", "rahasia");
        // Sign-in comes first so the screen has a user; dropAnswers then repoints the base URL, so
        // the profile fetch fails without a message and the screen must show the connection error
        // text.
        dropAnswers();
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitForText(profile, profile.getString(R.string.error_unable_to_connect_to_server));
    }

    private Intent tap(int row, Class<?> screen) {
        profile.findViewById(row).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each tap checks
        // only the intent its own click started.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void rowsOpenClassesPeriodsAndResults() throws Exception {
        open();
        tap(R.id.ln_kelas, ClassActivity.class);
        tap(R.id.ln_periode, ListPeriodeActivity.class);
        String key = HasilNilaiUjianActivity.KEY_FILTER;
        // The all-results row sends no filter extra, so it reads null; the passed and failed rows
        // send FilterNilai.PASSED and FAILED under KEY_FILTER.
        assertEquals(null, tap(R.id.ln_ujian, HasilNilaiUjianActivity.class).getSerializableExtra(key));
        assertEquals(FilterNilai.PASSED, tap(R.id.ln_ujian_lulus, HasilNilaiUjianActivity.class).getSerializableExtra(key));
        assertEquals(FilterNilai.FAILED, tap(R.id.ln_ujian_gagal, HasilNilaiUjianActivity.class).getSerializableExtra(key));
    }
}

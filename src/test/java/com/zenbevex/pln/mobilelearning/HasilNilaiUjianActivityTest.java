/*
 * Checks the exam results screen against the server's answers after budi sits exam 1 through
 * takeExam. open starts the screen, with a FilterNilai extra or without one, and waits until its
 * progress indicator is hidden. statuses reads each row's status label. text, which other test
 * classes also import, reads a TextView by id. One exam with two attempts gives one row with score
 * 75, and tapping it opens both attempts.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.HasilNilaiUjianActivity.FilterNilai;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The results list, its filters, and a tap opening the result's attempts.
 */
public class HasilNilaiUjianActivityTest extends ServerTestBase {

    /** Answers to questions 1 to 4 of exam 1 (keys b, c, a, d): 3 right (75) and 1 right (25). */
    static final String[] PASS = {"b", "c", "a", "a"};
    /**
     * Against keys b, c, a, d, PASS matches the first three answers (3 of 4, 75) and FAIL matches
     * only the first (1 of 4, 25).
     */
    static final String[] FAIL = {"b", "a", "b", "a"};

    @Before
    public void signInBudi() throws Exception {
        // Runs before each test, so every result created and listed belongs to budi.
        signIn("budi", "rahasia");
    }

    /** Opens the results screen with the filter (null: no extra) and waits for the server's answer. */
    static HasilNilaiUjianActivity open(FilterNilai filter) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HasilNilaiUjianActivity.class);
        if (filter != null) {
            intent.putExtra(HasilNilaiUjianActivity.KEY_FILTER, filter);
        }
        HasilNilaiUjianActivity activity = Robolectric.buildActivity(HasilNilaiUjianActivity.class, intent).setup().get();
        // The hidden indicator is taken as the end of the request; reading the list earlier could
        // find it still empty.
        waitFor(() -> activity.pbIndicator.getVisibility() == View.GONE);
        return activity;
    }

    /** The status label of each listed row. */
    private static List<String> statuses(FilterNilai filter) throws Exception {
        ListView list = open(filter).rvNilai;
        List<String> shown = new ArrayList<>();
        // The adapter can stay null when nothing is listed, and the null check turns that case
        // into an empty list instead of a NullPointerException.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            shown.add(text(list.getAdapter().getView(i, null, list), R.id.txt_item_status));
        }
        return shown;
    }

    static String text(View view, int id) {
        // If no view has the id, findViewById returns null and this throws; a view that is not a
        // TextView fails the cast.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void resultsListedAndTapOpensTheirAttempts() throws Exception {
        takeExam(FAIL);
        takeExam(PASS);

        HasilNilaiUjianActivity results = open(null);
        ListView list = results.rvNilai;
        // FAIL followed by PASS on the same exam still gives one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Nama Kelas: Distribusi Tenaga Listrik", text(row, R.id.txt_item_nilai_class_name));
        assertEquals("Nama Sesi: Periode 2", text(row, R.id.txt_item_nilai_period_name));
        assertEquals("75", text(row, R.id.txt_item_nilai));
        assertEquals("LULUS", text(row, R.id.txt_item_status));

        // Simulates a tap on row 0; the item id passed is 0.
        list.performItemClick(row, 0, 0);
        DetailNilaiHasilUjianActivity attempts = next(results, DetailNilaiHasilUjianActivity.class);
        assertEquals("1", attempts.nilaiItem.idUjian);
        // Both attempts (the FAIL and then the PASS) appear under the one result.
        assertEquals(2, attempts.nilaiItem.listUjianHistory.size());
    }

    @Test
    public void filtersSendLulusAndListOnlyMatchingResults() throws Exception {
        takeExam(FAIL);
        assertEquals(List.of("TIDAK LULUS"), statuses(FilterNilai.ALL));
        assertEquals(List.of(), statuses(FilterNilai.PASSED));
        // An empty PASSED list also shows a toast, apart from the empty row list.
        assertTrue(ShadowToast.showedToast("Tidak ada data saat ini"));
        assertEquals(List.of("TIDAK LULUS"), statuses(FilterNilai.FAILED));

        takeExam(PASS);
        // After the PASS, the exam appears only as LULUS: it shows under PASSED and drops out of
        // FAILED. The filter follows the row's status, not each separate attempt.
        assertEquals(List.of("LULUS"), statuses(FilterNilai.ALL));
        assertEquals(List.of("LULUS"), statuses(FilterNilai.PASSED));
        assertEquals(List.of(), statuses(FilterNilai.FAILED));
    }
}

/*
 * Covers the path from the exam results list into one attempt's per-question results. Before each
 * test budi takes exam 1 twice, failing and then passing, and the results list's only row is
 * tapped to open the attempts screen; next returns the activity started from the given one. The
 * tests build row views straight from the adapters and compare their texts and the answer colors.
 */
package com.zenbevex.pln.mobilelearning;

import static com.zenbevex.pln.mobilelearning.HasilNilaiUjianActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.model.UjianHistory;

import org.junit.Before;
import org.junit.Test;

/**
 * The attempts of a result, and one attempt's per-question results.
 */
public class DetailNilaiHasilUjianActivityTest extends ServerTestBase {

    private DetailNilaiHasilUjianActivity attempts;

    /** A failing then a passing attempt of exam 1; the results list's only row tapped. */
    @Before
    public void openAttempts() throws Exception {
        signIn("budi", "rahasia");
        // The order matters: attempt 1 is the fail that scores 25 and attempt 2 the pass that
        // scores 75, as the row checks expect.
        takeExam(HasilNilaiUjianActivityTest.FAIL);
        takeExam(HasilNilaiUjianActivityTest.PASS);
        HasilNilaiUjianActivity results = HasilNilaiUjianActivityTest.open(null);
        // Position 0 is the only result, the one for exam 1; the id passed is 0.
        results.rvNilai.performItemClick(row(results.rvNilai, 0), 0, 0);
        attempts = next(results, DetailNilaiHasilUjianActivity.class);
    }

    /**
     * A null convertView makes the adapter build a new row on each call, so every check reads a
     * freshly bound view.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void oneRowPerAttemptAndTapOpensIt() {
        ListView list = attempts.rvDetailNilai;
        // One row per attempt, in the order they were taken.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Kesempatan 1", text(row(list, 0), R.id.txt_item_kesempatan_no));
        assertEquals("25", text(row(list, 0), R.id.txt_item_nilai));
        assertEquals("TIDAK LULUS", text(row(list, 0), R.id.txt_item_soal_kunci_jawaban));
        assertEquals("Kesempatan 2", text(row(list, 1), R.id.txt_item_kesempatan_no));
        assertEquals("75", text(row(list, 1), R.id.txt_item_nilai));
        assertEquals("LULUS", text(row(list, 1), R.id.txt_item_soal_kunci_jawaban));

        // Taps the second row, the passing attempt; its history id is 2 and it belongs to exam 1.
        list.performItemClick(row(list, 1), 1, 0);
        DetailHasilUjianActivity detail = next(attempts, DetailHasilUjianActivity.class);
        UjianHistory opened = detail.getIntent().getParcelableExtra(DetailHasilUjianActivity.EXTRA_UJIAN_HISTORY);
        assertEquals(2, opened.getIdUjianHistory());
        assertEquals(1, detail.getIntent().getIntExtra(DetailHasilUjianActivity.EXTRA_ID_UJIAN, 0));
    }

    @Test
    public void attemptShowsHeaderAndEachQuestionWithAnswerAndKey() throws Exception {
        attempts.rvDetailNilai.performItemClick(row(attempts.rvDetailNilai, 1), 1, 0);
        DetailHasilUjianActivity detail = next(attempts, DetailHasilUjianActivity.class);
        // The header is added once the attempt's details load, so its arrival marks the list as
        // filled.
        waitFor(() -> detail.lvItems.getHeaderViewsCount() == 1);

        ListAdapter rows = detail.lvItems.getAdapter();
        View header = rows.getView(0, null, detail.lvItems);
        assertEquals("Distribusi Tenaga Listrik", text(header, R.id.txt_item_nilai_class_name));
        assertEquals("Periode 2", text(header, R.id.txt_item_nilai_period_name));
        assertEquals("LULUS", text(header, R.id.txt_item_status));
        // The header sits at 0 and the questions follow from 1, so position 4 is the fourth
        // question.
        assertEquals(5, rows.getCount());

        View first = rows.getView(1, null, detail.lvItems);
        assertEquals("Soal 1", text(first, R.id.txt_item_kesempatan_no));
        assertEquals("Tegangan jaringan distribusi primer umumnya adalah", text(first, R.id.txt_item_date));
        assertEquals("Jawaban Anda : 20 kV", text(first, R.id.txt_item_soal_kunci_jawaban));
        assertEquals("Kunci Jawaban : 20 kV", text(first, R.id.txt_item_nilai));
        // A right answer, here 20 kV against a key of 20 kV, is shown green.
        assertEquals(color(R.color.green_text), colorOf(first));

        View last = rows.getView(4, null, detail.lvItems);
        assertEquals("Jawaban Anda : Isolator", text(last, R.id.txt_item_soal_kunci_jawaban));
        assertEquals("Kunci Jawaban : Sekering", text(last, R.id.txt_item_nilai));
        // A wrong answer, Isolator against a key of Sekering, is shown red.
        assertEquals(color(R.color.red_text), colorOf(last));
    }

    private int color(int id) {
        return ContextCompat.getColor(attempts, id);
    }

    /**
     * Reads the color of the answer line, the one view whose color changes with the result.
     */
    private static int colorOf(View row) {
        return ((TextView) row.findViewById(R.id.txt_item_soal_kunci_jawaban)).getCurrentTextColor();
    }
}

/*
 * Opens DetailPeriodeActivity as a period tap does, with the class detail, a period of class 2 and
 * the class row as extras, all fetched through the real client after signing in. The tests check
 * the materials list and chances label, the material intent, what one register does to the server
 * count and the local ujian table, and that with no chances left nothing is registered. open waits
 * for the materials adapter, and ujian() reads the counters back from the server after each
 * action.
 */
package com.zenbevex.pln.mobilelearning;

import static com.zenbevex.pln.mobilelearning.DetailClassActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.db.entity.UjianEntity;
import com.zenbevex.pln.mobilelearning.db.helper.UjianHelper;
import com.zenbevex.pln.mobilelearning.model.KelasDetail;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;
import com.zenbevex.pln.mobilelearning.model.Ujian;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * DetailPeriodeActivity for period 4 of class 2 lists its materials and the exam
 * button with the chances left, opens a tapped material, and registers an exam attempt.
 */
public class DetailPeriodeActivityTest extends ServerTestBase {

    @Test
    public void listsMaterialsAndExamChancesAndOpensAMaterial() throws Exception {
        DetailPeriodeActivity activity = open();

        // rows counts header rows too, and here it is 1 with the material at position 0, so this
        // list has no header.
        assertEquals(1, ClassActivityTest.rows(activity.myRecyclerView));
        assertEquals("Pengantar Jaringan Distribusi", ((BeritaItem) activity.myRecyclerView.getItemAtPosition(0)).materi);
        assertEquals(View.VISIBLE, activity.btnExam.getVisibility());
        // Two chances stand before any register in this test.
        assertEquals("Kesempatan Ujian 2", text(activity, R.id.tv_kesempatan_ujian));

        ClassActivityTest.tap(activity.myRecyclerView, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailMateriActivity.class.getName(), intent.getComponent().getClassName());
        // The material is handed on by its int id, 1.
        assertEquals(1, intent.getIntExtra(DetailMateriActivity.KEY_MATERI, 0));
    }

    @Test
    public void startExamRegistersAnAttemptAndOpensExamActivity() throws Exception {
        final DetailPeriodeActivity activity = open();
        // The register goes to the server first and ExamActivity starts from its answer, so the
        // start is polled for.
        activity.btnStartExam.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), intent.getComponent().getClassName());
        // The new attempt gets history id 1, and the server's remaining chances drop from 2 to 1.
        assertEquals(1, intent.getIntExtra(ExamActivity.KEY_ID_UJIAN_HISTORY, 0));
        assertEquals(1, ujian().sisaUlang);
        // The attempt is also stored locally as one row tying history 1 to exam 1; the helper is
        // closed once it has been read.
        UjianHelper helper = new UjianHelper(activity).open();
        ArrayList<UjianEntity> stored = helper.getAllData();
        helper.close();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getIdUjianHistory());
        assertEquals(1, stored.get(0).getIdUjian());
    }

    @Test
    public void noChancesLeftRefusesWithoutSending() throws Exception {
        signIn("budi", "rahasia");
        ApiClient api = ApiService.createService(ApiClient.class);
        // Two registers through the API spend both chances, so the label shows 0 and countUlang
        // stands at 2.
        api.postRegisterUjian(1, 1).execute();
        api.postRegisterUjian(1, 1).execute();
        DetailPeriodeActivity activity = open();
        assertEquals("Kesempatan Ujian 0", text(activity, R.id.tv_kesempatan_ujian));

        activity.btnStartExam.performClick();
        // The refusal comes as a toast, and no dialog or activity follows.
        assertEquals("Anda tidak memiliki kesempatan ujian lagi", ShadowToast.getTextOfLatestToast());
        // Registering shows its progress dialog before it sends anything.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // countUlang still 2 shows that no third register reached the server.
        assertEquals(2, ujian().countUlang);
    }

    /**
     * Signs budi in and opens period 4 of class 2 as a tap in DetailClassActivity does, then waits
     * for its materials.
     */
    static DetailPeriodeActivity open() throws Exception {
        signIn("budi", "rahasia");
        ApiClient api = ApiService.createService(ApiClient.class);
        // Detail of class 2 for user 1; periode.get(1) is its second period, the one ujian() reads
        // as period 4.
        KelasDetail detail = api.getDetailKelas("1", "2").execute().body();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPeriodeActivity.class)
                .putExtra(DetailPeriodeActivity.KEY_CLASS_DETAIL, detail)
                .putExtra(DetailPeriodeActivity.KEY_PERIODE, detail.kelasData.periode.get(1))
                .putExtra(DetailPeriodeActivity.KEY_CLASS, api.getKelas("1", "distri").execute().body().listKelas.get(0));
        final DetailPeriodeActivity activity = Robolectric.buildActivity(DetailPeriodeActivity.class, intent).setup().get();
        // The adapter is set once the materials arrive, so a returned activity has finished its
        // first load.
        waitFor(() -> activity.myRecyclerView.getAdapter() != null);
        return activity;
    }

    /** The exam of period 4 as the server now counts it. */
    private static Ujian ujian() throws Exception {
        // Reads the exam from the detail of user 1, class 2, period 4.
        return ApiService.createService(ApiClient.class).getDetailPeriode("1", "2", "4").execute().body().periodeData.ujian;
    }
}

/*
 * Fetches real question and exam data through ApiClient, then opens the multiple-choice and essay
 * screens through their static starters and checks the titles and question contents. A starter
 * only asks a plain host activity to start the screen; next takes that intent from the host,
 * checks its target and builds the screen from it, so the extras the starter packs are what the
 * screen reads.
 */
package com.zenbevex.pln.mobilelearning;

import static com.zenbevex.pln.mobilelearning.HasilNilaiUjianActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.Ujian;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The stand-alone multiple-choice and essay screens show the questions of a Soal.
 */
public class QuestionScreensTest extends ServerTestBase {

    @Test
    public void questionScreensShowTheSoal() throws Exception {
        signIn("budi", "rahasia");
        ApiClient api = ApiService.createService(ApiClient.class);
        // Registering an attempt yields the history id that getSoal needs.
        int attempt = api.postRegisterUjian(1, 1).execute().body().getData().getIdUjianHistory();
        Soal soal = api.getSoal("1", "1", attempt).execute().body();
        // The PeriodeItem and KelasItem built below carry only the ids "4" and "2", the same
        // values passed here.
        Ujian ujian = api.getDetailPeriode("1", "2", "4").execute().body().periodeData.ujian;
        PeriodeItem periode = new PeriodeItem();
        periode.idPeriode = "4";
        KelasItem kelas = new KelasItem();
        kelas.idClass = "2";
        // setup takes the host through create, start and resume so it can start the question
        // screens.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        MultipleChoiceQuestionsActivity.toMultipleChoiceQuestionsActivity(from, soal, ujian, periode, kelas);
        MultipleChoiceQuestionsActivity choice = next(from, MultipleChoiceQuestionsActivity.class);
        View screen = choice.getWindow().getDecorView();
        // The action bar title comes from the Ujian fetched above.
        assertEquals("Ujian Distribusi Tenaga Listrik (Periode 2)", choice.getSupportActionBar().getTitle());
        // For the first question the type label and the counter label both read "Soal 1".
        assertEquals("Soal 1", text(screen, R.id.txt_question_type));
        assertEquals("Soal 1", text(screen, R.id.txt_question_of));
        assertEquals("Tegangan jaringan distribusi primer umumnya adalah", text(screen, R.id.txt_question));
        // Each option is shown as its letter followed by the option text.
        assertEquals("A 220 V", text(screen, R.id.rb_options_a));
        assertEquals("B 20 kV", text(screen, R.id.rb_options_b));
        assertEquals("C 150 kV", text(screen, R.id.rb_options_c));
        assertEquals("D 500 kV", text(screen, R.id.rb_options_d));

        EssayQuestionsActivity.toEssayQuestionsActivity(from, soal, ujian, periode, kelas);
        EssayQuestionsActivity essay = next(from, EssayQuestionsActivity.class);
        // The essay screen builds its title in a different form from the multiple-choice one.
        assertEquals("Ujian Essay Distribusi Tenaga Listrik Periode 2", essay.getSupportActionBar().getTitle());
        WebView content = (WebView) essay.findViewById(R.id.wb_content);
        // The essay question is loaded into the WebView with loadDataWithBaseURL; the shadow
        // records the data of the last such call.
        assertEquals("Jelaskan langkah aman sebelum bekerja pada jaringan bertegangan.",
                shadowOf(content).getLastLoadDataWithBaseURL().data);
    }
}

/*
 * Robolectric tests of local rules that need no server: CountDownTimer counting down on the main
 * looper, the open, insert, read, delete and close cycle of the question, answer and exam helpers,
 * and the mapping from option ids to answer letters. Time is moved with idle, which advances the
 * paused main looper's clock, so no test waits in real time.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.db.entity.JawabanEntity;
import com.zenbevex.pln.mobilelearning.db.entity.SoalEntity;
import com.zenbevex.pln.mobilelearning.db.entity.UjianEntity;
import com.zenbevex.pln.mobilelearning.db.helper.JawabanHelper;
import com.zenbevex.pln.mobilelearning.db.helper.SoalHelper;
import com.zenbevex.pln.mobilelearning.db.helper.UjianHelper;
import com.zenbevex.pln.mobilelearning.fragment.MultipleChoiceQuestionsFragment;
import com.zenbevex.pln.mobilelearning.util.CountDownTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The rules the exam rests on: the exam countdown, the local question, answer and exam
 * tables, and the answer letters of the multiple-choice options.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Robolectric application context, used for the views and the database helpers.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void countdownShowsEachSecondCallsOnceAtZeroAndStopsForGood() {
        TextView shown = new TextView(app);
        // Counter in an array so the lambdas can increment it; both timers share it, so the final
        // 1 shows the second timer never finished.
        final int[] finished = {0};
        // Counts down from 2 seconds and writes each value into the given TextView.
        CountDownTimer timer = new CountDownTimer(app, 2, shown);
        timer.setOnCountdownFinish(() -> finished[0]++);
        timer.start();
        // start shows the full time at once, as mm:ss under an hour.
        assertEquals("00:02", shown.getText().toString());
        idle(1);
        assertEquals("00:01", shown.getText().toString());
        idle(1);
        // After two one-second steps the view reads 00:00.
        assertEquals("00:00", shown.getText().toString());
        // Calling start again after reaching zero does not restart the count: five more seconds
        // still leave the callback at one call.
        timer.start();
        idle(5);
        assertEquals(1, finished[0]);

        TextView stoppedShown = new TextView(app);
        // 3661 s is 1 h 1 min 1 s, shown as hh:mm:ss.
        CountDownTimer stopped = new CountDownTimer(app, 3661, stoppedShown);
        stopped.setOnCountdownFinish(() -> finished[0]++);
        stopped.start();
        assertEquals("01:01:01", stoppedShown.getText().toString());
        // After stop, a new start and 4000 s of looper time leave the text and the counter
        // unchanged, so a stopped timer stays stopped.
        stopped.stop();
        stopped.start();
        idle(4000);
        assertEquals("01:01:01", stoppedShown.getText().toString());
        assertEquals(1, finished[0]);
    }

    @Test
    public void soalKeepsInsertOrderStoresEssaysWithoutOptionsAndDeleteClears() {
        // open returns the helper itself, so it can be chained onto the constructor.
        SoalHelper helper = new SoalHelper(app).open();
        SoalEntity pg = new SoalEntity();
        pg.setIdBankSoal(1);
        pg.setIdJenisSoal(1);
        pg.setNamaSoal("Soal 1");
        pg.setPertanyaan("Satuan daya listrik adalah");
        // Only option A is set on the multiple-choice row.
        pg.setOptionA("Watt");
        // Stored as ExamActivity stores an essay: no options set.
        SoalEntity essay = new SoalEntity();
        essay.setIdBankSoal(5);
        essay.setIdJenisSoal(2);
        essay.setNamaSoal("Soal 5");
        essay.setPertanyaan("Jelaskan langkah aman");
        // Only a result other than -1 is required of insert.
        assertNotEquals(-1, helper.insert(pg));
        assertNotEquals(-1, helper.insert(essay));

        ArrayList<SoalEntity> all = helper.getAllData();
        // Rows come back in insert order: the multiple-choice row, then the essay.
        assertEquals(2, all.size());
        assertEquals("Watt", all.get(0).getOptionA());
        assertEquals(5, all.get(1).getIdBankSoal());
        // The essay's unset option D reads back as an empty string.
        assertEquals("", all.get(1).getOptionD());
        // delete takes no arguments and clears every row of the table.
        helper.delete();
        assertTrue(helper.getAllData().isEmpty());
        helper.close();
    }

    @Test
    public void jawabanAndUjianListNewestFirstAndDeleteClears() {
        JawabanHelper jawaban = new JawabanHelper(app).open();
        UjianHelper ujian = new UjianHelper(app).open();
        // Two rounds insert answers with bank ids 1 and 2, letters "b" and "c", question ids 11
        // and 12, and attempts with history ids 1 and 2.
        for (int i = 1; i <= 2; i++) {
            JawabanEntity answer = new JawabanEntity();
            answer.setIdBankSoal(i);
            answer.setIdJenisSoal(1);
            answer.setIdUjian(1);
            answer.setJawaban(i == 1 ? "b" : "c");
            answer.setIdSoal(10 + i);
            jawaban.insert(answer);
            UjianEntity attempt = new UjianEntity();
            attempt.setIdUjianHistory(i);
            attempt.setIdUjian(1);
            ujian.insert(attempt);
        }
        // getAllData lists newest first: index 0 is the second insert, letter "c", bank id 2,
        // question id 12.
        assertEquals("c", jawaban.getAllData().get(0).getJawaban());
        assertEquals(2, jawaban.getAllData().get(0).getIdBankSoal());
        assertEquals(12, jawaban.getAllData().get(0).getIdSoal());
        // The query by exam id lists the other way: its first row is the first insert, with
        // question id 11.
        assertEquals(11, jawaban.getJawabanByIdUjianResult(1).get(0).getIdSoal());
        // Attempts also list newest first, history id 2 before 1.
        assertEquals(2, ujian.getAllData().get(0).getIdUjianHistory());
        assertEquals(2, ujian.getAllData().size());

        jawaban.delete();
        ujian.delete();
        assertTrue(jawaban.getAllData().isEmpty());
        assertTrue(ujian.getAllData().isEmpty());
        jawaban.close();
        ujian.close();
    }

    @Test
    public void checkedOptionGivesItsLetterAndNoSelectionNone() {
        assertEquals("a", MultipleChoiceQuestionsFragment.getJawaban(R.id.rb_options_a));
        assertEquals("b", MultipleChoiceQuestionsFragment.getJawaban(R.id.rb_options_b));
        assertEquals("c", MultipleChoiceQuestionsFragment.getJawaban(R.id.rb_options_c));
        assertEquals("d", MultipleChoiceQuestionsFragment.getJawaban(R.id.rb_options_d));
        // An id matching no option, such as -1, which RadioGroup reports when nothing is checked,
        // gives an empty letter.
        assertEquals("", MultipleChoiceQuestionsFragment.getJawaban(-1));
    }

    private static void idle(int seconds) {
        // idleFor advances the paused main looper's clock by that span and runs every task that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

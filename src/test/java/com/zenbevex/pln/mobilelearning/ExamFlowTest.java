/*
 * Walks an exam from its summary screen to the result screen, building each screen from the intent
 * the one before started. summary and mulai chain period 4's start button, the register call and
 * the Mulai download. start opens NewExamActivity and keeps its controller so destroyExam can tear
 * it down after each test. The tests run the countdown on the paused main looper, answer through
 * the radio buttons and the essay field, and count the local soal, jawaban and ujian rows before
 * and after the answers are posted.
 */
package com.zenbevex.pln.mobilelearning;

import static com.zenbevex.pln.mobilelearning.DetailClassActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenbevex.pln.mobilelearning.db.entity.SoalEntity;
import com.zenbevex.pln.mobilelearning.db.helper.JawabanHelper;
import com.zenbevex.pln.mobilelearning.db.helper.SoalHelper;
import com.zenbevex.pln.mobilelearning.db.helper.UjianHelper;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;
import com.zenbevex.pln.mobilelearning.model.Result;
import com.zenbevex.pln.mobilelearning.model.Soal;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * ExamActivity's "Mulai" downloads the questions, NewExamActivity takes the
 * exam against its countdown and posts the answers, and ExamResultActivity shows the result.
 */
public class ExamFlowTest extends ServerTestBase {

    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<NewExamActivity> exam;

    /** NewExamActivity stays registered on the shared EventBus until it is destroyed. */
    @After
    public void destroyExam() {
        if (exam != null) {
            // Walks the lifecycle down in order, pause, stop and then destroy, so the teardown
            // runs as it does on a device.
            exam.pause().stop().destroy();
        }
    }

    @Test
    public void mulaiStoresTheQuestionsAndOpensTheExam() throws Exception {
        final ExamActivity summary = summary();
        // A 30-minute exam, the time the countdown starts from in the next test.
        assertEquals("30 Menit", text(summary, R.id.txt_exam_durasi));
        summary.findViewById(R.id.button_exam_mulai).performClick();
        waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);

        SoalHelper helper = new SoalHelper(app).open();
        ArrayList<SoalEntity> soal = helper.getAllData();
        helper.close();
        // All five questions are stored in server order; the fifth, bank id 5, has type 2 and is
        // the one answered in the text field in the next test.
        assertEquals(5, soal.size());
        assertEquals("Tegangan jaringan distribusi primer umumnya adalah", soal.get(0).getPertanyaan());
        assertEquals("20 kV", soal.get(0).getOptionB());
        assertEquals(5, soal.get(4).getIdBankSoal());
        assertEquals(2, soal.get(4).getIdJenisSoal());
        Intent intent = shadowOf(summary).getNextStartedActivity();
        assertEquals(NewExamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(NewExamActivity.KEY_ID_UJIAN_HISTORY, 0));
        // The summary finishes itself after starting the exam.
        assertTrue(summary.isFinishing());
    }

    @Test
    public void answersOneByOneThenTheEssayArePostedAndTheResultOpens() throws Exception {
        final NewExamActivity activity = start();
        // The full time shows at once, and one second of looper time takes it down by one second.
        assertEquals("30:00", text(activity, R.id.tv_timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29:59", text(activity, R.id.tv_timer));

        activity.findViewById(R.id.btn_question_next).performClick();
        // Next with no option chosen is refused with a toast and stays on the same question, which
        // the loop's first check then confirms as Soal 1.
        assertEquals("Harap memberikan jawaban pada soal ini", ShadowToast.getTextOfLatestToast());
        // Answers b, c, a and a for questions 1 to 4; each tap of next moves to the following
        // question.
        int[] answers = {R.id.rb_options_b, R.id.rb_options_c, R.id.rb_options_a, R.id.rb_options_a};
        for (int i = 0; i < answers.length; i++) {
            assertEquals("Soal " + (i + 1), text(activity, R.id.txt_question_of));
            activity.findViewById(answers[i]).performClick();
            activity.findViewById(R.id.btn_question_next).performClick();
        }
        // Runs anything the taps posted to the main looper before the tables are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Five questions, four stored answers and one attempt row.
        assertArrayEquals(new int[]{5, 4, 1}, storedRows());

        // On the essay, next with empty text gives the field-required toast.
        activity.findViewById(R.id.btn_question_next).performClick();
        assertEquals(app.getString(R.string.error_field_required), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_jawaban)).setText("Padamkan dan bumikan jaringan dulu");
        activity.findViewById(R.id.btn_question_next).performClick();

        Result result = result(activity);
        // The last test scores b, c, a, d at 100, so the wrong fourth answer here leaves 75, still
        // a pass.
        assertEquals(75, result.resultData.nilai);
        assertTrue(result.resultData.lulus);
        assertTrue(activity.isFinishing());
        // Once posted, all three local tables are emptied.
        assertArrayEquals(new int[]{0, 0, 0}, storedRows());
    }

    @Test
    public void atTimeOutTheStoredAnswersArePosted() throws Exception {
        NewExamActivity activity = start();
        // One answer, b for question 1, is stored before the clock runs out.
        activity.findViewById(R.id.rb_options_b).performClick();
        activity.findViewById(R.id.btn_question_next).performClick();

        // Thirty minutes of looper time bring the countdown to zero, which posts what is stored:
        // one right answer of four gives 25, a fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Result result = result(activity);
        assertEquals(25, result.resultData.nilai);
        assertFalse(result.resultData.lulus);
    }

    @Test
    public void openedWithAPushMessageTheExamRunsOnItsDuration() throws Exception {
        // Runs the Mulai path for its stored questions and takes the Soal extra it hands to
        // NewExamActivity.
        Soal soal = mulai().getParcelableExtra(NewExamActivity.KEY_SOAL);
        GcmMessage message = new GcmMessage();
        // The message names exam 1 with a 45-minute duration, which the timer then shows in place
        // of the exam's 30.
        message.idUjian = 1;
        message.durasi = 45;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewExamActivity.toNewExamActivity(from, soal, message);
        // Builds the exam from the intent the static starter fired, and keeps the controller for
        // destroyExam.
        exam = Robolectric.buildActivity(NewExamActivity.class, shadowOf(from).getNextStartedActivity()).setup();

        assertEquals("45:00", text(exam.get(), R.id.tv_timer));
        assertEquals("Soal 1", text(exam.get(), R.id.txt_question_of));
    }

    @Test
    public void resultShowsPassOrFailWithIconLabelSoundScoreAndMessage() throws Exception {
        signIn("budi", "rahasia");
        // Registers each result sound's raw resource URI with a 1000 ms duration, so that the
        // shadow MediaPlayer can prepare it when it is created.
        for (int raw : new int[]{R.raw.success, R.raw.failed}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each shadow player as it is created, so the pass sound lands at index 0 and the
        // fail sound at index 1.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        // The first attempt, all four answers right, scores 100 and leaves one of the two chances.
        ExamResultActivity pass = showResult(takeExam("b", "c", "a", "d"));
        assertEquals(R.drawable.ic_lulus, shadowOf(((ImageView) pass.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
        assertEquals("Lulus", text(pass, R.id.txt_status));
        assertEquals("100", text(pass, R.id.txt_point));
        assertEquals("Selamat, Anda lulus ujian. Sisa kesempatan ujian: 1", text(pass, R.id.txt_chance));
        assertEquals(R.raw.success, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // The second attempt, with no answers, scores 0 and leaves no chances.
        ExamResultActivity fail = showResult(takeExam());
        assertEquals(R.drawable.ic_lulus_tidak, shadowOf(((ImageView) fail.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
        assertEquals("Tidak Lulus", text(fail, R.id.txt_status));
        assertEquals("0", text(fail, R.id.txt_point));
        assertEquals("Anda belum lulus ujian. Sisa kesempatan ujian: 0", text(fail, R.id.txt_chance));
        assertEquals(R.raw.failed, players.get(1).getSourceResId());
    }

    /** Rows of the local soal, jawaban and ujian tables. */
    private int[] storedRows() {
        // Each table is opened, read and closed before the method returns.
        SoalHelper soal = new SoalHelper(app).open();
        JawabanHelper jawaban = new JawabanHelper(app).open();
        UjianHelper ujian = new UjianHelper(app).open();
        int[] rows = {soal.getAllData().size(), jawaban.getAllData().size(), ujian.getAllData().size()};
        soal.close();
        jawaban.close();
        ujian.close();
        return rows;
    }

    /** Opens period 4, taps "start exam" and opens the ExamActivity it starts. */
    private static ExamActivity summary() throws Exception {
        final DetailPeriodeActivity periode = DetailPeriodeActivityTest.open();
        periode.btnStartExam.performClick();
        waitFor(() -> shadowOf(periode).peekNextStartedActivity() != null);
        return next(periode, ExamActivity.class);
    }

    /** Taps "Mulai", which stores the questions, and returns the intent it starts NewExamActivity with. */
    private static Intent mulai() throws Exception {
        final ExamActivity summary = summary();
        summary.findViewById(R.id.button_exam_mulai).performClick();
        waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        return shadowOf(summary).getNextStartedActivity();
    }

    /** Opens the NewExamActivity that "Mulai" starts, kept for destroyExam. */
    private NewExamActivity start() throws Exception {
        // setup runs the activity up to resumed, and the controller is kept in exam for
        // destroyExam.
        exam = Robolectric.buildActivity(NewExamActivity.class, mulai()).setup();
        return exam.get();
    }

    /** Waits for the exam to open ExamResultActivity and returns the Result it hands over. */
    private static Result result(final NewExamActivity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), intent.getComponent().getClassName());
        // The Result comes back as the parcelable extra under KEY_RESULT.
        return intent.getParcelableExtra(ExamResultActivity.KEY_RESULT);
    }

    /** Opens ExamResultActivity as NewExamActivity does. */
    private ExamResultActivity showResult(Result result) {
        // Builds ExamResultActivity with the given Result, without running an exam first.
        return Robolectric.buildActivity(ExamResultActivity.class,
                new Intent(app, ExamResultActivity.class).putExtra(ExamResultActivity.KEY_RESULT, result)).setup().get();
    }
}

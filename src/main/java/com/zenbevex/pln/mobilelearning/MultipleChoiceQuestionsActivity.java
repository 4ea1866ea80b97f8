/*
 * Shows the multiple-choice questions of a Soal passed in the launch intent. The screen is started
 * by one of two static methods: one supplies Ujian, PeriodeItem and KelasItem, and the other
 * supplies a GcmMessage. onCreate runs initIntent, initUI, initLib, initProcess and initEvent in
 * that order. Extras must be read before initUI builds the title from them, and the question list
 * must be set before initProcess shows question 0. getJawaban turns a checked radio id into an
 * answer letter, and the Back key is blocked with a toast.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.MultipleOptionItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.Ujian;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

public class MultipleChoiceQuestionsActivity extends BaseActivity {
    /**
     * These keys are shared by both static starters and initIntent, so renaming one breaks reading
     * the extras.
     */
    public static String KEY_SOAL = "soal";
    public static String KEY_KELAS = "kelas";
    public static String KEY_PERIODE = "periode";
    public static String KEY_UJIAN = "ujian";
    public static String KEY_GCM_MESSAGE = "gcmMessage";
    private Button btnNext;
    private TextView txtTitle, txtQuetionOf, txtQuestion;
    private RadioGroup rbAnswers;
    private RadioButton rbOptionA, rbOptionB, rbOptionC, rbOptionD;
    private ArrayList<MultipleOptionItem> listSoalPilihanGanda;
    int index = 0;
    private Soal soal;
    private KelasItem kelasItem;
    private PeriodeItem periodeItem;
    private Ujian ujian;
    private GcmMessage mGcmMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_choice_questions);

        // The order is required: initUI reads mGcmMessage or ujian, and initProcess reads soal,
        // all of which initIntent sets.
        initIntent();
        initUI();
        initLib();
        initProcess();
        initEvent();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        soal = getIntent().getParcelableExtra(KEY_SOAL);
        kelasItem = getIntent().getParcelableExtra(KEY_KELAS);
        periodeItem = getIntent().getParcelableExtra(KEY_PERIODE);
        ujian = getIntent().getParcelableExtra(KEY_UJIAN);
        mGcmMessage = getIntent().getParcelableExtra(KEY_GCM_MESSAGE);
    }

    @Override
    public void initUI() {
        super.initUI();
        txtTitle = (TextView) findViewById(R.id.txt_question_type);
        txtQuetionOf = (TextView) findViewById(R.id.txt_question_of);
        txtQuestion = (TextView) findViewById(R.id.txt_question);
        rbAnswers = (RadioGroup) findViewById(R.id.rg_answers);
        rbOptionA = (RadioButton) findViewById(R.id.rb_options_a);
        rbOptionB = (RadioButton) findViewById(R.id.rb_options_b);
        rbOptionC = (RadioButton) findViewById(R.id.rb_options_c);
        rbOptionD = (RadioButton) findViewById(R.id.rb_options_d);
        btnNext = (Button) findViewById(R.id.btn_question_next);
        String title;
        // The GcmMessage wins when present. Otherwise ujian is used, and only the first starter
        // provides it. With kelas "X" and periode "1", the title becomes "Ujian X (1)".
        if (mGcmMessage != null) {
            title = "Ujian " + mGcmMessage.kelas + " (" + mGcmMessage.periode + ")";
        } else {
            title = "Ujian " + ujian.kelas + " (" + ujian.periode + ")";
        }
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void initLib() {
        super.initLib();
        // This empty list is replaced in initProcess by the list taken from soal.
        listSoalPilihanGanda = new ArrayList<>();
    }

    @Override
    public void initProcess() {
        super.initProcess();
        // The list comes from soal.soalData and must hold at least one item, because
        // setUpQuestions(0) reads item 0 and get(0) on an empty list throws
        // IndexOutOfBoundsException.
        listSoalPilihanGanda = soal.soalData.listMultipleOptionItem;
        setUpQuestions(0);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mGcmMessage != null) {

                }


            }
        });
    }

    private void removeCheckSelected() {
        // Clears the group's check and then sets each of the four buttons to unchecked.
        rbAnswers.clearCheck();
        rbOptionA.setChecked(false);
        rbOptionB.setChecked(false);
        rbOptionC.setChecked(false);
        rbOptionD.setChecked(false);
    }

    /**
     * position must be from 0 to size minus 1, and all six texts are read from that one item.
     */
    private void setUpQuestions(int position) {
        txtTitle.setText(listSoalPilihanGanda.get(position).namaSoal);
        txtQuestion.setText(listSoalPilihanGanda.get(position).pertanyaan);
        // The shown number is 1-based: position 0 displays "Soal 1".
        txtQuetionOf.setText("Soal " + (position + 1));
        // Each option's text is prefixed with its letter, so the option labels match the letters
        // returned by getJawaban.
        rbOptionA.setText("A " + listSoalPilihanGanda.get(position).optionA);
        rbOptionB.setText("B " + listSoalPilihanGanda.get(position).optionB);
        rbOptionC.setText("C " + listSoalPilihanGanda.get(position).optionC);
        rbOptionD.setText("D " + listSoalPilihanGanda.get(position).optionD);
    }

    public static void toMultipleChoiceQuestionsActivity(Activity activity, Soal mSoal, Ujian mUjian, PeriodeItem mPeriodeItem, KelasItem mKelasItem) {
        // startActivityForResult with request code 0 lets the caller receive onActivityResult when
        // this screen ends.
        activity.startActivityForResult(new Intent(activity, MultipleChoiceQuestionsActivity.class)
                .putExtra(KEY_SOAL, mSoal).putExtra(KEY_UJIAN, mUjian).putExtra(KEY_PERIODE, mPeriodeItem).putExtra(KEY_KELAS, mKelasItem), 0);
    }


    public static void toMultipleChoiceQuestionsActivity(Activity activity, Soal mSoal, GcmMessage gcmMessage) {
        activity.startActivityForResult(new Intent(activity, MultipleChoiceQuestionsActivity.class)
                .putExtra(KEY_SOAL, mSoal).putExtra(KEY_GCM_MESSAGE, gcmMessage), 0);
    }


    /**
     * Maps the four option ids to "a" through "d". Any other id, such as -1 from a RadioGroup with
     * nothing checked, returns "".
     */
    public static String getJawaban(int rbOption) {
        String jawaban = "";
        switch (rbOption) {
            case R.id.rb_options_a:
                jawaban = "a";
                break;
            case R.id.rb_options_b:
                jawaban = "b";
                break;
            case R.id.rb_options_c:
                jawaban = "c";
                break;
            case R.id.rb_options_d:
                jawaban = "d";
                break;
        }
        return jawaban;
    }

    @Override
    public void onBackPressed() {
        Util.showToast(this, "Anda tidak bisa kembali ke halaman sebelumnya sampai ujian selesai");
    }
}

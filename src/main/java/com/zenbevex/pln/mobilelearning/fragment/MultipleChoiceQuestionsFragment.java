/*
 * Walks the user through the type-1 (multiple-choice) questions from the local question store one
 * at a time, then hands over to the essay stage. After the activity is created, initProcess
 * filters the questions and shows the first. Each Next click saves the chosen letter as a
 * JawabanEntity via jawabanHelper, then either shows the next question or posts an
 * OnEssayQuestionSetUpEvent on the default EventBus. The current position is kept in
 * mUjianPreference rather than a field, so setUpQuestions and the click listener agree only
 * through that preference. setUjian must be called with a numeric idUjian before the first answer
 * is saved.
 */
package com.zenbevex.pln.mobilelearning.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.base.BaseFragment;
import com.zenbevex.pln.mobilelearning.db.entity.JawabanEntity;
import com.zenbevex.pln.mobilelearning.db.entity.SoalEntity;
import com.zenbevex.pln.mobilelearning.event.OnEssayQuestionSetUpEvent;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.Ujian;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MultipleChoiceQuestionsFragment extends BaseFragment {

    private TextView txtTitle, txtQuetionOf;
    private WebView wbContent;
    private RadioGroup rbAnswers;
    private RadioButton rbOptionA, rbOptionB, rbOptionC, rbOptionD;
    private Button btnNext;

    private Soal soal;
    private KelasItem kelasItem;
    private PeriodeItem periodeItem;
    private Ujian ujian;
    private GcmMessage mGcmMessage;
    private int idUjianHistory;

    /**
     * Type-1 subset in store order; the preference index is a position in this list.
     */
    private ArrayList<SoalEntity> listSoalPilihanGanda;

    public int getIdUjianHistory() {
        return idUjianHistory;
    }

    public void setIdUjianHistory(int idUjianHistory) {
        this.idUjianHistory = idUjianHistory;
    }

    public Soal getSoal() {
        return soal;
    }

    public void setSoal(Soal soal) {
        this.soal = soal;
    }

    public KelasItem getKelasItem() {
        return kelasItem;
    }

    public void setKelasItem(KelasItem kelasItem) {
        this.kelasItem = kelasItem;
    }

    public PeriodeItem getPeriodeItem() {
        return periodeItem;
    }

    public void setPeriodeItem(PeriodeItem periodeItem) {
        this.periodeItem = periodeItem;
    }

    public Ujian getUjian() {
        return ujian;
    }

    public void setUjian(Ujian ujian) {
        this.ujian = ujian;
    }

    public GcmMessage getmGcmMessage() {
        return mGcmMessage;
    }

    public void setmGcmMessage(GcmMessage mGcmMessage) {
        this.mGcmMessage = mGcmMessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_choice_questions, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void initUI(View view) {
        super.initUI(view);
        txtTitle = (TextView) view.findViewById(R.id.txt_question_type);
        txtQuetionOf = (TextView) view.findViewById(R.id.txt_question_of);
        wbContent = (WebView) view.findViewById(R.id.wb_content);
        rbAnswers = (RadioGroup) view.findViewById(R.id.rg_answers);
        rbOptionA = (RadioButton) view.findViewById(R.id.rb_options_a);
        rbOptionB = (RadioButton) view.findViewById(R.id.rb_options_b);
        rbOptionC = (RadioButton) view.findViewById(R.id.rb_options_c);
        rbOptionD = (RadioButton) view.findViewById(R.id.rb_options_d);
        btnNext = (Button) view.findViewById(R.id.btn_question_next);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLib();
        initProcess();
        initEvent();
    }

    @Override
    public void initLib() {
        super.initLib();

        listSoalPilihanGanda = new ArrayList<>();
    }

    @Override
    public void initProcess() {
        super.initProcess();
        ArrayList<SoalEntity> listSoalAll = soalHelper.getAllData();

        for (SoalEntity item : listSoalAll) {
            // Type id 1 marks multiple choice; type 2 is left to EssayQuestionsFragment.
            if (item.getIdJenisSoal() == 1) {
                listSoalPilihanGanda.add(item);
            }
        }

        // Called with no size check, so the store has to hold at least one type-1 question or
        // get(0) throws IndexOutOfBoundsException.
        setUpQuestions(0);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a GcmMessage is set, clicks are ignored and nothing is saved.
                if (getmGcmMessage()==null) {
                    // Check if user has choose an option
                    if (rbAnswers.getCheckedRadioButtonId() == -1) {
                        // Reached when getCheckedRadioButtonId returns -1, the RadioGroup value
                        // for no selection; the question stays on screen until an option is
                        // picked.
                        Util.showToast(getActivity(), "Harap memberikan jawaban pada soal ini");
                    } else {
                        int questionIndex = mUjianPreference.getCurrentQuestionIndex();
                        // Store the answered question
                        JawabanEntity mJawabanEntity = new JawabanEntity();
                        mJawabanEntity.setIdJenisSoal(listSoalPilihanGanda.get(questionIndex).getIdJenisSoal());
                        mJawabanEntity.setIdBankSoal(listSoalPilihanGanda.get(questionIndex).getIdBankSoal());
                        // getUjian() must not be null, and idUjian must parse as an integer or
                        // NumberFormatException is thrown.
                        mJawabanEntity.setIdUjian(Integer.parseInt(getUjian().idUjian));
                        // getJawaban turns the checked button id into a letter from a to d.
                        mJawabanEntity.setJawaban(getJawaban(rbAnswers.getCheckedRadioButtonId()));
                        // The local question id is saved alongside the bank question id.
                        mJawabanEntity.setIdSoal(listSoalPilihanGanda.get(questionIndex).getId());
                        jawabanHelper.insert(mJawabanEntity);

                        Util.printLog("Answer for " + listSoalPilihanGanda.get(questionIndex).getPertanyaan() + " saved");

                        questionIndex += 1;
                        // Show another question if available, else lets go to essay
                        if (questionIndex < listSoalPilihanGanda.size()) {
                            removeCheckSelected();
                            setUpQuestions(questionIndex);
                        } else {
                            // The event carries only a tag, and this fragment shows nothing more
                            // after posting it. Example with five questions: after the one at
                            // index 4, questionIndex becomes 5, which equals the size, so this
                            // branch runs.
                            OnEssayQuestionSetUpEvent onEssayQuestionSetUpEvent = new OnEssayQuestionSetUpEvent();
                            onEssayQuestionSetUpEvent.setTag("Set Up Essay Event");
                            EventBus.getDefault().post(onEssayQuestionSetUpEvent);
                        }
                    }
                }
            }
        });

    }

    private void removeCheckSelected() {
        // clearCheck makes getCheckedRadioButtonId return -1 again, so the next question cannot be
        // submitted with the previous choice; each button is then unchecked as well.
        rbAnswers.clearCheck();
        rbOptionA.setChecked(false);
        rbOptionB.setChecked(false);
        rbOptionC.setChecked(false);
        rbOptionD.setChecked(false);
    }

    private void setUpQuestions(int position) {
        // Writes the index and type id that the click listener reads back, under the same
        // preference keys EssayQuestionsFragment uses.
        mUjianPreference.setCurrentQuestionIndex(position);
        mUjianPreference.setCurrentQuestionType(listSoalPilihanGanda.get(position).getIdJenisSoal());
        txtTitle.setText(listSoalPilihanGanda.get(position).getNamaSoal());
        wbContent.loadDataWithBaseURL("file:///android_asset/", listSoalPilihanGanda.get(position).getPertanyaan(), "text/html", "utf-8", "about:blank");
        // The label is one-based: position 0 shows "Soal 1".
        txtQuetionOf.setText("Soal " + (position+1) );
        // Each option gets a bold letter prefix and goes through Html.fromHtml, so any HTML in the
        // option text is rendered too.
        String answerOptionA = "<b>A</b> "+listSoalPilihanGanda.get(position).getOptionA();
        String answerOptionB = "<b>B</b> "+listSoalPilihanGanda.get(position).getOptionB();
        String answerOptionC = "<b>C</b> "+listSoalPilihanGanda.get(position).getOptionC();
        String answerOptionD = "<b>D</b> "+listSoalPilihanGanda.get(position).getOptionD();
        rbOptionA.setText(Html.fromHtml(answerOptionA));
        rbOptionB.setText(Html.fromHtml(answerOptionB));
        rbOptionC.setText(Html.fromHtml(answerOptionC));
        rbOptionD.setText(Html.fromHtml(answerOptionD));
    }

    /**
     * Maps a radio button id to its answer letter; -1 or any other id gives an empty string.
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
}

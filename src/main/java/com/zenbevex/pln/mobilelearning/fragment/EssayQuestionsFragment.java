/*
 * Collects answers to the type-2 questions held in the local question store. After the activity is
 * created, it filters them into listSoalEssay and shows the first in a WebView; if there are none,
 * it posts the answers straight away. The position of the current question lives in
 * mUjianPreference, not in a field: setUpQuestions writes it, and the submit listener reads it
 * back, saves a JawabanEntity through jawabanHelper, then either advances or calls
 * NewExamActivity.postJawaban. The host activity must be a NewExamActivity, and setUjian must be
 * called with a numeric idUjian before the first submit.
 */
package com.zenbevex.pln.mobilelearning.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.NewExamActivity;
import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.base.BaseFragment;
import com.zenbevex.pln.mobilelearning.db.entity.JawabanEntity;
import com.zenbevex.pln.mobilelearning.db.entity.SoalEntity;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.Ujian;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

/**
 * Shows the essay questions (type 2) from the local question store one at a time, saves each
 * answer locally, then has NewExamActivity post every stored answer and open the result. The
 * setters must be called before the fragment reaches onActivityCreated.
 */
public class EssayQuestionsFragment extends BaseFragment {

    private WebView wbContent;
    private TextView txtQuestionTitle;
    private Button btnSubmit;
    private EditText edtJawaban;
    /**
     * Type-2 subset of the stored questions, in the order soalHelper returns them; the index kept
     * in the preference is a position in this list, not in the full store.
     */
    private ArrayList<SoalEntity> listSoalEssay;

    /**
     * These Bundle key names are not read or written anywhere in this class.
     */
    public static String KEY_SOAL = "soal";
    public static String KEY_KELAS = "kelas";
    public static String KEY_PERIODE = "periode";
    public static String KEY_UJIAN = "ujian";
    public static String KEY_GCM_SERVICE = "gcmService";

    private Soal soal;
    private KelasItem kelasItem;
    private PeriodeItem periodeItem;
    private Ujian ujian;
    /**
     * While this is non-null the submit button does nothing, so no answer can be saved.
     */
    private GcmMessage mGcmMessage;
    private int idUjianHistory;

    int index = 0;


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
        View view = inflater.inflate(R.layout.fragment_essay_questions, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void initUI(View view) {
        super.initUI(view);
        wbContent = (WebView) view.findViewById(R.id.wb_content);
        txtQuestionTitle = (TextView) view.findViewById(R.id.txt_question_type);
        edtJawaban = (EditText) view.findViewById(R.id.edt_jawaban);
        btnSubmit = (Button) view.findViewById(R.id.btn_question_next);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLib must run before initProcess, which fills the list initLib creates; initEvent
        // comes last, so the button is wired only after the first question is shown.
        initLib();
        initProcess();
        initEvent();
    }

    @Override
    public void initLib() {
        super.initLib();
        listSoalEssay = new ArrayList<>();
    }

    @Override
    public void initProcess() {
        super.initProcess();
        // Reads every stored question and keeps only those whose type id is 2.
        ArrayList<SoalEntity> listSoalAll = soalHelper.getAllData();
        for (SoalEntity entity : listSoalAll) {
            if (entity.getIdJenisSoal() == 2) {
                listSoalEssay.add(entity);
            }
        }
        // With no essay questions the stored answers are posted at once, so get(0) is never
        // reached on an empty list.
        if (listSoalEssay.size() > 0) {
            setUpQuestions(0);
        } else {
            postJawaban();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an answer made only of spaces counts as empty and gets the
                // required-field toast.
                String answer = edtJawaban.getText().toString().trim();
                if (getmGcmMessage() == null) {
                    if (!TextUtils.isEmpty(answer)) {
                        // Read back from the preference that setUpQuestions wrote, so it points at
                        // the question now on screen.
                        int questionIndex = mUjianPreference.getCurrentQuestionIndex();
                        JawabanEntity jawabanEntity = new JawabanEntity();
                        jawabanEntity.setJawaban(answer);
                        jawabanEntity.setIdJenisSoal(listSoalEssay.get(questionIndex).getIdJenisSoal());
                        jawabanEntity.setIdBankSoal(listSoalEssay.get(questionIndex).getIdBankSoal());
                        // getUjian() must not be null here, and Integer.parseInt throws
                        // NumberFormatException if idUjian is not a plain integer.
                        jawabanEntity.setIdUjian(Integer.parseInt(getUjian().idUjian));
                        jawabanHelper.insert(jawabanEntity);

                        Util.printLog(listSoalEssay.get(questionIndex).getPertanyaan() + " answered");

                        // Example with three essay questions: answering the one at index 2 gives
                        // 3, which is not below the size 3, so the answers are posted.
                        questionIndex += 1;

                        // After the last question (index == size) all stored answers are posted
                        // instead of showing another question.
                        if (questionIndex < listSoalEssay.size()) {
                            // The box is cleared only when moving on to another question; after
                            // the last answer the text stays.
                            clearTextBox();
                            setUpQuestions(questionIndex);
                        } else {
                            postJawaban();
                        }
                    } else {
                        Util.showToast(getActivity(), getString(R.string.error_field_required));
                    }
                }
            }
        });
    }

    private void setUpQuestions(int position) {
        // Stores position and type id under the same preference keys that
        // MultipleChoiceQuestionsFragment writes, so whichever fragment is active owns the current
        // index.
        mUjianPreference.setCurrentQuestionIndex(position);
        mUjianPreference.setCurrentQuestionType(listSoalEssay.get(position).getIdJenisSoal());
        wbContent.loadDataWithBaseURL("file:///android_asset/", listSoalEssay.get(position).getPertanyaan(), "text/html", "utf-8", "about:blank");
    }

    private void clearTextBox() {
        edtJawaban.setText("");
    }

    /**
     * Hands over to NewExamActivity, which posts every stored answer and then opens the result.
     */
    private void postJawaban() {
        ((NewExamActivity) getActivity()).postJawaban();
    }

}

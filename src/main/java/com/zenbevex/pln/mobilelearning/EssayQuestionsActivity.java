/*
 * Shows the essay questions of an exam one at a time in a WebView. Each press of the button
 * advances to the next question and clears the answer box. After the last question, or at once
 * when there are none, the exam result is fetched, the result screen opens and this activity
 * finishes. It can be started either with Ujian, PeriodeItem and KelasItem extras or with a
 * GcmMessage. When a GcmMessage is present, its fields supply the title and request ids instead of
 * the other extras.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.EssayItem;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.Result;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.Ujian;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EssayQuestionsActivity extends BaseActivity {

    public static String KEY_SOAL = "soal";
    public static String KEY_KELAS = "kelas";
    public static String KEY_PERIODE = "periode";
    public static String KEY_UJIAN = "ujian";
    public static String KEY_GCM_SERVICE = "gcmService";

    private WebView wbContent;
    private TextView txtQuestionTitle;
    private EditText edtJawaban;
    private Button btnSubmit;
    private Soal soal;
    private ArrayList<EssayItem> listSoalEssay;
    private KelasItem kelasItem;
    private PeriodeItem periodeItem;
    private GcmMessage mGcmMessage;
    /**
     * Position of the question currently shown; it is incremented before being compared with the
     * list size.
     */
    int index = 0;

    private Ujian ujian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_questions);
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
        mGcmMessage = getIntent().getParcelableExtra(KEY_GCM_SERVICE);

    }

    @Override
    public void initUI() {
        super.initUI();
        // Without a GcmMessage the title comes from ujian, so that extra must be present on the
        // non-GCM path.
        if (mGcmMessage != null)
            getSupportActionBar().setTitle("Ujian Essay " + mGcmMessage.kelas + " " + mGcmMessage.periode);
        else
            getSupportActionBar().setTitle("Ujian Essay " + ujian.kelas + " " + ujian.periode);

        wbContent = (WebView) findViewById(R.id.wb_content);
        txtQuestionTitle = (TextView) findViewById(R.id.txt_question_type);
        edtJawaban = (EditText) findViewById(R.id.edt_jawaban);
        btnSubmit = (Button) findViewById(R.id.btn_question_next);
    }

    @Override
    public void initLib() {
        super.initLib();
        // Starts as an empty list; initProcess replaces it with the list carried by the soal
        // extra, which must therefore be non-null.
        listSoalEssay = new ArrayList<>();
    }

    @Override
    public void initProcess() {
        super.initProcess();

        // Show the first question
        listSoalEssay = soal.soalData.listEssayItem;
        // An exam with no essay questions goes straight to fetching its result instead of showing
        // an empty question.
        if (listSoalEssay.size() > 0) {
            setUpQuestions(0);
        } else {
            getResultAsync();
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Btn Next
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three questions, the first two presses show questions at indexes 1 and 2.
                // The third press makes index 3, which is not below the size, so the result is
                // requested.
                index++;

                if (index < listSoalEssay.size()) {
                    clearTextBox();
                    setUpQuestions(index);
                } else {
                    // No more questions, get the exam result
                    getResultAsync();
                }
            }
        });
    }

    private void getResultAsync() {
        showProgressDialog("Get Result");

        // Every id prefers the GcmMessage when one was passed, converting its values to strings,
        // and otherwise takes them from the intent's model objects.
        String idClass = mGcmMessage != null ? String.valueOf(mGcmMessage.idClass) : kelasItem.idClass;
        String idPeriode = mGcmMessage != null ? String.valueOf(mGcmMessage.idPeriode) : periodeItem.idPeriode;
        String idUjian = mGcmMessage != null ? String.valueOf(mGcmMessage.idUjian) : ujian.idUjian;
        String idSoal = mGcmMessage != null ? String.valueOf(mGcmMessage.idSoal) : ujian.idSoal;

        // The request uses the user id, the period id and the exam id parsed as an int, so a
        // non-numeric idUjian throws before the call is made.
        Call<Result> getResultRequest = apiClient.getHasilUjian(userPreference.getUserId(), idPeriode, Integer.parseInt(idUjian));
        getResultRequest.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Response<Result> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response != null && response.isSuccess()) {
                    Result result = response.body();
                    // Only application code 200 opens the result screen and closes this one. Any
                    // other code leaves the user here with a download-failed toast.
                    if (result.code == 200) {
                        ExamResultActivity.toExamResultActivity(EssayQuestionsActivity.this, result);
                        finish();
                    } else {
                        Util.showToast(EssayQuestionsActivity.this, "Gagal mendowload hasil ujian");
                    }
                } else {
                    Util.showToast(EssayQuestionsActivity.this, getString(R.string.error_response_invalid));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                showErrorApi(EssayQuestionsActivity.this, t);
            }
        });
    }

    // SETUP QUESTION METHOD
    private void setUpQuestions(int position) {
        // Loads the question's HTML with the app's asset folder as base URL, so relative links and
        // images in the question resolve against bundled assets, with about:blank as the history
        // URL.
        wbContent.loadDataWithBaseURL("file:///android_asset/", listSoalEssay.get(position).pertanyaan, "text/html", "utf-8", "about:blank");

    }

    private void clearTextBox() {
        edtJawaban.setText("");
    }

    // NAVIGATE METHOD
    public static void toEssayQuestionsActivity(Activity activity, Soal mSoal, Ujian mUjian, PeriodeItem mPeriodeItem, KelasItem mKelasItem) {
        // Non-GCM entry point: supplies the soal, exam, period and class extras read by
        // initIntent, with request code 0.
        activity.startActivityForResult(new Intent(activity, EssayQuestionsActivity.class)
                .putExtra(KEY_SOAL, mSoal)
                .putExtra(KEY_UJIAN, mUjian)
                .putExtra(KEY_PERIODE, mPeriodeItem)
                .putExtra(KEY_KELAS, mKelasItem), 0);
    }

    /**
     * GCM entry point: only soal and the GcmMessage are passed, so the exam, period and class
     * fields stay null and every id comes from the message.
     */
    public static void toEssayQuestionsActivity(Activity activity, Soal mSoal, GcmMessage gcmMessage) {
        activity.startActivityForResult(new Intent(activity, EssayQuestionsActivity.class)
                .putExtra(KEY_SOAL, mSoal)
                .putExtra(KEY_GCM_SERVICE, gcmMessage), 0);
    }

}

/*
 * Runs a timed exam screen: it reads the exam data from the launching intent, starts a countdown
 * and shows the multiple-choice fragment. When that fragment posts an OnEssayQuestionSetUpEvent,
 * the screen either swaps in the essay fragment or submits. Submission gathers every stored answer
 * into a JSON array and sends it through PostJawabanRequest, which reports back through the
 * listener methods here. On success the result is fetched; if its code is 200, local exam data is
 * cleared and the result screen opens. Most ids come from the push message when one was passed,
 * otherwise from ujian, kelasItem and periodeItem.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbevex.pln.mobilelearning.api.PostJawabanRequest;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.base.BaseModel;
import com.zenbevex.pln.mobilelearning.db.entity.JawabanEntity;
import com.zenbevex.pln.mobilelearning.event.OnEssayQuestionSetUpEvent;
import com.zenbevex.pln.mobilelearning.fragment.EssayQuestionsFragment;
import com.zenbevex.pln.mobilelearning.fragment.MultipleChoiceQuestionsFragment;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.Result;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.Ujian;
import com.zenbevex.pln.mobilelearning.util.CountDownTimer;
import com.zenbevex.pln.mobilelearning.util.OnCountDownFinish;
import com.zenbevex.pln.mobilelearning.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class NewExamActivity extends BaseActivity implements PostJawabanRequest
        .OnPostJawabanRequestListener {

    /**
     * These keys name both the intent extras written by the two launchers and the entries in the
     * saved-state bundle.
     */
    public static String KEY_SOAL = "soal";
    public static String KEY_KELAS = "kelas";
    public static String KEY_PERIODE = "periode";
    public static String KEY_UJIAN = "ujian";
    public static String KEY_GCM_MESSAGE = "gcmMessage";
    public static String KEY_ID_UJIAN_HISTORY = "id_ujian_history";

    @Bind(R.id.tv_timer)
    TextView tvTimer;

    @Bind(R.id.frame_container)
    FrameLayout frameContainer;

    private Soal soal;
    private KelasItem kelasItem;
    private PeriodeItem periodeItem;
    private Ujian ujian;
    private GcmMessage mGcmMessage;
    private PostJawabanRequest postJawabanRequest;

    private CountDownTimer countDownTimer;

    /**
     * Stays 0 when the push-message launcher starts the screen, because that launcher does not put
     * this extra.
     */
    private int idUjianHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exam);
        // Order matters: initUI reads mGcmMessage and ujian set by initIntent, and initProcess
        // uses tvTimer bound in initUI.
        initLib();
        initIntent();
        initUI();
        initProcess();
    }

    @Override
    public void initLib() {
        super.initLib();
        // Registered before the fragments start so onEvent can receive OnEssayQuestionSetUpEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initUI() {
        super.initUI();
        ButterKnife.bind(this);

        String title;

        // With a push message, ujian is null, so the title must come from the message's class and
        // period instead.
        if (mGcmMessage != null) {
            title = "Ujian " + mGcmMessage.kelas + " (" + mGcmMessage.periode + ")";
        } else {
            title = "Ujian " + ujian.kelas + " (" + ujian.periode + ")";
        }

        getSupportActionBar().setTitle(title);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        soal = getIntent().getParcelableExtra(KEY_SOAL);
        kelasItem = getIntent().getParcelableExtra(KEY_KELAS);
        periodeItem = getIntent().getParcelableExtra(KEY_PERIODE);
        ujian = getIntent().getParcelableExtra(KEY_UJIAN);
        mGcmMessage = getIntent().getParcelableExtra(KEY_GCM_MESSAGE);
        idUjianHistory = getIntent().getIntExtra(KEY_ID_UJIAN_HISTORY, 0);
    }

    @Override
    public void initProcess() {
        super.initProcess();
        postJawabanRequest = new PostJawabanRequest();
        // The push message carries the exam id as a number. Without one, idUjian and the user id
        // are strings here, and Integer.parseInt throws NumberFormatException for null or
        // non-numeric text.
        postJawabanRequest.setIdUjian(mGcmMessage != null ? mGcmMessage.idUjian : Integer.parseInt(ujian.idUjian));
        postJawabanRequest.setActivity(this);
        // The same history id is later passed to getHasilUjian, so the submitted answers and the
        // fetched result refer to one attempt.
        postJawabanRequest.setIdUjianHistory(idUjianHistory);
        postJawabanRequest.setIdUser(Integer.parseInt(userPreference.getUserId()));
        postJawabanRequest.setOnPostJawabanRequestListener(this);

        setUpCountDownTimer();
        setUpMultipleChoiceExam();
    }

    private void setUpCountDownTimer() {
        // durasi is in minutes, from the push message when there is one; for example, "90" gives
        // 5400 seconds for the countdown.
        int t = mGcmMessage != null ? mGcmMessage.durasi : Integer.parseInt(ujian.durasi);
        int diffInSeconds = t * 60;
        // tvTimer must already be bound here, which the onCreate order guarantees.
        countDownTimer = new CountDownTimer(this, diffInSeconds, tvTimer);
        countDownTimer.setOnCountdownFinish(new OnCountDownFinish() {
            @Override
            public void onCountdownFinish() {
                tvTimer.setText("finish");

                // Expiry submits whatever answers are stored at that moment, whether the
                // multiple-choice or the essay section is showing.
                postJawaban();
            }
        });
        countDownTimer.start();
    }

    public void postJawaban() {
        // The dialog stays up until a failure callback or the result response, so the success
        // callback leaves it open.
        showProgressDialog("Post Jawaban");

        JsonArray jsonArray = new JsonArray();

        // Each stored answer becomes one object with three properties; an empty store sends an
        // empty array.
        for (JawabanEntity jawabanEntity : jawabanHelper.getAllData()) {
            JsonObject jawabanObj = new JsonObject();
            jawabanObj.addProperty("id_bank_soal", jawabanEntity.getIdBankSoal());
            jawabanObj.addProperty("id_jenis_soal", jawabanEntity.getIdJenisSoal());
            jawabanObj.addProperty("jawaban", jawabanEntity.getJawaban());
            jsonArray.add(jawabanObj);
        }

        postJawabanRequest.setJsonArray(jsonArray);
        postJawabanRequest.callApi();
    }

    private void setUpMultipleChoiceExam() {
        MultipleChoiceQuestionsFragment mMultipleChoiceQuestionsFragment = new
                MultipleChoiceQuestionsFragment();
        mMultipleChoiceQuestionsFragment.setKelasItem(kelasItem);
        mMultipleChoiceQuestionsFragment.setmGcmMessage(mGcmMessage);
        mMultipleChoiceQuestionsFragment.setPeriodeItem(periodeItem);
        mMultipleChoiceQuestionsFragment.setSoal(soal);
        mMultipleChoiceQuestionsFragment.setUjian(ujian);
        mMultipleChoiceQuestionsFragment.setIdUjianHistory(idUjianHistory);
        // replace keeps a single question fragment in the container, tagged with its class's
        // simple name.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,
                mMultipleChoiceQuestionsFragment, MultipleChoiceQuestionsFragment.class
                        .getSimpleName()).commit();
    }

    private void setUpEssayExam() {
        EssayQuestionsFragment mEssayQuestionsFragment = new EssayQuestionsFragment();
        mEssayQuestionsFragment.setKelasItem(kelasItem);
        mEssayQuestionsFragment.setmGcmMessage(mGcmMessage);
        mEssayQuestionsFragment.setPeriodeItem(periodeItem);
        mEssayQuestionsFragment.setSoal(soal);
        mEssayQuestionsFragment.setUjian(ujian);
        mEssayQuestionsFragment.setIdUjianHistory(idUjianHistory);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,
                mEssayQuestionsFragment, EssayQuestionsFragment.class.getSimpleName()).commit();
    }

    @Subscribe
    public void onEvent(OnEssayQuestionSetUpEvent event) {
        // A null or empty essay list means there is no essay section, so the answers are submitted
        // straight away; otherwise the essay fragment takes over the container.
        if (soal.soalData.listEssayItem != null) {
            if (soal.soalData.listEssayItem.size() > 0) {
                setUpEssayExam();
            } else {
                postJawaban();
            }
        } else {
            postJawaban();
        }
    }

    public static void toNewExamActivity(Activity activity, Soal mSoal, Ujian mUjian, PeriodeItem
            mPeriodeItem, KelasItem mKelasItem, int idUjianHistory) {
        // Used when the exam is chosen from the app's own lists; every id is then read from ujian,
        // kelasItem and periodeItem.
        activity.startActivityForResult(new Intent(activity, NewExamActivity.class).putExtra
                (KEY_SOAL, mSoal).putExtra(KEY_UJIAN, mUjian).putExtra(KEY_PERIODE, mPeriodeItem)
                .putExtra(KEY_KELAS, mKelasItem).putExtra(KEY_ID_UJIAN_HISTORY, idUjianHistory),
                0);
    }

    public static void toNewExamActivity(Activity activity, Soal mSoal,
                                         GcmMessage gcmMessage) {
        // Used for a push message: ujian, kelasItem and periodeItem arrive null, so every
        // mGcmMessage != null branch picks the message's fields.
        activity.startActivityForResult(new Intent(activity, NewExamActivity.class).putExtra
                (KEY_SOAL, mSoal).putExtra(KEY_GCM_MESSAGE, gcmMessage), 0);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back button only shows a toast and the exam cannot be left
        // this way.
        Util.showToast(this, "Anda tidak bisa kembali ke halaman sebelumnya sampai ujian selesai");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // countDownTimer is only assigned in setUpCountDownTimer, so it may still be null here;
        // stopping it keeps expiry from posting answers after the screen is gone.
        if (countDownTimer != null)
            countDownTimer.stop();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onRestoreInstanceState runs after onCreate, so the values saved here overwrite the ones
        // initIntent read.
        outState.putParcelable(KEY_GCM_MESSAGE, mGcmMessage);
        outState.putParcelable(KEY_KELAS, kelasItem);
        outState.putParcelable(KEY_PERIODE, periodeItem);
        outState.putParcelable(KEY_SOAL, soal);
        outState.putParcelable(KEY_UJIAN, ujian);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mGcmMessage = savedInstanceState.getParcelable(KEY_GCM_MESSAGE);
        kelasItem = savedInstanceState.getParcelable(KEY_KELAS);
        periodeItem = savedInstanceState.getParcelable(KEY_PERIODE);
        soal = savedInstanceState.getParcelable(KEY_SOAL);
        ujian = savedInstanceState.getParcelable(KEY_UJIAN);
    }

    @Override
    public void onPostJawabanRequestSuccess(BaseModel baseModel) {
        // The progress dialog is left open on purpose; the result request's callbacks dismiss it.
        Util.showToast(this, "Sukses mengirimkan jawaban");

        getResultAsync();
    }

    @Override
    public void onPostJawabanRequestFailed(String message) {
        // No result is fetched after a failure, and the screen stays open, so the exam can still
        // be submitted again.
        dismissProgressDialog();
        Util.showToast(this, message);
    }

    private void getResultAsync() {
        String idClass = mGcmMessage != null ? String.valueOf(mGcmMessage.idClass) : kelasItem
                .idClass;
        String idPeriode = mGcmMessage != null ? String.valueOf(mGcmMessage.idPeriode) :
                periodeItem.idPeriode;
        // The push message holds its ids as numbers, so they are converted to strings to match the
        // ujian fields and the API call.
        String idUjian = mGcmMessage != null ? String.valueOf(mGcmMessage.idUjian) : ujian
                .idUjian;
        String idSoal = mGcmMessage != null ? String.valueOf(mGcmMessage.idSoal) : ujian.idSoal;

        Call<Result> getResultRequest = apiClient.getHasilUjian(userPreference.getUserId(),
                idUjian, idUjianHistory);
        getResultRequest.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Response<Result> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response != null && response.isSuccess()) {
                    Result result = response.body();
                    // The body carries its own status code, separate from HTTP success; only 200
                    // counts as a usable result.
                    if (result.code == 200) {
                        // Clearing the local question, answer and exam tables means the next exam
                        // does not start from this exam's stored data, and finish() keeps back
                        // navigation from returning to this exam.
                        soalHelper.delete();
                        jawabanHelper.delete();
                        ujianHelper.delete();
                        ExamResultActivity.toExamResultActivity(NewExamActivity.this, result);
                        finish();
                    } else {
                        Util.showToast(NewExamActivity.this, "Gagal mendowload hasil ujian");
                    }
                } else {
                    Util.showToast(NewExamActivity.this, getString(R.string
                            .error_response_invalid));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                // A network or parsing failure leaves the screen open with the local data intact.
                showErrorApi(NewExamActivity.this, t);
            }
        });
    }
}

/*
 * Shows the details of one exam before it starts. When the start control is tapped, it downloads
 * the exam's questions, stores them locally and hands over to NewExamActivity. onCreate reads the
 * extras first, then binds views, fills them and attaches the click handler, so each step finds
 * the state the step before it set. The details come from a GcmMessage when one was passed, else
 * from the class, period and exam items that toExamActivity puts in. The download callback feeds
 * parsingResponse, which writes each question through soalHelper before leaving this screen.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.db.entity.SoalEntity;
import com.zenbevex.pln.mobilelearning.model.EssayItem;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.MultipleOptionItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.Ujian;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class ExamActivity extends BaseActivity
{
    /**
     * These extra keys are shared by toExamActivity and initIntent; a sender that uses other keys
     * leaves the matching fields null.
     */
    public static String KEY_CLASS = "class";
    public static String KEY_PERIODE = "periode";
    public static String KEY_MATERI = "materi";
    public static String KEY_UJIAN = "ujian";
    public static String KEY_ID_UJIAN_HISTORY = "id_ujian_history";
    public static String KEY_GCM_MESSAGE = "gcm_message";

    @Bind(R.id.txt_exam_materi)
    TextView txtExamMateri;

    @Bind(R.id.txt_exam_kelas)
    TextView txtExamKelas;

    @Bind(R.id.txt_exam_periode)
    TextView txtExamPeriode;

    @Bind(R.id.txt_exam_durasi)
    TextView txtExamDurasi;

    @Bind(R.id.txt_exam_keterangan)
    TextView txtExamKeterangan;

    @Bind(R.id.button_exam_mulai)
    LinearLayout btnExamMulai;

    private GcmMessage mGcmMessage;
    private KelasItem kelasItem;
    private PeriodeItem periodeItem;
    private Ujian ujian;
    /**
     * Stays 0 when the intent carries no history id, and is passed unchanged to the question
     * request and to NewExamActivity.
     */
    private int idUjianHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam);
        initIntent();
        initUI();
        initProcess();
        initEvent();
    }

    @Override
    public void initIntent()
    {
        super.initIntent();

        kelasItem = getIntent().getParcelableExtra(KEY_CLASS);
        ujian = getIntent().getParcelableExtra(KEY_UJIAN);
        periodeItem = getIntent().getParcelableExtra(KEY_PERIODE);
        mGcmMessage = getIntent().getParcelableExtra(KEY_GCM_MESSAGE);
        idUjianHistory = getIntent().getIntExtra(KEY_ID_UJIAN_HISTORY, 0);
    }

    @Override
    public void initUI()
    {
        super.initUI();
        // Binding here, before initProcess runs, is what lets initProcess write to the text views
        // without hitting a null field.
        ButterKnife.bind(this);
        setUpActionBar("Ujian", true);
    }

    @Override
    public void initProcess()
    {
        super.initProcess();

        // A pushed message takes priority. The else branch needs ujian, kelasItem and periodeItem
        // all non-null, as toExamActivity supplies them. A duration of 90 shows as "90 Menit".
        if (mGcmMessage != null)
        {
            txtExamDurasi.setText(mGcmMessage.durasi + " Menit");
            txtExamKelas.setText(mGcmMessage.kelas);
            txtExamKeterangan.setText(mGcmMessage.keterangan);
            txtExamPeriode.setText(mGcmMessage.periode);
        }
        else
        {
            txtExamDurasi.setText(ujian.durasi + " Menit");
            txtExamKelas.setText(kelasItem.namaKelas);
            txtExamKeterangan.setText(ujian.keterangan);
            txtExamPeriode.setText(periodeItem.periode);
        }

    }

    @Override
    public void initEvent()
    {
        super.initEvent();

        btnExamMulai.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Questions are only requested when no GcmMessage was passed; with one, the tap
                // has no effect here.
                if (mGcmMessage == null)
                {
                    getSoalRevAsync(userPreference.getUserId(), ujian.idUjian, idUjianHistory);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public static void toExamActivity(Activity activity, KelasItem kelasItem, PeriodeItem periodeItem, Ujian ujian, int idUjianHistory)
    {
        // No GcmMessage extra is set, so the opened screen fills its text from these three items.
        // The caller gets the result back under request code 0.
        activity.startActivityForResult(new Intent(activity, ExamActivity.class)
                .putExtra(KEY_CLASS, kelasItem)
                .putExtra(KEY_PERIODE, periodeItem)
                .putExtra(KEY_UJIAN, ujian)
                .putExtra(KEY_ID_UJIAN_HISTORY, idUjianHistory), 0);
    }

    private void getSoalRevAsync(String idUser, String idUjian, int idUjianHistory)
    {
        // The dialog stays up until one of the two callbacks below closes it, so each path must
        // dismiss it.
        showProgressDialog("Mendownload Soal");

        Call<Soal> soalRequest = apiClient.getSoal(idUser, idUjian, idUjianHistory);
        soalRequest.enqueue(new retrofit.Callback<Soal>()
        {
            @Override
            public void onResponse(Response<Soal> response, Retrofit retrofit)
            {
                dismissProgressDialog();

                // A null or non-success HTTP response gives a generic invalid-response toast; only
                // a successful one passes its body to parsingResponse.
                if (response != null && response.isSuccess())
                {
                    parsingResponse(response.body());
                }
                else
                {
                    Util.showToast(ExamActivity.this, getString(R.string.error_response_invalid));
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                dismissProgressDialog();
                showErrorApi(ExamActivity.this, t);
            }
        });
    }

    private void parsingResponse(Soal body)
    {
        // The server reports its own status in code; any value other than 200 shows the server's
        // message instead of questions.
        if (body.code == 200)
        {
            // Essay questions are stored only inside this branch. A reply with no multiple-choice
            // items stores nothing, even if it holds essays, and shows the server's message
            // instead.
            if (body.soalData.listMultipleOptionItem.size() > 0)
            {
                ArrayList<MultipleOptionItem> listPg = body.soalData.listMultipleOptionItem;

                for (MultipleOptionItem multipleOptionItem : listPg)
                {
                    SoalEntity mSoalEntity = new SoalEntity();
                    mSoalEntity.setNamaSoal(Util.replaceNull(multipleOptionItem.namaSoal));
                    mSoalEntity.setPertanyaan(Util.replaceNull(multipleOptionItem.pertanyaan));
                    // Ids arrive as strings and are parsed here; a non-numeric id throws
                    // NumberFormatException out of this loop.
                    mSoalEntity.setIdBankSoal(Integer.parseInt(multipleOptionItem.idBankSoal));
                    mSoalEntity.setIdJenisSoal(Integer.parseInt(multipleOptionItem.idJenisSoal));
                    mSoalEntity.setOptionA(Util.replaceNull(multipleOptionItem.optionA));
                    mSoalEntity.setOptionB(Util.replaceNull(multipleOptionItem.optionB));
                    mSoalEntity.setOptionC(Util.replaceNull(multipleOptionItem.optionC));
                    mSoalEntity.setOptionD(Util.replaceNull(multipleOptionItem.optionD));

                    soalHelper.insert(mSoalEntity);
                }

                ArrayList<EssayItem> listEssay = body.soalData.listEssayItem;

                for (EssayItem essayItem : listEssay)
                {
                    SoalEntity essaySoal = new SoalEntity();
                    // Essay rows get only the question text, the ids and the name; their option
                    // fields keep whatever a new SoalEntity starts with.
                    essaySoal.setPertanyaan(essayItem.pertanyaan);
                    essaySoal.setIdBankSoal(Integer.parseInt(essayItem.idBankSoal));
                    essaySoal.setNamaSoal(essayItem.namaSoal);
                    essaySoal.setIdJenisSoal(Integer.parseInt(essayItem.idJenisSoal));

                    soalHelper.insert(essaySoal);
                }

                // The GcmMessage form of toNewExamActivity is used when a message was passed;
                // otherwise the exam, period, class and history id are handed on.
                if (mGcmMessage != null)
                {
                    NewExamActivity.toNewExamActivity(this, body, mGcmMessage);
                }
                else
                {
                    NewExamActivity.toNewExamActivity(this, body, ujian, periodeItem, kelasItem, idUjianHistory);
                }

                // Finishing after the hand-off keeps Back from returning to this screen and
                // starting the download again.
                finish();
            }
            else
            {
                Util.showToast(this, body.message);
            }
        }
        else
        {
            Util.showToast(this, body.message);
        }
    }
}

/*
 * Shows one period of a class: a header with class name, date range, session name, creator and a
 * colour-coded status, a list of learning materials from the server, and an exam panel. The three
 * Parcelable extras from toDetailPeriodeActivity are read first and fill the header in onCreate.
 * The server request runs on every onResume, so materials and remaining exam chances reload
 * whenever the screen returns. parsingResponse stores the materials and exam in fields that the
 * click handlers read later. Starting the exam registers it, records a local UjianEntity and opens
 * ExamActivity.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.adapter.MateriAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.db.entity.UjianEntity;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;
import com.zenbevex.pln.mobilelearning.model.KelasDetail;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.Materi;
import com.zenbevex.pln.mobilelearning.model.PeriodeDetail;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.model.RegisterUjian;
import com.zenbevex.pln.mobilelearning.model.Ujian;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DetailPeriodeActivity extends BaseActivity {

    public static String KEY_CLASS_DETAIL = "class_detail";
    public static String KEY_PERIODE = "periode";
    public static String KEY_CLASS = "class";

    @Bind(R.id.txt_header_title)
    TextView txtHeaderTitle;
    @Bind(R.id.txt_header_periode_date)
    TextView txtHeaderPeriodeDate;
    @Bind(R.id.txt_header_periode_status)
    TextView txtStatus;
    @Bind(R.id.button_exam)
    LinearLayout btnExam;
    @Bind(R.id.my_recycler_view)
    ListView myRecyclerView;
    @Bind(R.id.pb_indicator)
    ProgressBar pbIndicator;
    @Bind(R.id.txt_sesi)
    TextView txtSesi;
    @Bind(R.id.txt_udiklat)
    TextView txtUdiklat;
    @Bind(R.id.tv_kesempatan_ujian)
    TextView tvKesempatanUjian;
    @Bind(R.id.button_exam_chance)
    LinearLayout buttonExamChance;
    @Bind(R.id.btn_start_exam)
    Button btnStartExam;

    /**
     * Remaining exam attempts, taken from the server's sisaUlang; it stays 0 until a response
     * carries an active exam, which keeps the start button from registering.
     */
    private int examChanceLeft = 0;
    private KelasDetail kelasDetail;
    private PeriodeItem periodeItem;
    private KelasItem kelasItem;


    /**
     * Filled by parsingResponse and indexed by list position in the item click handler, so it must
     * match the adapter's data.
     */
    ArrayList<Materi> listMateri;
    /**
     * The exam of this period from the last response; null until then, which the start button
     * treats as "no exam data".
     */
    Ujian ujian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_periode);
        ButterKnife.bind(this);
        initIntent();
        initUI();
        initProcess();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after ExamActivity finishes, so the
        // chance count shown is refreshed from the server.
        initRequest();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // All three extras are dereferenced later without null checks, so callers must supply each
        // one, as toDetailPeriodeActivity does.
        kelasDetail = getIntent().getParcelableExtra(KEY_CLASS_DETAIL);
        periodeItem = getIntent().getParcelableExtra(KEY_PERIODE);
        kelasItem = getIntent().getParcelableExtra(KEY_CLASS);
    }

    @Override
    public void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Pembelajaran Digital");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void initProcess() {
        super.initProcess();

        // Builds "day, date - day, date" from the class start and end dates, both passed through
        // the same two Util formatters.
        String tanggal = Util.getDayFromDateString(kelasDetail.kelasData.startDate) + ", "
                + Util.getFormattedDate(kelasDetail.kelasData.startDate) + " - "
                + Util.getDayFromDateString(kelasDetail.kelasData.endDate) + ", "
                + Util.getFormattedDate(kelasDetail.kelasData.endDate);
        txtHeaderPeriodeDate.setText(tanggal);
        txtHeaderTitle.setText(kelasDetail.kelasData.namaKelas);
        txtSesi.setText("Nama Sesi : " + periodeItem.periode);
        txtUdiklat.setText(kelasDetail.kelasData.createdBy);

        // Get Status for each class
        txtStatus.setText(Util.getClassStatus(periodeItem.startDate, periodeItem.endDate));
        // The colour is chosen by comparing the displayed status text, trimmed and
        // case-insensitive, against the three Util status constants. Any other text keeps the
        // TextView's default colour.
        if (txtStatus.getText().toString().trim().equalsIgnoreCase(Util.STATUS_FINISHED)) {
            txtStatus.setTextColor(ContextCompat.getColor(this, R.color.red_text));
        } else if (txtStatus.getText().toString().trim().equalsIgnoreCase(Util.STATUS_IN_PROGRESS)) {
            txtStatus.setTextColor(ContextCompat.getColor(this, R.color.green_text));
        } else if (txtStatus.getText().toString().trim().equalsIgnoreCase(Util.STATUS_SCHEDULED)) {
            txtStatus.setTextColor(ContextCompat.getColor(this, R.color.grey_text));

        }
        // Get Instructor name
        String instruktur = kelasDetail.kelasData.instruktur1;
        if (kelasDetail.kelasData.insturktur2 != null && !kelasDetail.kelasData.insturktur2.equals("null")
                && !kelasDetail.kelasData.insturktur2.equals("")) {
            instruktur += " dan " + kelasDetail.kelasData.insturktur2;
        }
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Get Available Materi if connected into internet
        if (Util.isConnectedToInternet(this)) {
            // The list is hidden rather than removed while loading, so its space stays reserved
            // and it can serve as the Snackbar anchor.
            myRecyclerView.setVisibility(View.INVISIBLE);
            pbIndicator.setVisibility(View.VISIBLE);
            // Load Detail Periode
            Call<PeriodeDetail> getPeriodeDetailAsync = apiClient.getDetailPeriode(userPreference.getUserId(),
                    kelasItem.idClass, periodeItem.idPeriode);
            getPeriodeDetailAsync.enqueue(new Callback<PeriodeDetail>() {
                @Override
                public void onResponse(Response<PeriodeDetail> response, Retrofit retrofit) {
                    myRecyclerView.setVisibility(View.VISIBLE);
                    pbIndicator.setVisibility(View.GONE);
                    parsingResponse(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    // On a failed call the list is removed from layout. A retry from the Snackbar
                    // makes it invisible again and shows the progress bar.
                    myRecyclerView.setVisibility(View.GONE);
                    pbIndicator.setVisibility(View.GONE);
                    // Uses the exception message in lower case, or the generic connection error
                    // when there is no throwable or it has no message.
                    showErrorSnackBar(t == null || t.getMessage() == null ? getString(R.string.error_unable_to_connect_to_server) : t.getMessage().toLowerCase());
                }
            });
        } else {
            // Offline, only the progress bar is hidden; the list keeps whatever visibility and
            // data it had from an earlier load.
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    private void showErrorSnackBar(String errorMessage) {
        // The Retry action calls initRequest again, which repeats the connectivity check before
        // issuing a new request.
        Snackbar.make(myRecyclerView, errorMessage, Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
            }
        }).show();
    }

    private void parsingResponse(Response<PeriodeDetail> response) {
        // A null response or a non-2xx status skips all parsing, so listMateri and ujian keep
        // their earlier values.
        if (response != null && response.isSuccess()) {
            PeriodeDetail periodeDetail = response.body();

            listMateri = periodeDetail.periodeData.materi;
            ujian = periodeDetail.periodeData.ujian;

            // The exam panel is revealed only for an active exam. For example, sisaUlang 2 shows
            // "Kesempatan Ujian 2" and lets the start button register, while sisaUlang 0 makes it
            // show the "no chances left" toast.
            if (ujian != null && ujian.aktif) {
                btnExam.setVisibility(View.VISIBLE);

                examChanceLeft = periodeDetail.periodeData.ujian.sisaUlang;
                tvKesempatanUjian.setText("Kesempatan Ujian " + examChanceLeft);

            }

            // With an empty material list no adapter is set, and the list is hidden with a "no
            // data" toast.
            if (listMateri.size() > 0) {
                MateriAdapter adapter = new MateriAdapter(this, listMateri);

                myRecyclerView.setAdapter(adapter);
            } else {
                myRecyclerView.setVisibility(View.INVISIBLE);
                Util.showToast(this, "Tidak ada data saat ini");
            }

        } else {
            Util.showToast(this, getString(R.string.error_response_invalid));
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        btnStartExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: missing exam data first, then zero remaining chances, and
                // only then the registration request.
                if (ujian != null) {
                    if (examChanceLeft > 0) {
                        postRegisterUjian();
                    } else {
                        Util.showToast(DetailPeriodeActivity.this, "Anda tidak memiliki kesempatan ujian lagi");
                    }
                } else {
                    Util.showToast(DetailPeriodeActivity.this, "Data ujian tidak ditemukan");
                }
            }
        });

        myRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BeritaItem beritaItem = new BeritaItem();
                beritaItem.idMateri = listMateri.get(i).idMateri;
                beritaItem.keterangan = listMateri.get(i).keterangan;
                beritaItem.materi = listMateri.get(i).materi;
                beritaItem.listAttachments = listMateri.get(i).listAttachment;
                beritaItem.urlImage = listMateri.get(i).urlImage;

                // Only the material id is forwarded, parsed as an int, so a non-numeric idMateri
                // throws NumberFormatException here. Clicks can only reach this after
                // parsingResponse has set an adapter built from listMateri.
                DetailMateriActivity.toDetailMateriActivity(DetailPeriodeActivity.this, Integer.parseInt(listMateri.get(i).idMateri));
            }
        });
    }

    /**
     * Starts the screen with request code 0 and supplies all three extras that initIntent reads.
     */
    public static void toDetailPeriodeActivity(Activity activity, KelasDetail mKelasDetail, PeriodeItem mPeriodeItem, KelasItem mKelasItem) {
        activity.startActivityForResult(new Intent(activity, DetailPeriodeActivity.class)
                .putExtra(KEY_CLASS_DETAIL, mKelasDetail)
                .putExtra(KEY_CLASS, mKelasItem)
                .putExtra(KEY_PERIODE, mPeriodeItem), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing on the Up button still falls through to the superclass handler, whose
                // return value is passed back.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers the user for the current exam. On a server code of 200 it stores a UjianEntity
     * holding the history id, exam id and countUlang, then opens ExamActivity with the same
     * history id. Both user id and exam id must parse as ints, or parseInt throws before any
     * request is sent.
     */
    private void postRegisterUjian() {
        showProgressDialog("Register Ujian");
        Call<RegisterUjian> call = apiClient.postRegisterUjian(Integer.parseInt(userPreference.getUserId()), Integer.parseInt(ujian.idUjian));
        call.enqueue(new Callback<RegisterUjian>() {
            @Override
            public void onResponse(Response<RegisterUjian> response, Retrofit retrofit) {
                // The progress dialog is dismissed first in both callbacks, so every outcome
                // clears it before showing a toast or navigating.
                dismissProgressDialog();
                if (response.isSuccess()) {
                    RegisterUjian r = response.body();
                    if (r != null) {
                        // An HTTP success can still carry a failing application code; in that case
                        // the server's own message is shown instead of starting the exam.
                        if (r.code == 200) {
                            UjianEntity mUjian = new UjianEntity();
                            mUjian.setIdUjianHistory(r.getData().getIdUjianHistory());
                            mUjian.setIdUjian(Integer.parseInt(ujian.idUjian));
                            mUjian.setCount(ujian.countUlang);
                            ujianHelper.insert(mUjian);
                            ExamActivity.toExamActivity(DetailPeriodeActivity.this, kelasItem, periodeItem, ujian, r.getData().getIdUjianHistory());
                        } else {
                            Util.showToast(DetailPeriodeActivity.this, r.message);
                        }
                    } else {
                        Util.showToast(DetailPeriodeActivity.this, getString(R.string.error_response_invalid));
                    }
                } else {
                    Util.showToast(DetailPeriodeActivity.this, getString(R.string.error_unable_to_connect_to_server));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                // Falls back to the generic connection error when the throwable's message is null
                // or empty.
                String s = !TextUtils.isEmpty(t.getMessage()) ? t.getMessage() : getString(R.string.error_unable_to_connect_to_server);
                Util.showToast(DetailPeriodeActivity.this, s);
            }
        });
    }
}

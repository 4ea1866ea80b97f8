/*
 * Shows the question-by-question result of one exam attempt. start passes the exam id and a
 * UjianHistory. onCreate binds the views, reads the extras, creates the adapter over listPg,
 * attaches it to the list, and then requests the DetailNilai. Only when the HTTP call succeeds,
 * the body is present, its code is 200 and the list is not empty are the items appended and a
 * summary header added. Each other case shows its own toast. Network failures are passed to
 * BaseActivity's showErrorApi.
 */
package com.zenbevex.pln.mobilelearning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.adapter.DetailHasilUjianAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.DetailNilai;
import com.zenbevex.pln.mobilelearning.model.PgItem;
import com.zenbevex.pln.mobilelearning.model.UjianHistory;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DetailHasilUjianActivity extends BaseActivity {

    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.lv_items)
    ListView lvItems;

    /**
     * The same list object is given to the adapter in initLib, and response items are appended to
     * it.
     */
    private ArrayList<PgItem> listPg;
    private DetailHasilUjianAdapter adapter;
    private Call<DetailNilai> call;
    private UjianHistory ujianHistory;
    /**
     * 0 when the intent has no exam id extra.
     */
    private int idUjian;

    /**
     * Keys shared by start, which writes the extras, and initIntent, which reads them.
     */
    public static String EXTRA_UJIAN_HISTORY = "EXTRA_UJIAN_HISTORY";
    public static String EXTRA_ID_UJIAN = "EXTRA_ID_UJIAN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_hasil_ujian);
        ButterKnife.bind(this);

        // Order matters: the request needs ujianHistory and idUjian from initIntent, and
        // initProcess needs the adapter that initLib creates.
        initIntent();
        initUI();
        initLib();
        initProcess();
        initRequest();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // ujianHistory is later dereferenced in initRequest, so this extra must be present.
        ujianHistory = getIntent().getParcelableExtra(EXTRA_UJIAN_HISTORY);
        idUjian = getIntent().getIntExtra(EXTRA_ID_UJIAN, 0);
    }

    @Override
    public void initUI() {
        super.initUI();
        getSupportActionBar().setTitle("Hasil Ujian");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initLib() {
        super.initLib();
        listPg = new ArrayList<>();
        adapter = new DetailHasilUjianAdapter(this);
        // The adapter starts empty and sees the items later, when they are added to this same
        // list.
        adapter.setList(listPg);
    }

    @Override
    public void initProcess() {
        super.initProcess();

        // The list shows an empty adapter until the response arrives.
        lvItems.setAdapter(adapter);
    }

    @Override
    public void initRequest() {
        super.initRequest();

        progressbar.setVisibility(View.VISIBLE);

        // The exam id goes to the API as a string, together with the user id and the history id.
        call = apiClient.getDetailListNilai(userPreference.getUserId(), String.valueOf(idUjian), ujianHistory.getIdUjianHistory());
        call.enqueue(new Callback<DetailNilai>() {
            @Override
            public void onResponse(Response<DetailNilai> response, Retrofit retrofit) {
                progressbar.setVisibility(View.GONE);

                if (response.isSuccess()) {
                    DetailNilai d = response.body();

                    if (d != null) {

                        // code is the status field inside the response body, checked separately
                        // from the HTTP success above.
                        if (d.code == 200) {

                            if (d.getDetailNilaiData().getListPg().size() > 0) {
                                // addAll appends to the existing list instead of replacing it, and
                                // setList hands the same object to the adapter again.
                                listPg.addAll(d.getDetailNilaiData().getListPg());
                                adapter.setList(listPg);

                                // The header reuses the item_nilai layout with the organizer line
                                // hidden. It shows the class name, period, start date and pass
                                // status.
                                View header = getLayoutInflater().inflate(R.layout.item_nilai, null);
                                TextView tvNamaKelas = (TextView) header.findViewById(R.id.txt_item_nilai_class_name);
                                TextView tvPeriode = (TextView) header.findViewById(R.id.txt_item_nilai_period_name);
                                TextView tvDate = (TextView) header.findViewById(R.id.txt_item_nilai_date);
                                TextView tvStatus = (TextView) header.findViewById(R.id.txt_item_status);
                                TextView tvOrganizer = (TextView) header.findViewById(R.id.txt_item_organizer);

                                tvNamaKelas.setText(d.getDetailNilaiData().getNamaKelas());
                                tvPeriode.setText(d.getDetailNilaiData().getPeriode());
                                tvDate.setText("Mulai Ujian " + Util.getDayFromDateString(d.getDetailNilaiData().getStartDate()) + ", "
                                        + Util.getFormattedDate(d.getDetailNilaiData().getStartDate()));
                                // isLulus picks "LULUS" when true and "TIDAK LULUS" otherwise.
                                tvStatus.setText(d.getDetailNilaiData().isLulus() ? "LULUS" : "TIDAK LULUS");
                                tvOrganizer.setVisibility(View.GONE);
                                lvItems.addHeaderView(header);

                                // Setting the adapter again after addHeaderView makes the ListView
                                // wrap it together with the new header.
                                lvItems.setAdapter(adapter);

                            } else {
                                Util.showToast(DetailHasilUjianActivity.this, "No data");
                            }

                        } else {
                            Util.showToast(DetailHasilUjianActivity.this, d.message);
                        }

                    } else {
                        Util.showToast(DetailHasilUjianActivity.this, getString(R.string.error_response_invalid));
                    }

                } else {
                    // Any non-success HTTP response is reported with the cannot-connect text.
                    Util.showToast(DetailHasilUjianActivity.this, getString(R.string.error_unable_to_connect_to_server));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progressbar.setVisibility(View.GONE);
                // The throwable is handed to BaseActivity's showErrorApi together with this
                // activity.
                showErrorApi(DetailHasilUjianActivity.this, t);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes the screen, and the item is still passed on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts both extras that initIntent reads. mUjianHistory must be non-null because initRequest
     * reads its history id.
     */
    public static void start(Context context, int idUjian, UjianHistory mUjianHistory) {
        Intent starter = new Intent(context, DetailHasilUjianActivity.class);
        starter.putExtra(EXTRA_ID_UJIAN, idUjian);
        starter.putExtra(EXTRA_UJIAN_HISTORY, mUjianHistory);
        context.startActivity(starter);
    }
}

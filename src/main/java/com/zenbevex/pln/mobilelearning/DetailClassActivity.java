/*
 * Shows one class in detail. It takes the KelasItem from the intent, fetches its KelasDetail by
 * user id and class id, and fills a header with the title, instructors, date range, a coloured
 * status and an image loaded by Glide. Below the header it lists the class's periods with
 * PeriodeAdapter. Views are found by hand in initUI, so onCreate must run initIntent and initUI
 * before initRequest and initEvent. Tapping a period opens DetailPeriodeActivity with the detail,
 * the chosen period and the class item. Request failures offer a Retry Snackbar, but a non-success
 * response only shows a toast.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbevex.pln.mobilelearning.adapter.PeriodeAdapter;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.KelasDetail;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DetailClassActivity extends BaseActivity {

    /**
     * Extra key shared by toDetailClassActivity, which writes the item, and initIntent, which
     * reads it.
     */
    public static String KEY_CLASS_ITEM = "CLASS_ITEM";
    /**
     * Filled by initIntent. initRequest reads its idClass, so it must be set before any request.
     */
    private KelasItem kelasItem = null;
    /**
     * Set only after a successful response. The click handler forwards it to the period screen.
     */
    private KelasDetail detail = null;
    private ImageView imgClass;
    private ListView lvItem;
    private ProgressBar pbIndicator;
    /**
     * Periods from the response. List row positions are one higher than indexes here because of
     * the header.
     */
    private ArrayList<PeriodeItem> listItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_class);

        initIntent();
        initUI();

        initRequest();
        initEvent();
    }

    @Override
    public void initIntent() {
        super.initIntent();

        // getParcelableExtra returns null when the extra is absent, for example if the screen is
        // started without toDetailClassActivity.
        kelasItem = getIntent().getParcelableExtra(KEY_CLASS_ITEM);
    }

    @Override
    public void initUI() {
        super.initUI();

        // These lookups must happen before initRequest and initEvent, which use lvItem and
        // pbIndicator.
        lvItem = (ListView) findViewById(R.id.my_recycler_view);
        pbIndicator = (ProgressBar) findViewById(R.id.pb_indicator);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pembelajaran Digital");
    }

    @Override
    public void initRequest() {
        super.initRequest();

        if (Util.isConnectedToInternet(this)) {
            pbIndicator.setVisibility(View.VISIBLE);
            lvItem.setVisibility(View.GONE);
            // Asynchronous call keyed by the stored user id and the class id from the intent.
            Call<KelasDetail> getKelasDetailAsync = apiClient.getDetailKelas(userPreference.getUserId(), kelasItem.idClass);
            getKelasDetailAsync.enqueue(new Callback<KelasDetail>() {
                @Override
                public void onResponse(Response<KelasDetail> response, Retrofit retrofit) {
                    pbIndicator.setVisibility(View.GONE);
                    lvItem.setVisibility(View.VISIBLE);
                    parsingResponse(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    pbIndicator.setVisibility(View.GONE);
                    lvItem.setVisibility(View.GONE);
                    // Uses the lower-cased throwable message, or the cannot-connect text when
                    // there is none.
                    showErrorSnackBar(t == null || t.getMessage() == null ? getString(R.string.error_unable_to_connect_to_server) : t.getMessage().toLowerCase());
                }
            });

        } else {
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    /**
     * The Snackbar is anchored to lvItem. Retry repeats the whole detail request.
     */
    private void showErrorSnackBar(String errorMessage) {
        Snackbar.make(lvItem, errorMessage, Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        initRequest();
                    }

                }).show();
    }

    /**
     * On success it builds the header and adapter from detail.kelasData. On any other response it
     * only shows a toast, with no Retry.
     */
    private void parsingResponse(Response<KelasDetail> response) {
        if (response != null && response.isSuccess()) {
            detail = response.body();
            listItem = detail.kelasData.periode;
            // The header layout is inflated with no parent and attached to the list further down.
            View view = getLayoutInflater().inflate(R.layout.header_lv_class, null);
            imgClass = (ImageView) view.findViewById(R.id.image_class);
            TextView tvTitle = (TextView) view.findViewById(R.id.txt_header_class_title);
            TextView tvInstruktur = (TextView) view.findViewById(R.id.txt_header_class_instruktur);
            TextView tvPeriodeDate = (TextView) view.findViewById(R.id.txt_header_class_periode_date);
            TextView tvStatus = (TextView) view.findViewById(R.id.txt_header_class_status);
            TextView tvUdiklat = (TextView) view.findViewById(R.id.txt_udiklat);

            // Produces "<day>, <date> - <day>, <date>" for the start and end dates, using Util's
            // day-name and date formatters.
            String tanggal = Util.getDayFromDateString(detail.kelasData.startDate) + ", "
                    + Util.getFormattedDate(detail.kelasData.startDate)
                    + " - "
                    + Util.getDayFromDateString(detail.kelasData.endDate) + ", "
                    + Util.getFormattedDate(detail.kelasData.endDate);
            tvPeriodeDate.setText(tanggal);
            tvUdiklat.setText(detail.kelasData.createdBy);
            tvTitle.setText(detail.kelasData.namaKelas);
            // Util works out the status text from the two dates. The colour is then picked by
            // comparing that trimmed text, ignoring case, with Util's three status constants.
            tvStatus.setText(Util.getClassStatus(detail.kelasData.startDate, detail.kelasData.endDate));

            // Red for finished, green for in progress, grey for scheduled. Any other text keeps
            // the layout's default colour.
            if (tvStatus.getText().toString().trim().equalsIgnoreCase(Util.STATUS_FINISHED)) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.red_text));
            } else if (tvStatus.getText().toString().trim().equalsIgnoreCase(Util.STATUS_IN_PROGRESS)) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.green_text));
            } else if (tvStatus.getText().toString().trim().equalsIgnoreCase(Util.STATUS_SCHEDULED)) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.grey_text));
            }

            // The second instructor is added only when it is not null, not the literal text "null"
            // and not empty. With "A" and "B" this gives "A dan B"; with "A" and "null" it gives
            // "A".
            String instruktur = detail.kelasData.instruktur1;
            if (detail.kelasData.insturktur2 != null && !detail.kelasData.insturktur2.equals("null")
                    && !detail.kelasData.insturktur2.equals(""))
                instruktur += " dan " + detail.kelasData.insturktur2;
            tvInstruktur.setText(instruktur);
            // The header is added before setAdapter; on platform versions before KitKat a ListView
            // accepts header views only before an adapter is set.
            lvItem.addHeaderView(view);
            lvItem.setAdapter(new PeriodeAdapter(this, listItem));
            // The image path from the response is appended to the API's base URL setting.
            String urlImage = ApiService.getBaseUrl() + "/learning/files/" + detail.kelasData.urlPath;
            // Glide loads the image asynchronously into the header's ImageView.
            Glide.with(this).load(urlImage).into(imgClass);
        } else {
            Util.showToast(this, "Error");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the list header
                if (i != 0) {
                    // Row i shows period i - 1, so row 1 opens listItem[0]. Rows exist only after
                    // a successful response has set detail and listItem.
                    DetailPeriodeActivity.toDetailPeriodeActivity(DetailClassActivity.this, detail, listItem.get(i - 1), kelasItem);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The only shown way to pass the class item in, stored under KEY_CLASS_ITEM.
     */
    public static void toDetailClassActivity(Activity activity, KelasItem kelasItem) {
        activity.startActivity(new Intent(activity, DetailClassActivity.class)
                .putExtra(KEY_CLASS_ITEM, kelasItem));
    }

}

/*
 * Fetches the stored user's download history from the API and shows it in a list, with a progress
 * bar while the request runs. onCreate calls initUI, then initRequest, then initEvent; initUI has
 * to run first because the other two use the views and the listHistory field it sets. initRequest
 * enqueues the call. A response goes to parsingResponse, which puts a BeritaAdapter over the
 * returned list. A failure goes to showErrorSnackBar, whose Retry action calls initRequest again.
 * The click listener reads listHistory, the same list the adapter shows, to pick the item it
 * opens.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zenbevex.pln.mobilelearning.adapter.BeritaAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.Berita;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.LinkedList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Lists the files the stored user has downloaded. A tap opens the material of that file.
 */
public class HistoryDownloadActivity extends BaseActivity {
    private ProgressBar pbIndicator;
    private ListView lvHistory;
    private LinkedList<BeritaItem> listHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_download);

        initUI();
        initRequest();
        initEvent();
    }

    @Override
    public void initUI() {
        super.initUI();
        // Starts empty and is replaced by the list from each successful response.
        listHistory = new LinkedList<>();
        pbIndicator = (ProgressBar) findViewById(R.id.pb_indicator);
        lvHistory = (ListView) findViewById(R.id.lv_history);
        setUpActionBar("Riwayat Download", true);
    }

    /**
     * When offline, no request is sent and only the error with Retry is shown. A failed request
     * hides the list until the next load.
     */
    @Override
    public void initRequest() {
        super.initRequest();
        if (Util.isConnectedToInternet(this)) {
            pbIndicator.setVisibility(View.VISIBLE);
            lvHistory.setVisibility(View.GONE);

            // The history is requested for the user id kept in userPreference, and enqueue runs
            // the request in the background. The list stays hidden behind the spinner until one of
            // the two callbacks runs.
            Call<Berita> getHistoryAsync = apiClient.getHistoryDownload(userPreference.getUserId());
            getHistoryAsync.enqueue(new Callback<Berita>() {
                @Override
                public void onResponse(Response<Berita> response, Retrofit retrofit) {
                    pbIndicator.setVisibility(View.GONE);
                    lvHistory.setVisibility(View.VISIBLE);
                    // The list is made visible before parsing. On an invalid response it therefore
                    // shows whatever adapter it had before, if any, along with the toast.
                    parsingResponse(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    pbIndicator.setVisibility(View.GONE);
                    lvHistory.setVisibility(View.GONE);
                    // A missing throwable or message falls back to the generic server error.
                    // Otherwise the message is shown in lower case, for example "Timeout" becomes
                    // "timeout".
                    showErrorSnackBar(t == null || t.getMessage() == null
                            ? getString(R.string.error_unable_to_connect_to_server) : t.getMessage().toLowerCase());
                }
            });
        } else {
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    private void parsingResponse(Response<Berita> response) {
        if (response == null || !response.isSuccess()) {
            Util.showToast(this, getString(R.string.error_response_invalid));
        } else {
            // The field is replaced so that item clicks index the list shown by the new adapter.
            listHistory = response.body().listBerita;
            lvHistory.setAdapter(new BeritaAdapter(this, listHistory));
        }
    }

    private void showErrorSnackBar(String errorMessage) {
        // The snackbar is anchored on the list view. Retry sends the same request again, with the
        // spinner shown.
        Snackbar.make(lvHistory, errorMessage, Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initRequest();
                    }
                }).show();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listHistory, which parsingResponse sets to the adapter's own
                // list, so row 3 opens the third item. Before any successful response no adapter
                // is set, so there are no rows to click.
                DetailMateriActivity.toDetailMateriActivity(HistoryDownloadActivity.this, listHistory.get(position));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow in the action bar closes this screen; the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens this screen; no extras are needed.
     */
    public static void toHistoryDownloadActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryDownloadActivity.class));
    }
}

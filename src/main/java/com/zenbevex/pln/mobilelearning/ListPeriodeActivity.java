/*
 * Fetches all periods of the stored user from the API and lists them through PeriodeAdapter.
 * onCreate calls initUI before initRequest, because the request uses the progress bar and list
 * view that initUI finds. initRequest enqueues the call. A response goes to parsingResponse, which
 * builds a new adapter from listPeriode. A failure goes to showErrorSnackBar, whose Retry action
 * runs initRequest again.
 */
package com.zenbevex.pln.mobilelearning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zenbevex.pln.mobilelearning.adapter.PeriodeAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.Periode;
import com.zenbevex.pln.mobilelearning.util.Util;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Lists every period of the stored user, each with its status. The rows open nothing.
 */
public class ListPeriodeActivity extends BaseActivity {
    private ProgressBar pbIndicator;
    private ListView lvPeriode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_periode);

        initUI();
        initRequest();
    }

    @Override
    public void initUI() {
        super.initUI();
        pbIndicator = (ProgressBar) findViewById(R.id.pb_indicator);
        lvPeriode = (ListView) findViewById(R.id.lv_periode);
        setUpActionBar("Sesi Pembelajaran", true);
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
            lvPeriode.setVisibility(View.GONE);

            // The periods are requested for the user id in userPreference, and enqueue runs the
            // request in the background. The list stays hidden behind the spinner until one of the
            // callbacks runs.
            Call<Periode> getPeriodeAsync = apiClient.getAllUserPeriode(userPreference.getUserId());
            getPeriodeAsync.enqueue(new Callback<Periode>() {
                @Override
                public void onResponse(Response<Periode> response, Retrofit retrofit) {
                    pbIndicator.setVisibility(View.GONE);
                    lvPeriode.setVisibility(View.VISIBLE);
                    parsingResponse(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    pbIndicator.setVisibility(View.GONE);
                    lvPeriode.setVisibility(View.GONE);
                    // A missing throwable or message falls back to the generic server error.
                    // Otherwise the message is lower-cased, so "Timeout" shows as "timeout".
                    showErrorSnackBar(t == null || t.getMessage() == null
                            ? getString(R.string.error_unable_to_connect_to_server) : t.getMessage().toLowerCase());
                }
            });
        } else {
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    private void parsingResponse(Response<Periode> response) {
        if (response == null || !response.isSuccess()) {
            Util.showToast(this, getString(R.string.error_response_invalid));
        } else {
            // A new adapter is built on every successful load, so a Retry replaces the rows
            // instead of adding to them.
            lvPeriode.setAdapter(new PeriodeAdapter(this, response.body().listPeriode));
        }
    }

    private void showErrorSnackBar(String errorMessage) {
        // The snackbar is anchored on the list view. Retry repeats the request with the spinner
        // shown.
        Snackbar.make(lvPeriode, errorMessage, Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initRequest();
                    }
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes this screen; the event still goes on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context) {
        // No extras are put on the intent; the screen loads its data by the stored user id.
        Intent starter = new Intent(context, ListPeriodeActivity.class);
        context.startActivity(starter);
    }
}

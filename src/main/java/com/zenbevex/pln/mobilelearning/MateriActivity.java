/*
 * Lists materi items fetched from the API and lets the user filter them with a search box.
 * initRequest runs from onCreate and from the Snackbar's Retry button and loads the list with an
 * empty query. The keyboard search action loads with the typed text, and clearing the field
 * reloads after one second. Each load checks connectivity, swaps the progress bar and the list,
 * and on success replaces both listBerita and the adapter. Item taps read listBerita by position,
 * so the two must always stay in step.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class MateriActivity extends BaseActivity {
    private ListView recyclerView;
    /**
     * Holds the items currently in the adapter and is replaced on each successful load. The
     * item-click listener indexes it by position.
     */
    private LinkedList<BeritaItem> listBerita;
    private ProgressBar pbIndicator;
    private EditText edtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materi);
        listBerita = new LinkedList<>();
        pbIndicator = (ProgressBar) findViewById(R.id.pb_indicator);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        getSupportActionBar().setTitle("Materi Umum");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (ListView) findViewById(R.id.my_recycler_view);
        // The request is asynchronous, so registering the click and search listeners after it
        // still happens before any result arrives.
        initRequest();

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listBerita, which is the same list passed to the current
                // adapter in parsingResponse.
                DetailMateriActivity.toDetailMateriActivity(MateriActivity.this, listBerita.get(position));
            }
        });

        initEvent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen, and the event is still passed on to super.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initRequest() {
        super.initRequest();

        // An empty query is also what the cleared search field sends, so both paths load the same
        // list.
        loadMateri("");
    }

    /**
     * Without a connection no request is sent. With one, the list is hidden behind the progress
     * bar until a callback runs.
     */
    private void loadMateri(String query) {
        if (Util.isConnectedToInternet(this)) {

            pbIndicator.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Call<Berita> getBeritaAsync = apiClient.getBerita(userPreference.getUserId(), query);
            getBeritaAsync.enqueue(new Callback<Berita>() {
                @Override
                public void onResponse(Response<Berita> response, Retrofit retrofit) {
                    pbIndicator.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    parsingResponse(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    pbIndicator.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    // The throwable's message is lowercased, so "Timeout" becomes "timeout". If
                    // there is no throwable or no message, a fixed string resource is shown
                    // instead.
                    showErrorSnackBar(t == null || t.getMessage() == null
                            ? getString(R.string.error_unable_to_connect_to_server) : t.getMessage().toLowerCase());

                }
            });
        } else {
            // Offline, the list's visibility is left as it was and only the progress bar is hidden
            // before the Snackbar appears.
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    /**
     * The Snackbar is anchored to the list. Retry calls initRequest, which reloads with an empty
     * query rather than the last search term.
     */
    private void showErrorSnackBar(String errorMessage) {
        Snackbar.make(recyclerView, errorMessage,
                Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
            }
        }).show();
    }

    private void parsingResponse(Response<Berita> response) {
        if (response == null || !response.isSuccess()) {
            Util.showToast(this, getString(R.string.error_response_invalid));

        } else {
            Berita berita = response.body();
            // The field is replaced rather than added to, so click lookups match the adapter
            // created on the next line.
            listBerita = berita.listBerita;
            BeritaAdapter adapter = new BeritaAdapter(this, listBerita);
            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false so
                // the default handling still runs.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadMateri(v.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String query = s.toString();
                // reload the full list shortly after the search field is cleared
                if ("".equals(query)) {
                    // The Handler is created on the UI thread, so the reload runs on the main
                    // thread 1000 ms later. Each time the field is emptied, a separate delayed
                    // load is posted, and none is cancelled.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMateri(query);

                        }
                    }, 1000L);


                }

            }
        });
    }

    /**
     * Starts the materi list from any activity without extras.
     */
    public static void toMateriActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MateriActivity.class));
    }
}

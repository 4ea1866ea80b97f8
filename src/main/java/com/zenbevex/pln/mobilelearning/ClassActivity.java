/*
 * Shows the user's list of classes from the API, lets the user filter it with a search box, and
 * opens the detail screen for a tapped row. onCreate binds the views and then runs initUI,
 * initRequest and initEvent in that order, so the listeners are attached after the first load has
 * started. loadKelas shows the progress bar and starts an asynchronous request. On success,
 * parsingResponse replaces listKelas and the adapter, and the row-click handler reads listKelas by
 * position. Errors show a Snackbar whose Retry goes through initRequest, so it reloads the
 * unfiltered list instead of the last search.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.adapter.KelasAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.Kelas;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ClassActivity extends BaseActivity {

    @Bind(R.id.pb_indicator)
    ProgressBar pbIndicator;
    @Bind(R.id.rv_class)
    ListView rvClass;
    @Bind(R.id.edt_search)
    EditText edtSearch;

    /**
     * Set only from a successful response and stays null until then. The click handler indexes it
     * with the row position, so it must be the same list the adapter shows.
     */
    private ArrayList<KelasItem> listKelas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kelas);
        // Runs after setContentView so the @Bind fields are filled before initUI, initRequest and
        // initEvent use them.
        ButterKnife.bind(this);

        initUI();
        initRequest();
        initEvent();
    }

    @Override
    public void initUI() {
        super.initUI();

        setUpActionBar("Kelas Pembelajaran Digital", true);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // An empty query asks for the unfiltered list. The Snackbar's Retry also comes through
        // here.
        loadKelas("");
    }

    /**
     * Sends the query with the stored user id. When offline it only hides the progress bar and
     * shows the no-internet Snackbar, leaving the list's visibility as it was.
     */
    private void loadKelas(final String query) {
        if (Util.isConnectedToInternet(this)) {
            pbIndicator.setVisibility(View.VISIBLE);
            rvClass.setVisibility(View.GONE);

            // enqueue is asynchronous, so loadKelas returns at once and the result arrives in one
            // of the two callbacks below.
            Call<Kelas> getKelasAsync = apiClient.getKelas(userPreference.getUserId(),query);
            getKelasAsync.enqueue(new Callback<Kelas>() {
                @Override
                public void onResponse(Response<Kelas> response, Retrofit retrofit) {
                    pbIndicator.setVisibility(View.GONE);
                    rvClass.setVisibility(View.VISIBLE);

                    parsingResponse(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    pbIndicator.setVisibility(View.GONE);
                    rvClass.setVisibility(View.GONE);

                    // Uses the lower-cased throwable message, or the generic invalid-response text
                    // when there is no throwable or no message.
                    showErrorSnackBar(t == null || t.getMessage() == null ? getString(R.string.error_response_invalid) : t.getMessage().toLowerCase());
                }
            });
        } else {
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    /**
     * A null or non-success response only shows the error Snackbar and keeps the current list. A
     * success builds a new adapter over the new list each time.
     */
    private void parsingResponse(Response<Kelas> response) {
        if (response == null || !response.isSuccess()) {
            showErrorSnackBar(getString(R.string.error_response_invalid));
        } else {
            Kelas kelas = response.body();
            listKelas = kelas.listKelas;

            KelasAdapter adapter = new KelasAdapter(this, listKelas);
            rvClass.setAdapter(adapter);
        }
    }

    /**
     * The Snackbar is anchored to rvClass. Retry re-runs initRequest, which always loads with an
     * empty query.
     */
    private void showErrorSnackBar(String errorMessage) {
        Snackbar.make(rvClass, errorMessage, Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        initRequest();
                    }

                }).show();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        rvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header is added to this list, so position i maps directly to
                // listKelas.get(i).
                DetailClassActivity.toDetailClassActivity(ClassActivity.this, listKelas.get(i));
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadKelas(v.getText().toString());
                    return true;
                }
                return false;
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
                // Reload the full list shortly after the search field is cleared
                if ("".equals(query)) {

                    // The Handler is created on the UI thread, so the reload runs there after 1000
                    // ms. Nothing removes the posted reload if the user types again within that
                    // second.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadKelas(query);
                        }
                    }, 1000);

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
     * Starts the class list with no extras. The screen reads the user id from userPreference.
     */
    public static void toKelasActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ClassActivity.class));
    }
}

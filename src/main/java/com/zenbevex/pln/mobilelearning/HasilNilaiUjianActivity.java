/*
 * Lists the signed-in user's exam scores from the server, optionally narrowed to passed or failed
 * ones, and opens a detail screen for the row tapped. onCreate reads the filter, binds views,
 * creates an empty list, sends the request and then wires the row clicks. The request's callback
 * hands the response to parsingResponse. parsingResponse swaps listNilai for the server's list and
 * shows it through a NilaiAdapter, so row clicks index the same list the adapter was given.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.adapter.NilaiAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.Nilai;
import com.zenbevex.pln.mobilelearning.model.NilaiItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class HasilNilaiUjianActivity extends BaseActivity
{
    public static String KEY_FILTER= "filter";

    @Bind(R.id.pb_indicator)
    ProgressBar pbIndicator;

    @Bind(R.id.rv_nilai)
    ListView rvNilai;

    /**
     * Null when the screen is opened through the one-argument toHasilNilaiUjianActivity, which
     * adds no filter extra.
     */
    private FilterNilai filterNilai;

    /**
     * Created empty in initLib and replaced by the server's list in parsingResponse; row clicks
     * read it by position.
     */
    private ArrayList<NilaiItem> listNilai;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hasil_nilai_ujian);
        initIntent();
        initUI();
        initLib();
        initRequest();
        initEvent();
    }

    @Override
    public void initIntent()
    {
        super.initIntent();

        filterNilai = (FilterNilai) getIntent().getSerializableExtra(KEY_FILTER);
    }

    @Override
    public void initUI()
    {
        super.initUI();
        ButterKnife.bind(this);
        setUpActionBar("Hasil Ujian", true);
    }

    @Override
    public void initLib()
    {
        super.initLib();

        listNilai = new ArrayList<>();
    }

    @Override
    public void initRequest()
    {
        super.initRequest();

        // Offline, no call is made; the indicator is hidden and the snackbar offers a retry that
        // runs this method again.
        if (Util.isConnectedToInternet(this))
        {
            pbIndicator.setVisibility(View.VISIBLE);
            rvNilai.setVisibility(View.GONE);

            // a null filter requests every result
            String filter = null;

            // FAILED sends "0" and PASSED sends "1"; ALL or no filter leaves it null.
            if (filterNilai == FilterNilai.FAILED)
                filter = "0";

            if (filterNilai == FilterNilai.PASSED)
                filter = "1";

            Call<Nilai> getNilaiAsync = apiClient.getListNilai(userPreference.getUserId(), filter);
            getNilaiAsync.enqueue(new retrofit.Callback<Nilai>()
            {
                @Override
                public void onResponse(Response<Nilai> response, Retrofit retrofit)
                {
                    pbIndicator.setVisibility(View.GONE);
                    rvNilai.setVisibility(View.VISIBLE);

                    parsingResponse(response);
                }

                @Override
                public void onFailure(Throwable t)
                {
                    pbIndicator.setVisibility(View.GONE);
                    rvNilai.setVisibility(View.GONE);
                    // Shows the throwable's own message when there is one, else a fixed
                    // cannot-connect text.
                    showErrorSnackBar(t != null && t.getMessage() != null ? t.getMessage() : "Tidak dapat terhubung ke server");
                }
            });
        }
        else
        {
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    private void showErrorSnackBar(String errorMessage)
    {
        // Each Retry tap calls initRequest again, which checks connectivity anew and enqueues a
        // fresh request.
        Snackbar.make(rvNilai, errorMessage, Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        initRequest();
                    }
                }).show();
    }

    @Override
    public void initEvent()
    {
        super.initEvent();

        rvNilai.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes listNilai directly, which lines up with the rows because the
                // adapter was built from this same list.
                DetailNilaiHasilUjianActivity.toDetailHasilNilaiUjianActivity(HasilNilaiUjianActivity.this, listNilai.get(position));
            }
        });
    }

    private void parsingResponse(Response<Nilai> response)
    {
        if (response != null && response.isSuccess())
        {
            Nilai mNilai = response.body();

            // Only code 200 replaces the list; any other code shows the server's message and keeps
            // the earlier list.
            if (mNilai.code == 200)
            {
                listNilai = mNilai.listItem;

                // An empty list sets no adapter and only shows a toast.
                if (listNilai.size() > 0)
                {
                    NilaiAdapter adapter = new NilaiAdapter(this, listNilai);
                    rvNilai.setAdapter(adapter);
                }
                else
                {
                    Util.showToast(this, "Tidak ada data saat ini");
                }
            }
            else
            {
                Util.showToast(this, mNilai.message);
            }
        }
        else
        {
            Util.showToast(this, getString(R.string.error_response_invalid));
        }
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

    public static void toHasilNilaiUjianActivity(Activity activity)
    {
        activity.startActivity(new Intent(activity, HasilNilaiUjianActivity.class));
    }

    /**
     * This form opens the screen for a result with request code 0, while the one-argument form
     * uses plain startActivity.
     */
    public static void toHasilNilaiUjianActivity(Activity activity, FilterNilai filterNilai)
    {
        Intent intent = new Intent(activity, HasilNilaiUjianActivity.class);
        intent.putExtra(KEY_FILTER, filterNilai);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Java enums are Serializable, which lets the filter travel through putExtra and come back
     * with getSerializableExtra.
     */
    public enum FilterNilai
    {
        ALL,
        PASSED,
        FAILED
    }
}

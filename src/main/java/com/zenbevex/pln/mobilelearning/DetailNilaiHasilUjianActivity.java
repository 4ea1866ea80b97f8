/*
 * Lists the attempt history of one exam item and opens the results of any attempt the user taps.
 * onCreate runs initIntent, initUI, initLib, initProcess and initEvent in that order. The parcel
 * is read first, ButterKnife binds the views before anything uses them, and the list exists before
 * initProcess copies the history into it. When the history is empty, a snackbar is shown instead
 * of the list.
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

import com.zenbevex.pln.mobilelearning.adapter.DetailNilaiAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.NilaiItem;
import com.zenbevex.pln.mobilelearning.model.UjianHistory;

import java.util.ArrayList;

public class DetailNilaiHasilUjianActivity extends BaseActivity {

    public static String KEY_NILAI_ITEM = "nilaiItem";

    @Bind(R.id.rv_detail_nilai)
    ListView rvDetailNilai;

    @Bind(R.id.pb_indicator)
    ProgressBar pbIndicator;

    /**
     * Read from the intent. initProcess and the click handler need both this item and its
     * listUjianHistory to be non-null.
     */
    public NilaiItem nilaiItem;

    /**
     * The list the adapter shows; a tapped row's position indexes into it.
     */
    private ArrayList<UjianHistory> listNilai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_nilai_hasil_ujian);
        initIntent();
        initUI();
        initLib();
        initProcess();
        initEvent();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        nilaiItem = getIntent().getParcelableExtra(KEY_NILAI_ITEM);
    }

    @Override
    public void initUI() {
        super.initUI();
        // Must run before initProcess and initEvent, which both use rvDetailNilai.
        ButterKnife.bind(this);
        setUpActionBar("Hasil Ujian",true);
    }

    @Override
    public void initLib() {
        super.initLib();
        listNilai = new ArrayList<>();
    }

    @Override
    public void initProcess() {
        super.initProcess();
        // With no history, no adapter is set, so the list stays empty and its click handler can
        // never fire.
        if (nilaiItem.listUjianHistory.size()>0) {
            listNilai.addAll(nilaiItem.listUjianHistory);
            DetailNilaiAdapter adapter = new DetailNilaiAdapter(DetailNilaiHasilUjianActivity.this,
                    listNilai);
            rvDetailNilai.setAdapter(adapter);
        }
        else {
            showErrorSnackBar("Tidak ada history ujian terkait");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // A tapped attempt opens its per-question results.
        rvDetailNilai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // idUjian is stored as a string and parsed here; a non-numeric value makes
                // parseInt throw NumberFormatException.
                DetailHasilUjianActivity.start(DetailNilaiHasilUjianActivity.this,
                        Integer.parseInt(nilaiItem.idUjian), listNilai.get(position));
            }
        });
    }

    private void showErrorSnackBar(String errorMessage) {
        // Retry calls the inherited initRequest; it does not run initProcess again.
        Snackbar.make(rvDetailNilai,errorMessage,Snackbar.LENGTH_LONG).setAction("Retry",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initRequest();
                    }
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the screen with request code 0 and the item under KEY_NILAI_ITEM, the key initIntent
     * reads.
     */
    public static void toDetailHasilNilaiUjianActivity(Activity activity, NilaiItem mNilaiItem){
         activity.startActivityForResult(new Intent(activity, DetailNilaiHasilUjianActivity.class)
                .putExtra(KEY_NILAI_ITEM,mNilaiItem),0);
    }
}

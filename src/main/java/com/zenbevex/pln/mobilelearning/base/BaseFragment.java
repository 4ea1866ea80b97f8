/*
 * Fragment counterpart of BaseActivity. In onCreate it builds the API client, the user and exam
 * preferences and three database helpers, and opens the helpers, and onDestroy closes them. The
 * BaseMethod hooks are empty defaults, and error toasts and a lazily built progress dialog are
 * shared helpers. Connectivity monitoring is not set up here.
 */
package com.zenbevex.pln.mobilelearning.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.db.helper.JawabanHelper;
import com.zenbevex.pln.mobilelearning.db.helper.SoalHelper;
import com.zenbevex.pln.mobilelearning.db.helper.UjianHelper;
import com.zenbevex.pln.mobilelearning.preference.UjianPreference;
import com.zenbevex.pln.mobilelearning.preference.UserPreference;
import com.zenbevex.pln.mobilelearning.util.Util;

public class BaseFragment extends Fragment implements BaseMethod {

    /**
     * Built in onCreate, but kept apart from mProgressDialog, which is the one showProgressDialog
     * and dismissProgressDialog use.
     */
    public ProgressDialog progressDialog;
    public ApiClient apiClient;
    public UserPreference userPreference;


    public ProgressDialog mProgressDialog;

    public UjianPreference mUjianPreference;
    public SoalHelper soalHelper;
    public JawabanHelper jawabanHelper;
    public UjianHelper ujianHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = ApiService.createService(ApiClient.class);
        // getActivity is not null in onCreate because the fragment is already attached at that
        // point.
        progressDialog = new ProgressDialog(getActivity());
        userPreference = new UserPreference(getActivity());
        mUjianPreference = new UjianPreference(getContext());

        soalHelper = new SoalHelper(getContext());
        jawabanHelper = new JawabanHelper(getContext());
        ujianHelper = new UjianHelper(getContext());

        // Opened for the fragment's lifetime and closed again in onDestroy.
        soalHelper.open();
        jawabanHelper.open();
        ujianHelper.open();



    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void initUI(View view) {

    }

    @Override
    public void initProcess() {

    }

    @Override
    public void initLib() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * A null throwable or message shows the fixed text, as in BaseActivity.
     */
    public void showErrorApi(Activity activity, Throwable t) {

        Util.showToast(activity, t == null || t.getMessage() == null ? "Tidak terhubung ke server" : t.getMessage());
    }

    @Override
    public void onDestroy() {

        // Each helper is checked for null before it is closed.
        if(ujianHelper != null){
            ujianHelper.close();
        }
        if(soalHelper != null){
            soalHelper.close();
        }
        if(jawabanHelper != null){
            jawabanHelper.close();
        }


        super.onDestroy();
    }

    /**
     * Built once, so the first title stays, as in BaseActivity.
     */
    public void showProgressDialog(String title) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Harap tunggu...");
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }
}

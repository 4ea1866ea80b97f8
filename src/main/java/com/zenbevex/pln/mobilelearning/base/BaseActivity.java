/*
 * Base class for the app's activities. In onCreate it sets up the shared API client, the user
 * preferences, a Merlin connectivity monitor and three database helpers, which subclasses then use
 * through public fields. Merlin is bound while the activity is resumed and unbound on pause and
 * destroy, and the helpers are opened in onCreate and closed in onDestroy. The BaseMethod init
 * hooks are left empty for subclasses to override, and a lazily built progress dialog and an error
 * toast are shared helpers.
 */
package com.zenbevex.pln.mobilelearning.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.db.helper.JawabanHelper;
import com.zenbevex.pln.mobilelearning.db.helper.SoalHelper;
import com.zenbevex.pln.mobilelearning.db.helper.UjianHelper;
import com.zenbevex.pln.mobilelearning.preference.UserPreference;
import com.zenbevex.pln.mobilelearning.util.Util;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.registerable.connection.Connectable;
import com.novoda.merlin.registerable.disconnection.Disconnectable;

public class BaseActivity
        extends AppCompatActivity
        implements BaseMethod, Connectable, Disconnectable {

    public ApiClient apiClient;
    public UserPreference userPreference;
    /**
     * Labels for material types, compared against values from the server.
     */
    public static String TYPE_PDF = "EBOOK";
    public static String TYPE_VIDEO = "VIDEO";
    private Merlin merlin;

    public JawabanHelper jawabanHelper;
    public SoalHelper soalHelper;
    public UjianHelper ujianHelper;


    @Override
    public void onConnect() {
        Util.printLog(getString(R.string.error_not_connect_to_internet));
    }

    @Override
    public void onDisconnect() {
        Util.showToast(this, getString(R.string.error_not_connect_to_internet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiClient = ApiService.createService(ApiClient.class);
        userPreference = new UserPreference(this);

        // Connect and disconnect callbacks must be enabled on the builder for the registered
        // listeners below to receive events.
        merlin = new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .build(this);
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);

        jawabanHelper  = new JawabanHelper(this);
        soalHelper  = new SoalHelper(this);
        ujianHelper = new UjianHelper(this);

        // Opened here so that subclasses can use the helpers from their own onCreate, after
        // calling super, until onDestroy closes them.
        jawabanHelper.open();
        soalHelper.open();
        ujianHelper.open();

    }

    @Override
    protected void onResume() {
        // Binding only while resumed means a backgrounded activity shows no disconnect toasts.
        merlin.bind();
        super.onResume();
    }

    @Override
    protected void onPause() {
        merlin.unbind();
        super.onPause();
    }

    @Override
    public void initIntent() {

    }

    @Override
    protected void onDestroy() {
        // Unbinding again here covers teardown whether or not onPause already unbound.
        merlin.unbind();

        if(jawabanHelper != null) {
            jawabanHelper.close();
        }

        if(soalHelper != null) {
            soalHelper.close();
        }

        if(ujianHelper != null) {
            ujianHelper.close();
        }



        super.onDestroy();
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
     * getSupportActionBar returns null when the theme has no action bar, and this method then
     * throws. Back navigation is only switched on and never off.
     */
    public void setUpActionBar(String title, boolean isNeedBackNavigation) {
        getSupportActionBar().setTitle(title);
        if (isNeedBackNavigation) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideActionBar() {
        getSupportActionBar().hide();
    }

    /**
     * A null throwable or message shows a fixed message. Otherwise the exception's own message is
     * shown.
     */
    public void showErrorApi(Activity activity, Throwable t) {

        Util.showToast(activity, t == null || t.getMessage() == null ? "Tidak terhubung ke server" : t.getMessage());
    }


    public interface OnDateSelected {
        void onDatePicked(String datePicked);
    }

    /**
     * Created on first use and reused afterwards.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The title is set only when the dialog is first built. A later call with a different title
     * shows the old title again: showProgressDialog("A") and then showProgressDialog("B") both
     * display "A".
     */
    public void showProgressDialog(String title) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Harap tunggu...");
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.show();
    }

    /**
     * cancel fires any cancel listener and then dismisses. The instance is kept, so the next show
     * reuses it.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }
}

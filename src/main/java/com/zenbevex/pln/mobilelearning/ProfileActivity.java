/*
 * Shows the profile of the user whose id is stored in userPreference. onCreate inflates the
 * layout, binds views and wires the five summary rows, then initRequest fetches the profile
 * through the API client. While the request runs, the progress bar replaces the scroll content. A
 * successful reply is kept in mUser and rendered by parsingResponse, while failures and offline
 * state show a snackbar whose Retry action reruns initRequest. mUser is saved to and restored from
 * the instance state bundle, so a recreated screen can draw the last profile, and tapping a
 * summary row opens the matching list screen.
 */
package com.zenbevex.pln.mobilelearning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.User;
import com.zenbevex.pln.mobilelearning.model.UserItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.sc_content)
    NestedScrollView scContent;

    @Bind(R.id.pb_indicator)
    ProgressBar pbIndicator;

    @Bind(R.id.txt_name)
    TextView txtName;

    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;

    @Bind(R.id.txt_jabatan)
    TextView txtJabatan;

    @Bind(R.id.txt_nip)
    TextView txtNip;

    @Bind(R.id.txt_nilai_terendah)
    TextView txtNilaiTerendah;

    @Bind(R.id.txt_nilai_tertinggi)
    TextView txtNilaiTertinggi;

    @Bind(R.id.txt_total_kelas)
    TextView txtTotalKelas;

    @Bind(R.id.ln_kelas)
    LinearLayout lnKelas;

    @Bind(R.id.txt_total_periode)
    TextView txtTotalPeriode;

    @Bind(R.id.ln_periode)
    LinearLayout lnPeriode;

    @Bind(R.id.txt_total_ujian)
    TextView txtTotalUjian;

    @Bind(R.id.ln_ujian)
    LinearLayout lnUjian;

    @Bind(R.id.txt_ujian_lulus)
    TextView txtUjianLulus;

    @Bind(R.id.ln_ujian_lulus)
    LinearLayout lnUjianLulus;

    @Bind(R.id.txt_ujian_gagal)
    TextView txtUjianGagal;

    @Bind(R.id.ln_ujian_gagal)
    LinearLayout lnUjianGagal;

    /**
     * Last profile reply, kept so onSaveInstanceState can parcel it; it is null until a reply
     * arrives or a restore supplies one.
     */
    private User mUser;
    /**
     * Bundle key under which mUser is saved and then looked up again on restore.
     */
    private String KEY_USER = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        initUI();
        // Views are already bound at this point, so initRequest can toggle pbIndicator and
        // scContent immediately.
        initRequest();
    }

    @Override
    public void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Profile");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        lnKelas.setOnClickListener(this);
        lnPeriode.setOnClickListener(this);
        lnUjian.setOnClickListener(this);
        lnUjianLulus.setOnClickListener(this);
        lnUjianGagal.setOnClickListener(this);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // Offline devices skip the call entirely and get a snackbar instead.
        if (Util.isConnectedToInternet(this)) {
            pbIndicator.setVisibility(View.VISIBLE);
            scContent.setVisibility(View.GONE);
            // enqueue returns at once, and Retrofit delivers onResponse or onFailure later, which
            // is why the views are toggled again inside the callbacks.
            Call<User> getProfileAsync = apiClient.getUserProfile(userPreference.getUserId());
            getProfileAsync.enqueue(new retrofit.Callback<User>() {
                public void onResponse(Response<User> response, Retrofit retrofitClient) {
                    pbIndicator.setVisibility(View.GONE);
                    scContent.setVisibility(View.VISIBLE);
                    // isSuccess accepts any 2xx HTTP status. The body's own code is checked
                    // separately in parsingResponse, so an HTTP 200 reply whose body carries code
                    // 401 still ends as a toast of its message.
                    if (response != null && response.isSuccess()) {
                        mUser = response.body();
                        parsingResponse(mUser);
                    } else {
                        Util.showToast(ProfileActivity.this, getString(R.string.error_response_invalid));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Unlike onResponse, this path leaves the content hidden, so only the snackbar
                    // with Retry remains visible.
                    pbIndicator.setVisibility(View.GONE);
                    scContent.setVisibility(View.GONE);
                    // A null throwable or message falls back to the generic server message.
                    showErrorSnackBar(t == null || t.getMessage() == null ? getString(R.string.error_unable_to_connect_to_server) : t.getMessage());
                }
            });
        } else {
            // Only the indicator is hidden here; scContent keeps whatever visibility it already
            // had.
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    /**
     * Anchors a long snackbar on scContent. Its Retry action calls initRequest again, which
     * rechecks connectivity before sending another request.
     */
    private void showErrorSnackBar(String errorMessage) {
        Snackbar.make(scContent, errorMessage, Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initRequest();
                    }
                }).show();
    }

    /**
     * Renders a profile reply. A null reply gives the invalid-response toast, and a body code
     * other than 200 toasts the server's message. Code 200 fills every text view and loads the
     * photo into the avatar with Glide.
     */
    private void parsingResponse(User mUser) {
        if (mUser != null) {
            if (mUser.code == 200) {
                UserItem item = mUser.userItem;
                // Only the name goes through replaceNull; every other field is inserted into its
                // text as it comes.
                txtName.setText(replaceNull(item.nama));
                txtJabatan.setText(item.jabatan);
                // Html.fromHtml renders the b tags, so only the value appears bold, e.g. NIP :
                // 12345 with 12345 in bold.
                txtNip.setText(Html.fromHtml("NIP : <b>" + item.nip + "</b>"));
                txtNilaiTerendah.setText(Html.fromHtml("Nilai terendah : <b>" + item.nilaiTerendah + "</b>"));
                txtNilaiTertinggi.setText(Html.fromHtml("Nilai tertinggi : <b>" + item.nilaiTertinggi + "</b>"));
                txtTotalKelas.setText(Html.fromHtml("<b>" + item.totalKelas + "</b> Kelas"));
                txtTotalPeriode.setText(Html.fromHtml("<b>" + item.totalPeriode + "</b> Sesi"));
                txtTotalUjian.setText(Html.fromHtml("<b>" + item.totalUjian + "</b> Ujian"));
                txtUjianLulus.setText(Html.fromHtml("<b>" + item.totalUjianLulus + "</b> Ujian Lulus"));
                txtUjianGagal.setText(Html.fromHtml("<b>" + item.totalUjianGagal + "</b> Ujian Tidak Lulus"));
                Glide.with(ProfileActivity.this).load(item.photo).into(imgAvatar);
            } else {
                Util.showToast(this, mUser.message);
            }
        } else {
            Util.showToast(this, getString(R.string.error_response_invalid));
        }
    }

    /**
     * Maps null or empty text to a dash, e.g. an empty string becomes "-" while "abc" stays "abc".
     */
    private String replaceNull(String mText){
        return TextUtils.isEmpty(mText) ? "-" : mText;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs no extras, because the profile is fetched by the user id held in userPreference.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ProfileActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a loaded profile is saved, so before the first successful reply the bundle has no
        // KEY_USER.
        if (mUser != null) {
            outState.putParcelable(KEY_USER, mUser);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the saved profile is drawn immediately while the request
        // started in onCreate is still pending. That request's reply later overwrites these views.
        if (savedInstanceState.containsKey(KEY_USER)) {
            mUser = savedInstanceState.getParcelable(KEY_USER);
            parsingResponse(mUser);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Routes each summary row to its screen: the class list, the period list, all exam
        // results, or exam results filtered to PASSED or FAILED.
        switch (v.getId()) {
            case R.id.ln_kelas:
                ClassActivity.toKelasActivity(this);
                break;
            case R.id.ln_periode:
                ListPeriodeActivity.start(this);
                break;
            case R.id.ln_ujian:
                HasilNilaiUjianActivity.toHasilNilaiUjianActivity(this);
                break;
            case R.id.ln_ujian_lulus:
                HasilNilaiUjianActivity.toHasilNilaiUjianActivity(this, HasilNilaiUjianActivity.FilterNilai.PASSED);
                break;
            case R.id.ln_ujian_gagal:
                HasilNilaiUjianActivity.toHasilNilaiUjianActivity(this, HasilNilaiUjianActivity.FilterNilai.FAILED);
                break;
        }
    }
}

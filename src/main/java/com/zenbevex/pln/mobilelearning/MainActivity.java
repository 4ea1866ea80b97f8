/*
 * Builds the home screen: a toolbar, a navigation drawer whose header shows the stored user's
 * name, NIP, jabatan and photo, four tiles that open other screens, and a banner slider filled
 * from the API. onCreate wires every view and listener and then calls getBannerSlides, which shows
 * a progress bar until the banner request answers. The banner adapter is set only for a usable
 * answer; failed requests hide the slide area. Logout runs in a fixed order: the drawer item opens
 * showLogoutAlert, its confirm button calls postLogout, and parsingResponseLogout clears the
 * stored user and returns to login only when the server call succeeds. userPreference and
 * apiClient are inherited and are used here for every user value and request.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbevex.pln.mobilelearning.adapter.SlidePagerAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.base.BaseModel;
import com.zenbevex.pln.mobilelearning.model.Banner;
import com.zenbevex.pln.mobilelearning.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The activity is its own click listener for the four home tiles, so one onClick switch routes
 * them all by view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ViewPager pager;
    private ProgressBar slideIndicator;
    private FrameLayout frameSlide;
    private CircleIndicator circleIndicator;
    private CircleImageView imgPhotoProfile;
    private TextView txtUsername, txtUserNip, txtUserJabatan;
    private LinearLayout lnHasilUjian, lnProfile, lnMateri, lnKelas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        // The title is set on both the action bar and the toolbar, so both show the app name.
        getSupportActionBar().setTitle(getString(R.string.app_name));
        toolbar.setTitle(getString(R.string.app_name));


        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        pager = (ViewPager) findViewById(R.id.pager);
        circleIndicator = (CircleIndicator) findViewById(R.id.circle_indicator);
        slideIndicator = (ProgressBar) findViewById(R.id.pb_indicator);
        frameSlide = (FrameLayout) findViewById(R.id.frame_slide);
        // The photo and the three text views belong to the drawer header, so they are looked up
        // inside the first header view rather than in the activity layout.
        imgPhotoProfile = (CircleImageView) navigationView.getHeaderView(0).findViewById(R.id.profile_image);
        txtUsername = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txt_username);
        txtUserNip = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txt_user_email);
        txtUserJabatan = (TextView) navigationView.getHeaderView(0).findViewById(R.id.txt_user_jabatan);

        lnHasilUjian = (LinearLayout) findViewById(R.id.ln_hasil_ujian);
        lnProfile = (LinearLayout) findViewById(R.id.ln_profile);
        lnMateri = (LinearLayout) findViewById(R.id.ln_materi);
        lnKelas = (LinearLayout) findViewById(R.id.ln_kelas);

        lnHasilUjian.setOnClickListener(this);
        lnProfile.setOnClickListener(this);
        lnMateri.setOnClickListener(this);
        lnKelas.setOnClickListener(this);

        // The header is filled straight from values already saved in userPreference; no request is
        // made for them.
        txtUsername.setText(userPreference.getName());
        txtUserNip.setText(userPreference.getNip());
        txtUserJabatan.setText(userPreference.getJabatan());
        // The default_user drawable is shown while the photo loads and stays if loading fails.
        // No cross-fade: CircleImageView turns the drawable it is given into a bitmap once.
        Glide.with(this).load(userPreference.getPhotoProfile())
                .placeholder(R.drawable.default_user).dontAnimate()
                .error(R.drawable.default_user).into(imgPhotoProfile);
        // Tapping the header photo opens the same profile screen as the ln_profile tile.
        imgPhotoProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.start(MainActivity.this);
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.START opens the drawer from the leading edge, which is the left side in
                // a left-to-right layout.
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The item is marked checked before routing, and returning true makes the drawer
                // show it as selected.
                menuItem.setChecked(true);
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.action_download:
                        HistoryDownloadActivity.toHistoryDownloadActivity(MainActivity.this);
                        break;
                    case R.id.action_change_password:
                        ResetPasswordActivity.start(MainActivity.this);
                        break;
                    case R.id.action_logout:
                        showLogoutAlert();
                        break;
                    default:
                        break;
                }
                // The drawer closes after every item. For logout, the confirmation dialog stays on
                // screen after the drawer closes.
                drawerLayout.closeDrawers();
                return true;
            }
        });

        // The banners are requested once for each onCreate, after every view they touch has been
        // looked up.
        getBannerSlides();
    }

    /**
     * Until a callback runs, the progress bar is visible and the slide frame is hidden.
     */
    private void getBannerSlides() {
        slideIndicator.setVisibility(View.VISIBLE);
        frameSlide.setVisibility(View.GONE);
        final Call<Banner> bannerRequest = apiClient.getBannerHome(userPreference.getUserId());
        bannerRequest.enqueue(new Callback<Banner>() {
            @Override
            public void onResponse(Response<Banner> response, Retrofit retrofit) {
                // Both branches first swap the progress bar for the frame, and the error branch
                // then hides the frame again.
                slideIndicator.setVisibility(View.GONE);
                frameSlide.setVisibility(View.VISIBLE);
                if (response == null || !response.isSuccess()) {
                    Util.showToast(MainActivity.this, getString(R.string.error_response_invalid));
                    frameSlide.setVisibility(View.GONE);
                } else {
                    Banner banner = response.body();
                    // Slides are shown only when the body exists and its code field is 200. If the
                    // HTTP call succeeds but the body has another code, for example 500, the
                    // server's message is shown as a toast and the frame stays visible with no
                    // adapter.
                    if (banner != null && response.isSuccess() && banner.code == 200) {
                        SlidePagerAdapter adapter = new SlidePagerAdapter(getSupportFragmentManager());
                        adapter.setListBanner(banner.listBanner);
                        pager.setAdapter(adapter);
                        // The indicator is bound after setAdapter so that its dots are built from
                        // the pager's pages.
                        circleIndicator.setViewPager(pager);
                    } else {
                        Util.showToast(MainActivity.this, banner == null
                                ? getString(R.string.error_response_invalid) : banner.message);
                    }
                }


            }

            @Override
            public void onFailure(Throwable t) {
                slideIndicator.setVisibility(View.GONE);
                // On a network failure no slide area is left on screen, and the error text comes
                // from the inherited showErrorApi.
                frameSlide.setVisibility(View.GONE);
                showErrorApi(MainActivity.this, t);
            }
        });

    }

    /**
     * Starts the home screen from any activity without extras.
     */
    public static void toMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * setCancelable(false) stops the back key or an outside tap from closing the dialog, so the
     * user must pick one of the two buttons.
     */
    public void showLogoutAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Logout");

        // set dialog message
        alertDialogBuilder
                .setMessage("Anda yakin ingin keluar aplikasi?")
                .setCancelable(false)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, log out
                        postLogout();
                    }
                })
                .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });


        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private void postLogout() {

        // The progress dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog("Logout");
        final Call<BaseModel> postLogout = apiClient.postLogout(userPreference.getUserId());
        postLogout.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Response<BaseModel> response, Retrofit retrofit) {
                dismissProgressDialog();
                parsingResponseLogout(response);
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                showErrorApi(MainActivity.this, t);
            }
        });
    }

    /**
     * Only the HTTP success flag is checked and the body is never read. On success the stored user
     * data is cleared, login opens, and finish() removes this screen so Back cannot return to it.
     */
    private void parsingResponseLogout(Response<BaseModel> response) {
        if (response.isSuccess()) {

            userPreference.clear();
            LoginActivity.toLoginActivity(this);
            finish();

        } else {
            Util.showToast(MainActivity.this, "error");
        }
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the cases does nothing.
        switch (v.getId()) {
            case R.id.ln_hasil_ujian:
                HasilNilaiUjianActivity.toHasilNilaiUjianActivity(this);
                break;
            case R.id.ln_profile:
                ProfileActivity.start(this);
                break;
            case R.id.ln_materi:
                MateriActivity.toMateriActivity(this);
                break;
            case R.id.ln_kelas:
                ClassActivity.toKelasActivity(this);
                break;

        }
    }
}

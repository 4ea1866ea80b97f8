/*
 * Shows one learning material's detail (background image, title, content, instructor) and lets the
 * user open its attachments, filtered by type, in a dialog. The content comes either from a
 * BeritaItem parcel in the launching intent or, when a nonzero id is passed instead, from a server
 * request made with that id; each of the two static launchers puts in exactly one of these extras.
 * Both paths fill the same views, set listAttachments and attach click handlers to the two
 * attachment buttons, which call showAttachmentDialog with the PDF or video type. A failed or
 * offline request shows a snackbar whose Retry action repeats the request.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbevex.pln.mobilelearning.adapter.AttachmentAdapter;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.AttachmentItem;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;
import com.zenbevex.pln.mobilelearning.model.DetailMateri;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DetailMateriActivity extends BaseActivity {

    private TextView txtTitle;
    private TextView txtInstructur;
    private TextView txtContent;
    private TextView txtAttachmentTitle;
    private ImageView imgDownload;
    private ImageView imgBackground;
    private ProgressBar pbIndicator;
    private NestedScrollView contentPanel;
    private LinearLayout lnDetailMateri;
    private LinearLayout lnAttachmentVideo;
    private int mutedColor;

    /**
     * Attachments of the shown material. It is replaced by the parcel's list in onCreate or by the
     * server's list after a successful request, and the button handlers read the field at click
     * time, so they always see the latest list.
     */
    public ArrayList<AttachmentItem> listAttachments;

    private BeritaItem beritaItem;

    /**
     * Is 0 when the intent has no id extra, which is how onCreate picks the parcel path over the
     * network request.
     */
    private int idMateri;

    /**
     * Intent extra keys; each toDetailMateriActivity overload sets only one of them.
     */
    public static String KEY_MATERI = "idMateri";
    public static String KEY_BERITA = "berita";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_materi);
        beritaItem = getIntent().getParcelableExtra(KEY_BERITA);
        idMateri = getIntent().getIntExtra(KEY_MATERI,0);
        // Starts as an empty list, then is replaced by the parcel's own list, which may be null;
        // this is why the click handlers check for null.
        listAttachments = new ArrayList<>();
        if (beritaItem!=null){
            listAttachments = beritaItem.listAttachments;
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Detail Materi Pembelajaran");


        txtContent = (TextView) findViewById(R.id.txt_detail_materi_content);
        txtInstructur = (TextView) findViewById(R.id.txt_detail_materi_instructur);
        txtTitle = (TextView) findViewById(R.id.txt_detail_materi_title);
        imgBackground = (ImageView) findViewById(R.id.image_bg);
        imgDownload = (ImageView) findViewById(R.id.img_icon_download);
        lnDetailMateri = (LinearLayout) findViewById(R.id.btn_detail_materi_download);
        pbIndicator = (ProgressBar) findViewById(R.id.pb_indicator);
        contentPanel = (NestedScrollView) findViewById(R.id.contentDetail);
        txtAttachmentTitle= (TextView) findViewById(R.id.txt_attachment);
        lnAttachmentVideo = (LinearLayout) findViewById(R.id.btn_detail_materi_download_video);
        // An id of 0 means the content is already in the parcel, so the progress bar is hidden and
        // the views are filled at once. Any other id starts a request that fills the same views
        // when it answers.
        if (idMateri==0) {
            pbIndicator.setVisibility(View.GONE);
            Glide.with(this).load(beritaItem.urlImage).into(imgBackground);
            txtContent.setText(beritaItem.keterangan);
            txtTitle.setText(beritaItem.materi);
            // The instructor is only set when present; otherwise the layout's default text stays.
            if (beritaItem.instruktur!=null) {
                txtInstructur.setText(beritaItem.instruktur);
            }

            txtAttachmentTitle.setText("Attachment File");

            lnDetailMateri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The buttons only check that some attachment exists. showAttachmentDialog
                    // then filters by type and shows its own toast when nothing matches.
                    if(listAttachments!=null && listAttachments.size()>0) {
                        showAttachmentDialog(TYPE_PDF);
                    }
                    else {
                        Util.showToast(DetailMateriActivity.this,"Tidak ada attachment saat ini");
                    }
                }
            });

            lnAttachmentVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listAttachments!=null && listAttachments.size()>0) {
                        showAttachmentDialog(TYPE_VIDEO);
                    }
                    else {
                        Util.showToast(DetailMateriActivity.this,"Tidak ada attachment saat ini");
                    }
                }
            });
        }
        else {
            getDetailMateriByIdAsync(idMateri);
        }


    }

    /**
     * Keeps only the attachments whose type equals the given one, ignoring case. For example,
     * three attachments of which one has a matching type give a dialog with one row. The adapter
     * also gets idMateri, beritaItem and the type.
     */
    private void showAttachmentDialog(String type) {
        ArrayList<AttachmentItem> items = new ArrayList<>();
        for (int i = 0; i < listAttachments.size(); i++) {
            if (listAttachments.get(i).type.equalsIgnoreCase(type)) {
                items.add(listAttachments.get(i));
            }
        }
        // When no attachment matches, a toast is shown instead of an empty dialog.
        if (items.size()>0) {
            final Dialog dialog = new Dialog(this);
            dialog.setTitle("Attachments");
            dialog.setContentView(R.layout.dialog_attachments);
            ListView lvItem = (ListView) dialog.findViewById(R.id.lv_items);
            AttachmentAdapter adapter = new AttachmentAdapter(this);
            adapter.setIdMateri(idMateri);
            adapter.setBeritaItem(beritaItem);
            adapter.setType(type);
            adapter.setAttachmentNames(items);
            lvItem.setAdapter(adapter);

            dialog.show();
        }
        else {
            Util.showToast(this,"Tidak terdapat attachment untuk tipe ini");
        }
    }

    /**
     * While the request runs, the content is hidden and the progress bar shown; both callbacks
     * undo this. The request sends the stored user id along with the material id. With no
     * connection, no request is made and only the retry snackbar appears.
     */
    private void getDetailMateriByIdAsync(int idMateri) {
        if (Util.isConnectedToInternet(this)){
            pbIndicator.setVisibility(View.VISIBLE);
            contentPanel.setVisibility(View.GONE);

            Call<DetailMateri> detailMateriCall = apiClient.getMateriById(userPreference.getUserId(),idMateri);
            detailMateriCall.enqueue(new Callback<DetailMateri>() {
                @Override
                public void onResponse(Response<DetailMateri> response, Retrofit retrofit) {
                    pbIndicator.setVisibility(View.GONE);
                    contentPanel.setVisibility(View.VISIBLE);
                    // A response that is missing or unsuccessful shows a toast. A successful one
                    // must also carry body code 200 before any view is filled; any other code
                    // leaves the layout defaults and shows no message.
                    if (response!=null && response.isSuccess()){
                        DetailMateri detailMateri =response.body();
                        if (detailMateri.code==200){
                            Glide.with(DetailMateriActivity.this).load(detailMateri.detailBeritaData.urlImage).into(imgBackground);
                            txtContent.setText(detailMateri.detailBeritaData.keterangan);
                            txtTitle.setText(detailMateri.detailBeritaData.materi);
                            if (detailMateri.detailBeritaData.instruktur!=null) {
                                txtInstructur.setText(detailMateri.detailBeritaData.instruktur);
                            }
                            // The handlers are attached only after a code-200 body arrives, so the
                            // buttons do nothing before then.
                            listAttachments = detailMateri.detailBeritaData.listAttachments;
                            lnDetailMateri.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(listAttachments!=null && listAttachments.size()>0) {
                                        showAttachmentDialog(TYPE_PDF);
                                    }
                                    else {
                                        Util.showToast(DetailMateriActivity.this,"Tidak ada attachment saat ini");
                                    }
                                }
                            });

                            lnAttachmentVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(listAttachments!=null && listAttachments.size()>0) {
                                        showAttachmentDialog(TYPE_VIDEO);
                                    }
                                    else {
                                        Util.showToast(DetailMateriActivity.this,"Tidak ada attachment saat ini");
                                    }
                                }
                            });


                        }
                    }else {
                        Util.showToast(DetailMateriActivity.this,getString(R.string.error_response_invalid));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    pbIndicator.setVisibility(View.GONE);
                    contentPanel.setVisibility(View.VISIBLE);
                    // Uses the exception's message in lower case when there is one, and the
                    // generic string resource otherwise.
                    String message =t==null||t.getMessage()==null?
                            getString(R.string.error_unable_to_connect_to_server):t.getMessage().toLowerCase();
                   showErrorSnackBar(message);
                }
            });

        }else {
            pbIndicator.setVisibility(View.GONE);
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    /**
     * Retry fetches the material by its id again.
     */
    private void showErrorSnackBar(String errorMessage) {
        // Only the request path calls this, so the Retry action repeats the request with the
        // nonzero idMateri from the intent.
        Snackbar.make(contentPanel,errorMessage,Snackbar.LENGTH_LONG).setAction("Retry",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDetailMateriByIdAsync(idMateri);
                    }
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen; the item is still passed on to super.
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts in only the parcel, so idMateri reads as 0 and onCreate shows the parcel without a
     * request. The request code is 0.
     */
    public static void toDetailMateriActivity(Activity activity, BeritaItem berita){
        Intent intent = new Intent(activity,DetailMateriActivity.class);
        intent.putExtra(KEY_BERITA,berita);
        activity.startActivityForResult(intent,0);
    }

    /**
     * Puts in only the id. Passing 0 would send onCreate down the parcel path with no parcel.
     */
    public static void toDetailMateriActivity(Activity activity,int idMateri){
        Intent intent = new Intent(activity,DetailMateriActivity.class);
        intent.putExtra(KEY_MATERI,idMateri);
        activity.startActivityForResult(intent,0);
    }

}

/*
 * Shows a PDF attachment for one learning item: it reads two ids from the launching intent, makes
 * sure write access to external storage is granted, creates a temporary folder, then downloads the
 * file, writes it there and shows it in a PDF view. onCreate sets the order: views are bound
 * before anything touches them, and the ids are read before the request uses them. The download
 * runs only after initProcess has set the folder path, either at once or after the permission is
 * granted. A failed request offers a Retry that repeats only the download, and onDestroy deletes
 * the saved file.
 */
package com.zenbevex.pln.mobilelearning;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.util.Util;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ViewAttachmentActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @Bind(R.id.pdfview)
    PDFView pdfView;
    @Bind(R.id.pb_indicator)
    ProgressBar pbIndicator;

    /**
     * Comes from the KEY_MATERI_ID extra and is null when the extra is absent; it is sent
     * unchanged as the second id of the attachment request.
     */
    private String materiId = null;
    private String materiIdFile = null;
    /**
     * Fixed name, so every download is written to the same path and replaces the one before it.
     */
    private String fileName = "attachment.pdf";
    /**
     * Stays null until initProcess runs; the download callback builds the target path from it,
     * which is why initProcess must come before initRequest.
     */
    private String FILE_DIR = null;
    /**
     * Set only once a successful response is being written, so onDestroy finds it null if nothing
     * was saved.
     */
    private String fName;

    /**
     * Shared by toViewAttachmentActivity, which writes the extras, and initIntent, which reads
     * them, so the two keys must match on both sides.
     */
    public static String KEY_MATERI_ID = "materi_id";
    public static String KEY_MATERI_ID_FILE = "materi_id_file";
    public final int RC_WRITE_EXTERNAL_STORAGE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_attachment);
        // Binding happens first, so pdfView and pbIndicator are non-null before any request can
        // show or hide them.
        initUI();
        initIntent();
        // This may start the download at once or only ask for permission, in which case the
        // download starts later from the permission callback.
        checkWritePermissionAccess();
    }

    @Override
    public void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        setUpActionBar("Detail Materi",true);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        materiId = getIntent().getStringExtra(KEY_MATERI_ID);
        materiIdFile = getIntent().getStringExtra(KEY_MATERI_ID_FILE);
    }

    @Override
    public void initProcess() {
        super.initProcess();
        // Temporary directory on external storage
        FILE_DIR = Environment.getExternalStorageDirectory()+"/temp_pln/";

        // Create the directory if it does not exist yet
        File mFile= new File(FILE_DIR);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if(!mFile.exists()) {
            mFile.mkdirs();
        }
    }

    @Override
    public void initRequest() {
        super.initRequest();
        if (Util.isConnectedToInternet(this)){
            // The progress bar replaces the PDF view until a response arrives.
            pbIndicator.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            // The request carries the stored user id and the two ids read from the intent, and
            // enqueue runs it off the main thread.
            Call<ResponseBody> getFileAsync = apiClient.getAttachmentFile(userPreference.getUserId(),materiId,materiIdFile);
            getFileAsync.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    // isSuccess is true only for a 2xx status, so other statuses go to the toast
                    // branch and not to the file writer.
                    if (response != null && response.isSuccess()){
                        try {
                            // Read the downloaded file data
                            InputStream inputStream = response.body().byteStream();
                            // With the folder above this becomes "<storage
                            // root>/temp_pln/attachment.pdf".
                            fName=FILE_DIR+fileName;

                            File f=new File(fName);
                            // Any copy left by an earlier download is removed before the new body
                            // is written.
                            if(f.exists()) {
                                f.delete();
                            }
                            f.createNewFile();

                            // create a buffer...
                            FileOutputStream fileOutputStream = new FileOutputStream(fName);
                            byte[] buffer = new byte[4096];
                            int bufferLength = 0;
                            // Copies in chunks of up to 4096 bytes until read returns -1 at the
                            // end of the stream; a 10000-byte body is written as 4096, 4096 and
                            // 1808 bytes.
                            while ((bufferLength = inputStream.read(buffer)) > 0 ) {
                                fileOutputStream.write(buffer, 0, bufferLength);
                            }

                            // Close the output stream
                            fileOutputStream.close();


                            // The PDF view reads the saved file and not the network stream, so the
                            // file must be fully written and closed first.
                            pdfView.fromFile(new File(fName))
                                    .defaultPage(1)
                                    .showMinimap(false)
                                    .enableSwipe(true)
                                    .onDraw(new OnDrawListener() {
                                        @Override
                                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                                        }
                                    })
                                    .onLoad(new OnLoadCompleteListener() {
                                        @Override
                                        public void loadComplete(int nbPages) {
                                            // When loading finishes, the progress bar is hidden,
                                            // the PDF view is shown and the page count is logged.
                                            pbIndicator.setVisibility(View.GONE);
                                            pdfView.setVisibility(View.VISIBLE);
                                            Util.printLog("Pages "+nbPages);
                                        }
                                    })
                                    .onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int page, int pageCount) {
                                            Util.printLog("Page "+page);
                                        }
                                    })
                                    .load();

                        }catch (Exception e){
                            // Any error while writing or loading is only logged, and control falls
                            // through to the visibility changes below.
                            Util.printLog(e.getMessage());
                        }

                        // Runs after the try block whether or not it failed, so the PDF view is
                        // shown before loadComplete fires.
                        pbIndicator.setVisibility(View.GONE);
                        pdfView.setVisibility(View.VISIBLE);

                    }else{
                        Util.showToast(ViewAttachmentActivity.this,getString(R.string.error_response_invalid));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A network failure hides both views, leaving only the snackbar and its Retry.
                    pbIndicator.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                    // Uses the throwable's message, or a fixed text when the throwable or its
                    // message is null.
                    showErrorSnackBar(t != null && t.getMessage() != null ? t.getMessage() : "Tidak dapat terhubung");
                }
            });
        }else{
            showErrorSnackBar(getString(R.string.error_no_internet));
        }
    }

    private void showErrorSnackBar(String errorMessage) {
        // The snackbar is attached to the PDF view, and Retry calls initRequest again, which
        // checks the connection again but does not recreate the folder.
        Snackbar.make(pdfView,errorMessage, Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRequest();
            }
        }).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen, and every item is still passed on to the base class.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Starts the viewer with request code 0, putting both ids under the keys that initIntent
     * reads.
     */
    public static void toViewAttachmentActivity(Activity from, String materiId, String materiIdFile){
        from.startActivityForResult(new Intent(from, ViewAttachmentActivity.class)
                .putExtra(KEY_MATERI_ID, materiId)
                .putExtra(KEY_MATERI_ID_FILE, materiIdFile),
                0);
    }

    @Override
    protected void onDestroy() {
        // Removes the downloaded copy when the screen is destroyed, so the file lasts only as long
        // as the viewer is open.
        if (fName != null) {
            File file=new File(fName);
            if(file.exists()) {
                file.delete();
            }
        }
        super.onDestroy();
    }

    /**
     * EasyPermissions calls this method again when the permission for this request code is
     * granted, so a request that starts without access still downloads once the user allows it.
     */
    @AfterPermissionGranted(RC_WRITE_EXTERNAL_STORAGE)
    public void checkWritePermissionAccess() {
        String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

        if (EasyPermissions.hasPermissions(this, perms)) {
            initProcess();
            initRequest();
        } else {
            // Without the permission, nothing is created or downloaded here; the rationale text
            // comes from the ask_permission string.
            EasyPermissions.requestPermissions(this, getString(R.string.ask_permission),
                    RC_WRITE_EXTERNAL_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the annotated method and the two
        // callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * A denial is ignored, so the screen stays without a download and shows no error.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}

package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.DetailMateriData;

/**
 * Plays the video attachment at the passed data's urlFile, with the standard media controls.
 */
public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private DetailMateriData data;

    public static String EXTRA_DATA = "EXTRA_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The intent must be read before initProcess plays its URL.
        initIntent();
        initUI();
        initProcess();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        data = getIntent().getParcelableExtra(EXTRA_DATA);
    }

    @Override
    public void initUI() {
        super.initUI();
        videoView = (VideoView) findViewById(R.id.video_view);
        setUpActionBar("Video", true);
    }

    /**
     * The video streams from urlFile; nothing is stored on the device.
     */
    @Override
    public void initProcess() {
        super.initProcess();
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(data.urlFile));
        videoView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * data must carry urlFile; the other fields are not used here.
     */
    public static void start(Activity activity, DetailMateriData data) {
        Intent starter = new Intent(activity, VideoPlayerActivity.class);
        starter.putExtra(EXTRA_DATA, data);
        activity.startActivity(starter);
    }
}

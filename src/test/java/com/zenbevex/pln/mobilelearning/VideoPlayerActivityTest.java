/*
 * Signs in, opens the video attachment list of one material and clicks its first row, then checks
 * through Robolectric's ShadowVideoView that the player activity it leads to was given that file's
 * URL on the test server and was told to play.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The VIDEO attachment of a material plays its URL in a VideoView.
 */
public class VideoPlayerActivityTest extends ServerTestBase {

    @Test
    public void videoRowPlaysAttachmentUrl() throws Exception {
        signIn("budi", "rahasia");
        DetailMateriActivity detail = MateriActivityTest.openMateri("Pengantar Jaringan Distribusi");
        ListView rows = MateriActivityTest.attachments(detail, R.id.btn_detail_materi_download_video);
        rows.getAdapter().getView(0, null, rows).performClick();

        VideoPlayerActivity player = next(detail, VideoPlayerActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(server.baseUrl() + "/learning/files/video_distribusi.mp4", video.getVideoURIString());
        // ShadowVideoView records START only once start() has been called, so this proves playback
        // began and not just that the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}

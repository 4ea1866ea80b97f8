/*
 * Each test signs in through the @Before method and then opens the EBOOK attachment of the same
 * material. The granted case compares the written file byte for byte with the served one and reads
 * the download history straight from the server. The failure case drops the server's answers
 * before the tap. The denied case answers the permission request itself and checks that nothing
 * was written or recorded.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The EBOOK attachment downloaded, written and shown in the PDF viewer, or nothing without
 * the storage permission.
 */
public class ViewAttachmentActivityTest extends ServerTestBase {

    /**
     * The permission the viewer asks for on opening; each test either grants it beforehand or
     * leaves it ungranted.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void signInBudi() throws Exception {
        signIn("budi", "rahasia");
    }

    /** Taps the EBOOK row of the attachment dialog of material 1. */
    private static ViewAttachmentActivity openEbook() throws Exception {
        DetailMateriActivity detail = MateriActivityTest.openMateri("Pengantar Jaringan Distribusi");
        ListView rows = MateriActivityTest.attachments(detail, R.id.btn_detail_materi_download);
        rows.getAdapter().getView(0, null, rows).performClick();
        return next(detail, ViewAttachmentActivity.class);
    }

    private static List<BeritaItem> downloads() throws Exception {
        // Calls the server synchronously for user "1", outside the UI, so the result reflects only
        // what the server recorded.
        return ApiService.createService(ApiClient.class).getHistoryDownload("1").execute().body().listBerita;
    }

    private static File tempDir() {
        // The folder the viewer writes attachment.pdf into; the denied case checks that it was
        // never created.
        return new File(Environment.getExternalStorageDirectory(), "temp_pln");
    }

    @Test
    public void grantedDownloadsWritesAndShowsThePdf() throws Exception {
        // Granted before the viewer opens, because the viewer makes its request as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        ViewAttachmentActivity viewer = openEbook();
        // The download runs asynchronously, so the test polls until the PDF view is shown.
        waitFor(() -> viewer.pdfView.getVisibility() == View.VISIBLE);

        byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/modul_distribusi.pdf"));
        assertArrayEquals(served, Files.readAllBytes(new File(tempDir(), "attachment.pdf").toPath()));
        assertEquals(View.GONE, viewer.pbIndicator.getVisibility());
        // The PDFView stub counts uncompressed "/Type /Page" dictionaries, so this expects the
        // served file to have two such pages.
        assertTrue(ShadowLog.getLogsForTag("MobileLearning").stream().anyMatch(log -> log.msg.equals("Pages 2")));

        List<BeritaItem> history = downloads();
        assertEquals(1, history.size());
        assertEquals("1", history.get(0).idMateriFile);
        assertEquals("Pengantar Jaringan Distribusi", history.get(0).materi);
    }

    @Test
    public void aFailureWithoutMessageShowsTheFixedError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        DetailMateriActivity detail = MateriActivityTest.openMateri("Pengantar Jaringan Distribusi");
        ListView rows = MateriActivityTest.attachments(detail, R.id.btn_detail_materi_download);
        // Placed after the attachment list has loaded, so only the requests made by the tap go
        // unanswered.
        dropAnswers();
        rows.getAdapter().getView(0, null, rows).performClick();
        waitForText(next(detail, ViewAttachmentActivity.class), "Tidak dapat terhubung");
    }

    @Test
    public void deniedDownloadsNothing() throws Exception {
        ViewAttachmentActivity viewer = openEbook();
        PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);

        // Robolectric never answers a permission request by itself, so the test delivers the
        // denial directly.
        viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs any work the denial posted to the main thread before the checks, so a late write
        // could not slip past them.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tempDir().exists());
        assertTrue(downloads().isEmpty());
    }
}

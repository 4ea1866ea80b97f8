/*
 * Checks that the download history lists only the signed-in user's downloads. One download of
 * material 1 is made straight through ApiClient before anyone signs in. Budi then opens material
 * 1's file in ViewAttachmentActivity, and HistoryDownloadActivity must show exactly one row,
 * titled with that material. Tapping the row must open DetailMateriActivity with the material id
 * and file id from the row.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Download history: the files this user downloaded, and a tap opening that material.
 */
public class HistoryDownloadActivityTest extends ServerTestBase {

    @Test
    public void listsTheUsersDownloadsAndOpensTheMaterial() throws Exception {
        // Sari downloads the video of material 1; Budi reads its PDF in the app.
        ApiService.createService(ApiClient.class).getAttachmentFile("2", "1", "2").execute().body().close();
        // Budi signs in only after the first download, so that request is not counted as his.
        signIn("budi", "rahasia");
        // The storage permission is granted in advance so the viewer does not stop to ask for it
        // during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent read = new Intent(RuntimeEnvironment.getApplication(), ViewAttachmentActivity.class)
                .putExtra(ViewAttachmentActivity.KEY_MATERI_ID, "1")
                .putExtra(ViewAttachmentActivity.KEY_MATERI_ID_FILE, "1");
        final ViewAttachmentActivity viewer = Robolectric.buildActivity(ViewAttachmentActivity.class, read).setup().get();
        // The viewer's request must finish before the history screen fetches its list, or budi's
        // download might not be listed yet.
        waitFor(() -> viewer.findViewById(R.id.pb_indicator).getVisibility() == View.GONE);

        HistoryDownloadActivity history = Robolectric.buildActivity(HistoryDownloadActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.lv_history);
        waitFor(() -> list.getAdapter() != null);
        // Exactly one row, although material 1 was fetched twice, because only budi's download
        // counts.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pengantar Jaringan Distribusi", ((TextView) row.findViewById(R.id.txt_item_title)).getText().toString());

        list.performItemClick(row, 0, 0);
        DetailMateriActivity detail = next(history, DetailMateriActivity.class);
        // The row passes its BeritaItem as a parcelable extra; both idMateri and idMateriFile must
        // come through.
        BeritaItem item = detail.getIntent().getParcelableExtra(DetailMateriActivity.KEY_BERITA);
        assertEquals("1", item.idMateri);
        assertEquals("1", item.idMateriFile);
    }
}

/*
 * Checks the material list, its search and its reload, and the detail screen opened from the list
 * or by id. The helpers openMateri, rows and attachments are static so other test classes can
 * reuse them. waitForList treats the list becoming visible again as the end of a request. The last
 * test opens a material by id while offline, brings the network back, and taps Retry to load it.
 */
package com.zenbevex.pln.mobilelearning;

import static com.zenbevex.pln.mobilelearning.HasilNilaiUjianActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The material list with its search, and a material's detail with its attachments.
 */
public class MateriActivityTest extends ServerTestBase {

    @Before
    public void signInBudi() throws Exception {
        signIn("budi", "rahasia");
    }

    private static ListView list(Activity materi) {
        // The view with id my_recycler_view is cast to ListView.
        return (ListView) materi.findViewById(R.id.my_recycler_view);
    }

    /** Waits until the list is shown again after a request. */
    private static void waitForList(MateriActivity materi) throws Exception {
        // The list is hidden while a request runs, so its return to VISIBLE marks the new rows as
        // ready.
        waitFor(() -> list(materi).getVisibility() == View.VISIBLE);
    }

    /** The text of the view with that id in each row of the list. */
    static List<String> rows(ListView list, int id) {
        List<String> shown = new ArrayList<>();
        // Needs the adapter to be set; call it only after the list has loaded.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return shown;
    }

    private static DetailMateriActivity tap(MateriActivity materi, String title) {
        ListView list = list(materi);
        // indexOf gives -1 for a title not listed, and getView then fails instead of tapping a
        // wrong row.
        int position = rows(list, R.id.txt_item_title).indexOf(title);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return next(materi, DetailMateriActivity.class);
    }

    /** Opens the material list and taps the material with that title. */
    static DetailMateriActivity openMateri(String title) throws Exception {
        MateriActivity materi = Robolectric.buildActivity(MateriActivity.class).setup().get();
        waitForList(materi);
        return tap(materi, title);
    }

    /** Taps an attachment button of the detail screen and returns the list of the dialog it opened. */
    static ListView attachments(Activity detail, int button) {
        detail.findViewById(button).performClick();
        // Reads the list with id lv_items from the most recent dialog, which is the one this tap
        // opened.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
    }

    @Test
    public void materialsListedSearchedReloadedAndOpened() throws Exception {
        MateriActivity materi = Robolectric.buildActivity(MateriActivity.class).setup().get();
        waitForList(materi);
        List<String> all = List.of("Pengantar Jaringan Distribusi", "Alat Pelindung Diri", "Sejarah Kelistrikan Indonesia");
        assertEquals(all, rows(list(materi), R.id.txt_item_title));

        EditText search = (EditText) materi.findViewById(R.id.edt_search);
        search.setText("alat");
        // onEditorAction with the search action runs the search as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForList(materi);
        // The query "alat" in lower case matches the title starting with "Alat".
        assertEquals(List.of("Alat Pelindung Diri"), rows(list(materi), R.id.txt_item_title));

        search.setText("");
        // Clearing the search reloads only after a delay. At 999 ms the filtered row is still
        // shown and the list is still visible; one more millisecond starts the reload of all
        // materials.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(View.VISIBLE, list(materi).getVisibility());
        assertEquals(List.of("Alat Pelindung Diri"), rows(list(materi), R.id.txt_item_title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        waitForList(materi);
        assertEquals(all, rows(list(materi), R.id.txt_item_title));

        DetailMateriActivity detail = tap(materi, "Alat Pelindung Diri");
        assertEquals("Alat Pelindung Diri", text(detail.getWindow().getDecorView(), R.id.txt_detail_materi_title));
    }

    @Test
    public void detailShowsMaterialAndAttachmentsPerType() throws Exception {
        DetailMateriActivity detail = openMateri("Pengantar Jaringan Distribusi");
        View screen = detail.getWindow().getDecorView();
        assertEquals("Pengantar Jaringan Distribusi", text(screen, R.id.txt_detail_materi_title));
        assertEquals("Komponen jaringan distribusi 20 kV dan cara kerjanya.", text(screen, R.id.txt_detail_materi_content));
        assertEquals("Agus Prasetyo", text(screen, R.id.txt_detail_materi_instructur));
        // Compares the resource the icon was made from, not its pixels.
        assertEquals(R.drawable.ic_download,
                shadowOf(((ImageView) screen.findViewById(R.id.img_icon_download)).getDrawable()).getCreatedFromResId());

        // The document button lists the PDF and the video button lists the MP4, each name shown
        // with a "1. " index.
        assertEquals(List.of("1. Modul Distribusi.pdf"),
                rows(attachments(detail, R.id.btn_detail_materi_download), R.id.tv_attachment_name));
        assertEquals(List.of("1. Video Distribusi.mp4"),
                rows(attachments(detail, R.id.btn_detail_materi_download_video), R.id.tv_attachment_name));
    }

    @Test
    public void missingAttachmentsShowToastAndNoDialog() throws Exception {
        // The first material has no attachments at all, and the second has some but no video; each
        // case gives its own toast.
        openMateri("Sejarah Kelistrikan Indonesia").findViewById(R.id.btn_detail_materi_download).performClick();
        assertEquals("Tidak ada attachment saat ini", ShadowToast.getTextOfLatestToast());

        openMateri("Alat Pelindung Diri").findViewById(R.id.btn_detail_materi_download_video).performClick();
        assertEquals("Tidak terdapat attachment untuk tipe ini", ShadowToast.getTextOfLatestToast());
        // Neither tap opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailByIdFetchesAndShowsMaterial() throws Exception {
        // A plain Activity serves as the starting point for the static helper, which opens the
        // detail screen from only the id 1.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailMateriActivity.toDetailMateriActivity(from, 1);
        DetailMateriActivity detail = next(from, DetailMateriActivity.class);
        View screen = detail.getWindow().getDecorView();
        // By id, the detail screen fetches the material first, so the test waits for the title to
        // be filled.
        waitFor(() -> text(screen, R.id.txt_detail_materi_title).length() > 0);

        assertEquals("Pengantar Jaringan Distribusi", text(screen, R.id.txt_detail_materi_title));
        assertEquals("Komponen jaringan distribusi 20 kV dan cara kerjanya.", text(screen, R.id.txt_detail_materi_content));
        assertEquals("Agus Prasetyo", text(screen, R.id.txt_detail_materi_instructur));
        assertEquals(List.of("1. Modul Distribusi.pdf"),
                rows(attachments(detail, R.id.btn_detail_materi_download), R.id.tv_attachment_name));
    }

    @Test
    public void retryAfterOpeningByIdOfflineFetchesTheMaterial() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailMateriActivity.toDetailMateriActivity(from, 1);
        DetailMateriActivity detail = next(from, DetailMateriActivity.class);
        // The offline open shows a "Retry" text instead of the material.
        waitForText(detail, "Retry");

        // The network is restored before the tap, so the retried request can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        View screen = detail.getWindow().getDecorView();
        // Finds the view by its shown text, since the test has no id for it.
        ConnectionNoticeTest.findText(screen, "Retry").performClick();
        waitFor(() -> text(screen, R.id.txt_detail_materi_title).length() > 0);
        assertEquals("Pengantar Jaringan Distribusi", text(screen, R.id.txt_detail_materi_title));
    }
}

package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.zenbevex.pln.mobilelearning.model.KelasItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * ClassActivity lists the user's classes, searches on the server, reloads all when the
 * search field is cleared, and opens a tapped class.
 */
public class ClassActivityTest extends ServerTestBase {

    @Test
    public void listsSearchesReloadsAndOpensAClass() throws Exception {
        signIn("budi", "rahasia");
        final ClassActivity activity = Robolectric.buildActivity(ClassActivity.class).setup().get();
        waitFor(() -> rows(activity.rvClass) == 3);

        activity.edtSearch.setText("distri");
        activity.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(activity.rvClass) == 1);
        assertEquals("Distribusi Tenaga Listrik", ((KelasItem) activity.rvClass.getItemAtPosition(0)).namaKelas);

        activity.edtSearch.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rows(activity.rvClass) == 3);

        tap(activity.rvClass, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailClassActivity.class.getName(), intent.getComponent().getClassName());
        KelasItem opened = intent.getParcelableExtra(DetailClassActivity.KEY_CLASS_ITEM);
        assertEquals("3", opened.idClass);
        assertEquals("Pemeliharaan Gardu Induk", opened.namaKelas);
    }

    @Test
    public void aFailureWithoutMessageShowsTheInvalidResponseError() throws Exception {
        signIn("budi", "rahasia");
        dropAnswers();
        ClassActivity activity = Robolectric.buildActivity(ClassActivity.class).setup().get();
        waitForText(activity, activity.getString(R.string.error_response_invalid));
    }

    /** Rows the list shows, header rows included; 0 before the first answer. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Taps the row at that list position, as a finger on its view does. */
    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getItemIdAtPosition(position));
    }
}

/*
 * Signs budi in and opens the period list, then checks the six rows in adapter order against the
 * Util status constants: three finished, one in progress and two scheduled. It also checks the
 * last row's period name and class text.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Period list: every period of the user's classes, each with its status.
 */
public class ListPeriodeActivityTest extends ServerTestBase {

    @Test
    public void listsAllPeriodsOfTheUserWithStatus() throws Exception {
        signIn("budi", "rahasia");
        ListPeriodeActivity screen = Robolectric.buildActivity(ListPeriodeActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_periode);
        waitFor(() -> list.getAdapter() != null);

        // The order here is the order of the adapter's rows as the screen lists them.
        String[] status = {Util.STATUS_FINISHED, Util.STATUS_FINISHED, Util.STATUS_FINISHED,
                Util.STATUS_IN_PROGRESS, Util.STATUS_SCHEDULED, Util.STATUS_SCHEDULED};
        assertEquals(status.length, list.getAdapter().getCount());
        for (int i = 0; i < status.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(status[i], ((TextView) row.findViewById(R.id.tv_periode_status)).getText().toString());
        }
        // Index 5 is the last of the six rows.
        View last = list.getAdapter().getView(5, null, list);
        assertEquals("Nama Sesi : Periode 1", ((TextView) last.findViewById(R.id.tv_periode_name)).getText().toString());
        assertEquals("Kelas : Pemeliharaan Gardu Induk", ((TextView) last.findViewById(R.id.tv_periode_class)).getText().toString());
    }
}

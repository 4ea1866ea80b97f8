/*
 * Drives DetailClassActivity with a class row fetched through the real API client after signing
 * in, then checks what it shows and where a tap leads. The first test reads the header texts, the
 * status and its color, waits for the class image, and taps the first period row. The second makes
 * the server drop its answers so the load fails without a message. text is shared with other test
 * classes.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.api.ApiClient;
import com.zenbevex.pln.mobilelearning.api.ApiService;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * DetailClassActivity shows the class header (with its image from the stand-in server on
 * loopback) above the class's periods, and a tapped period opens DetailPeriodeActivity.
 */
public class DetailClassActivityTest extends ServerTestBase {

    @Test
    public void showsHeaderAndPeriodsAndOpensAPeriod() throws Exception {
        signIn("budi", "rahasia");
        Context app = RuntimeEnvironment.getApplication();
        // The class row ClassActivity hands over when "Distribusi Tenaga Listrik" is tapped.
        KelasItem kelas = ApiService.createService(ApiClient.class).getKelas("1", "distri").execute().body().listKelas.get(0);
        // The row goes in as a parcelable extra under KEY_CLASS_ITEM, and setup runs the activity
        // up to resumed.
        final DetailClassActivity activity = Robolectric.buildActivity(DetailClassActivity.class,
                new Intent(app, DetailClassActivity.class).putExtra(DetailClassActivity.KEY_CLASS_ITEM, kelas)).setup().get();
        final ListView periods = (ListView) activity.findViewById(R.id.my_recycler_view);
        // rows counts header rows too, so four means the header plus three periods.
        waitFor(() -> ClassActivityTest.rows(periods) == 4);

        assertEquals("Distribusi Tenaga Listrik", text(activity, R.id.txt_header_class_title));
        assertEquals("Agus Prasetyo dan Rina Marlina", text(activity, R.id.txt_header_class_instruktur));
        // Both dates are counted from today, ten days back and twenty ahead, and each is written
        // as a long Indonesian weekday and date, joined by " - ".
        DateTimeFormatter day = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", new Locale("id", "ID"));
        assertEquals(LocalDate.now().minusDays(10).format(day) + " - " + LocalDate.now().plusDays(20).format(day),
                text(activity, R.id.txt_header_class_periode_date));
        TextView status = (TextView) activity.findViewById(R.id.txt_header_class_status);
        // Today lies between those two days, so the status is in progress and is painted green.
        assertEquals("Sedang Berlangsung", status.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.green_text), status.getCurrentTextColor());
        final ImageView image = (ImageView) activity.findViewById(R.id.image_class);
        // The image arrives after the periods, so its drawable is polled for rather than read at
        // once.
        waitFor(() -> image.getDrawable() != null);

        // Position 0 is the header, so position 1 holds the first period.
        assertEquals("Periode 1", ((PeriodeItem) periods.getItemAtPosition(1)).periode);
        ClassActivityTest.tap(periods, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailPeriodeActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped period and its class travel as two separate parcelable extras.
        assertEquals("3", ((PeriodeItem) intent.getParcelableExtra(DetailPeriodeActivity.KEY_PERIODE)).idPeriode);
        assertEquals("2", ((KelasItem) intent.getParcelableExtra(DetailPeriodeActivity.KEY_CLASS)).idClass);
    }

    @Test
    public void aFailureWithoutMessageShowsTheConnectionError() throws Exception {
        signIn("budi", "rahasia");
        KelasItem kelas = ApiService.createService(ApiClient.class).getKelas("1", "distri").execute().body().listKelas.get(0);
        // Answers are dropped only after the class row was fetched, so only the activity's own
        // load fails.
        dropAnswers();
        DetailClassActivity activity = Robolectric.buildActivity(DetailClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailClassActivity.class)
                        .putExtra(DetailClassActivity.KEY_CLASS_ITEM, kelas)).setup().get();
        // Unlike ClassActivity, which shows the invalid-response error here, this screen shows the
        // unable-to-connect error for a failure without a message.
        waitForText(activity, activity.getString(R.string.error_unable_to_connect_to_server));
    }

    /** The text a TextView of the activity shows. */
    static String text(Activity activity, int id) {
        // Throws a ClassCastException when the id is not a TextView, and a NullPointerException
        // when the activity has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

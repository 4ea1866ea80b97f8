/*
 * Checks that a push message handed to MyGcmListenerService posts a notification with the right
 * title and text, and that tapping it would open the right screen with the right data. Each test
 * builds a GcmMessage, push serialises it to JSON, runs the service once and reads the
 * notification back by id, and opens takes out the intent saved in its PendingIntent. In every
 * call the notification id the test asks for equals the message's idUjian or idMateri. The last
 * test starts ExamActivity from that intent to check the fields shown on screen.
 */
package com.zenbevex.pln.mobilelearning;

import static com.zenbevex.pln.mobilelearning.HasilNilaiUjianActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zenbevex.pln.mobilelearning.gcm.MyGcmListenerService;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message shown as a notification, and the exam summary it opens.
 */
public class GcmMessageTest extends ServerTestBase {

    /**
     * Builds a new message on each call, so a test can change one copy without touching another;
     * kelas, periode, durasi and keterangan are the fields the exam summary test later reads off
     * the screen.
     */
    private static GcmMessage examAlert() {
        GcmMessage message = new GcmMessage();
        message.type = "exam_alert";
        message.notifMessage = "Ujian Distribusi dibuka";
        message.idUjian = 1;
        message.idSoal = 1;
        message.idPeriode = 4;
        message.idClass = 2;
        message.kelas = "Distribusi Tenaga Listrik";
        message.periode = "Periode 2";
        message.durasi = 30;
        message.keterangan = "Ujian akhir periode 2 kelas Distribusi Tenaga Listrik.";
        return message;
    }

    /** Delivers the message to MyGcmListenerService as the push stand-in does and returns its notification. */
    private static Notification push(GcmMessage message, int notificationId) {
        // The service receives the message as one Gson JSON string under "message", next to a
        // "from" extra, so the object is fixed at this point and later changes to it do not reach
        // this push.
        Intent intent = new Intent()
                .putExtra("from", "1234567890")
                .putExtra("message", new Gson().toJson(message));
        // create followed by startCommand makes the service handle this one intent before the
        // notification is read.
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric returns null when nothing was posted under that id, so a wrong id shows up
        // as a NullPointerException at the caller's first assertion, not as a failed comparison.
        return shadowOf(manager).getNotification(notificationId);
    }

    /** The intent the notification's tap starts. */
    private static Intent opens(Notification notification) {
        // Robolectric keeps the intent each PendingIntent was built from, which is the intent a
        // tap on the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void examAlertNotificationOpensExamActivityWithMessage() {
        Notification notification = push(examAlert(), 1);
        assertEquals("Ujian", shadowOf(notification).getContentTitle().toString());
        assertEquals("Ujian Distribusi dibuka", shadowOf(notification).getContentText().toString());

        Intent opens = opens(notification);
        assertEquals(ExamActivity.class.getName(), opens.getComponent().getClassName());
        // The exam case passes the whole GcmMessage as a parcelable extra, so the activity
        // receives a rebuilt copy; checking kelas and idUjian shows the fields came through.
        GcmMessage carried = opens.getParcelableExtra(ExamActivity.KEY_GCM_MESSAGE);
        assertEquals("Distribusi Tenaga Listrik", carried.kelas);
        assertEquals(1, carried.idUjian);
    }

    @Test
    public void otherTypeNotificationOpensMaterialById() {
        GcmMessage message = new GcmMessage();
        message.type = "materi";
        message.notifMessage = "Materi baru tersedia";
        message.idMateri = 3;
        Notification notification = push(message, 3);
        assertEquals("Materi Baru", shadowOf(notification).getContentTitle().toString());

        Intent opens = opens(notification);
        assertEquals(DetailMateriActivity.class.getName(), opens.getComponent().getClassName());
        // The default 0 differs from the expected 3, so a missing extra fails here and cannot pass
        // by chance.
        assertEquals(3, opens.getIntExtra(DetailMateriActivity.KEY_MATERI, 0));
    }

    @Test
    public void eachOfTwoMessagesInARowOpensItsOwn() {
        GcmMessage other = examAlert();
        other.idUjian = 2;
        Notification first = push(examAlert(), 1);
        Notification second = push(other, 2);
        // Two exam pushes in a row must keep their own extras; if the second intent replaced the
        // first one's data, the first notification would also report 2.
        assertEquals(1, ((GcmMessage) opens(first).getParcelableExtra(ExamActivity.KEY_GCM_MESSAGE)).idUjian);
        assertEquals(2, ((GcmMessage) opens(second).getParcelableExtra(ExamActivity.KEY_GCM_MESSAGE)).idUjian);
        // A later message with the same id replaces the notification, which then opens the later one.
        other.idUjian = 1;
        other.kelas = "Transmisi";
        Notification replaced = push(other, 1);
        assertEquals("Transmisi", ((GcmMessage) opens(replaced).getParcelableExtra(ExamActivity.KEY_GCM_MESSAGE)).kelas);

        GcmMessage materi = new GcmMessage();
        materi.type = "materi";
        materi.idMateri = 3;
        Notification third = push(materi, 3);
        // The same object is pushed again with a new id; the third notification keeps 3 because
        // push serialised the earlier state.
        materi.idMateri = 5;
        Notification fifth = push(materi, 5);
        assertEquals(3, opens(third).getIntExtra(DetailMateriActivity.KEY_MATERI, 0));
        assertEquals(5, opens(fifth).getIntExtra(DetailMateriActivity.KEY_MATERI, 0));
    }

    @Test
    public void examSummaryFromPushShowsMessage() {
        Intent opens = opens(push(examAlert(), 1));
        // setup runs the activity through create, start and resume, so its views are filled from
        // the message in the intent before they are read.
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, opens).setup().get();
        View screen = exam.getWindow().getDecorView();
        assertEquals("Distribusi Tenaga Listrik", text(screen, R.id.txt_exam_kelas));
        assertEquals("Periode 2", text(screen, R.id.txt_exam_periode));
        // durasi 30 is shown with " Menit" appended.
        assertEquals("30 Menit", text(screen, R.id.txt_exam_durasi));
        assertEquals("Ujian akhir periode 2 kelas Distribusi Tenaga Listrik.", text(screen, R.id.txt_exam_keterangan));
    }
}

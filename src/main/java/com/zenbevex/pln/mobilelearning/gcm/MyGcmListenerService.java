/*
 * Turns each incoming GCM push into a system notification. onMessageReceived takes the JSON text
 * under the "message" key, Gson parses it into a GcmMessage, and sendNotification picks the screen
 * to open from its type. "exam_alert" opens ExamActivity with the whole message as a Parcelable
 * extra, and any other type opens DetailMateriActivity with only the idMateri number. The id taken
 * from the message serves both as the PendingIntent request code and as the notification id, so a
 * later push with the same id replaces the earlier notification.
 */
package com.zenbevex.pln.mobilelearning.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.zenbevex.pln.mobilelearning.DetailMateriActivity;
import com.zenbevex.pln.mobilelearning.ExamActivity;
import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.model.GcmMessage;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        Gson gson = new Gson();
        // Trimming drops surrounding whitespace before parsing; Gson returns null for an empty or
        // blank payload, and sendNotification then posts nothing.
        GcmMessage gcmMessage = gson.fromJson(message.trim(), GcmMessage.class);
        sendNotification(gcmMessage);
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param gcmMessage GCM message received.
     */
    private void sendNotification(GcmMessage gcmMessage) {
        if (gcmMessage != null) {

            String notifTitle, notifMessage;
            int notifId;

            PendingIntent pendingIntent;
            // Any type other than "exam_alert", including an unknown one, falls through to the
            // materi branch.
            if (gcmMessage.type.equals("exam_alert")) {
                notifTitle = "Ujian";
                notifMessage = gcmMessage.notifMessage;
                // idUjian is a primitive int, so an alert without "id_ujian" gets id 0, and all
                // such alerts share notification id 0.
                notifId = gcmMessage.idUjian;

                Intent intent = new Intent(this, ExamActivity.class);
                // The full GcmMessage travels in the extra, which needs GcmMessage to be
                // Parcelable.
                intent.putExtra(ExamActivity.KEY_GCM_MESSAGE, gcmMessage);
                // If an ExamActivity is already in the task, the activities above it are closed,
                // so Back does not return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With FLAG_ONE_SHOT, this PendingIntent can be sent only once. The notification id
                // as request code gives each notification its own, updated when one is replaced.
                pendingIntent = PendingIntent.getActivity(this, notifId, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                notifTitle = "Materi Baru";
                notifMessage = gcmMessage.notifMessage;
                notifId = gcmMessage.idMateri;
                Intent intent = new Intent(this, DetailMateriActivity.class);
                // Only the numeric idMateri is passed here, not the whole message.
                intent.putExtra(DetailMateriActivity.KEY_MATERI, gcmMessage.idMateri);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendingIntent = PendingIntent.getActivity(this, notifId, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(notifTitle)
                    .setContentText(notifMessage)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Reusing notifId means a later notification with the same id updates this one instead
            // of adding a second entry.
            notificationManager.notify(notifId, notificationBuilder.build());
        }
    }
}

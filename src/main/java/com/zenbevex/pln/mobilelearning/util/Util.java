package com.zenbevex.pln.mobilelearning.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers. Dates from the server are "yyyy-MM-dd" (anything after the date, such as a
 * time, is ignored); a null or unparsable date gives "" from every date helper.
 */
public class Util {

    public static final String TAG = "MobileLearning";

    public static final String STATUS_FINISHED = "Selesai";
    public static final String STATUS_IN_PROGRESS = "Sedang Berlangsung";
    public static final String STATUS_SCHEDULED = "Akan Datang";

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    private static final Locale LOCALE_INDONESIA = new Locale("id", "ID");

    /**
     * Compares today with the two dates by day: before the start it is scheduled, after the end
     * finished, else in progress (both end days included).
     */
    public static String getClassStatus(String startDate, String endDate) {
        Date start = parseDate(startDate);
        Date end = parseDate(endDate);
        if (start == null || end == null) {
            return "";
        }
        // Today at midnight, like the parsed dates, so only the day counts.
        Date today = parseDate(new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(new Date()));
        if (today.before(start)) {
            return STATUS_SCHEDULED;
        }
        if (today.after(end)) {
            return STATUS_FINISHED;
        }
        return STATUS_IN_PROGRESS;
    }

    /**
     * For example "2026-12-17" gives "Kamis".
     */
    public static String getDayFromDateString(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return "";
        }
        return new SimpleDateFormat("EEEE", LOCALE_INDONESIA).format(parsed);
    }

    /**
     * For example "2026-12-17" gives "17 Desember 2026".
     */
    public static String getFormattedDate(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return "";
        }
        return new SimpleDateFormat("d MMMM yyyy", LOCALE_INDONESIA).format(parsed);
    }

    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True only when there is an active network and it is connected.
     */
    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null message is logged as "null", since Log refuses a null message.
     */
    public static void printLog(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Null becomes "", for the not-null columns; any other text is returned unchanged.
     */
    public static String replaceNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Plays the raw resource once and releases the player when it completes. Nothing plays when
     * MediaPlayer.create cannot open the resource.
     */
    public static void playSound(Context context, int rawId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}

package com.zenbevex.pln.mobilelearning.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down whole seconds on the main looper and shows the time left in the TextView, as
 * "mm:ss", or "hh:mm:ss" from one hour up. At zero the listener is called once. After stop(), or
 * after reaching zero, start() does nothing.
 */
public class CountDownTimer {

    private static final long TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView textView;
    private int secondsLeft;
    private boolean finished;
    private OnCountDownFinish onCountDownFinish;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            showTimeLeft();
            if (secondsLeft <= 0) {
                finish();
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    /**
     * The context is not used; the ticks run on the main looper.
     */
    public CountDownTimer(Context context, int seconds, TextView textView) {
        this.secondsLeft = seconds;
        this.textView = textView;
    }

    public void setOnCountdownFinish(OnCountDownFinish onCountDownFinish) {
        this.onCountDownFinish = onCountDownFinish;
    }

    /**
     * Shows the full time at once and ticks from there. Zero seconds or less finish right away.
     */
    public void start() {
        if (finished) {
            return;
        }
        handler.removeCallbacks(tick);
        showTimeLeft();
        if (secondsLeft <= 0) {
            finish();
        } else {
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    /**
     * Removes the pending tick for good; the listener is not called.
     */
    public void stop() {
        finished = true;
        handler.removeCallbacks(tick);
    }

    private void finish() {
        finished = true;
        if (onCountDownFinish != null) {
            onCountDownFinish.onCountdownFinish();
        }
    }

    private void showTimeLeft() {
        int seconds = Math.max(secondsLeft, 0);
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            textView.setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest));
        } else {
            textView.setText(String.format(Locale.US, "%02d:%02d", minutes, rest));
        }
    }
}

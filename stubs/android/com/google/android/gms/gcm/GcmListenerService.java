/*
 * Stand-in for GcmListenerService of Google Play services' GCM client
 * (com.google.android.gms:play-services-gcm), which no registry serves here. A small stand-in,
 * written from the app's calls: push delivery itself is Google's service and is not rebuilt. A run
 * or test delivers a push by starting the app's subclass with an intent whose extras hold "from"
 * and the message fields.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Each start hands the intent's extras to onMessageReceived on the main thread, then stops that
 * start.
 */
public abstract class GcmListenerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(intent.getStringExtra("from"), intent.getExtras());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * @param from the "from" extra of the intent, null when absent.
     * @param data all extras of the intent, "from" included.
     */
    public abstract void onMessageReceived(String from, Bundle data);
}

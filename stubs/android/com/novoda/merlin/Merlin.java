/*
 * Stand-in for com.novoda.merlin.Merlin of Novoda's Merlin (com.novoda:merlin), which no registry
 * serves here. A small stand-in, written from the app's calls: it listens to the system's
 * CONNECTIVITY_ACTION broadcast and reads ConnectivityManager's active network.
 */
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.novoda.merlin.registerable.connection.Connectable;
import com.novoda.merlin.registerable.disconnection.Disconnectable;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks arrive only while bound, one per connectivity broadcast: onConnect when the active
 * network is connected, else onDisconnect.
 */
public class Merlin {

    private final Context context;
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private BroadcastReceiver receiver;

    private Merlin(Context context) {
        this.context = context;
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.add(disconnectable);
    }

    /**
     * Registers the receiver on the context given to build. A second bind without unbind does
     * nothing.
     */
    public void bind() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyCallbacks();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Does nothing when not bound, so it may be called again after an earlier unbind.
     */
    public void unbind() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void notifyCallbacks() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            for (Connectable connectable : connectables) {
                connectable.onConnect();
            }
        } else {
            for (Disconnectable disconnectable : disconnectables) {
                disconnectable.onDisconnect();
            }
        }
    }

    /**
     * The with* calls keep the app's builder chain; both kinds of callback are always on here.
     */
    public static class Builder {

        public Builder withConnectableCallbacks() {
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            return this;
        }

        /**
         * The context is kept as given (the app passes its activity) and registers the receiver.
         */
        public Merlin build(Context context) {
            return new Merlin(context);
        }
    }
}

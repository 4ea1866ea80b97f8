/*
 * Stand-in for com.novoda.merlin.registerable.connection.Connectable of Novoda's Merlin
 * (com.novoda:merlin), which no registry serves here. A small stand-in, written from the app's
 * calls.
 */
package com.novoda.merlin.registerable.connection;

/**
 * Told by Merlin when a connectivity change leaves an active, connected network.
 */
public interface Connectable {
    void onConnect();
}

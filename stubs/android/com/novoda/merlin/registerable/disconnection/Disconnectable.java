/*
 * Stand-in for com.novoda.merlin.registerable.disconnection.Disconnectable of Novoda's Merlin
 * (com.novoda:merlin), which no registry serves here. A small stand-in, written from the app's
 * calls.
 */
package com.novoda.merlin.registerable.disconnection;

/**
 * Told by Merlin when a connectivity change leaves no connected network.
 */
public interface Disconnectable {
    void onDisconnect();
}

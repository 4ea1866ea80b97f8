/*
 * Stand-in for com.joanzapata.pdfview.listener.OnLoadCompleteListener of Joan Zapata's
 * android-pdfview (com.joanzapata.pdfview:android-pdfview), which no registry serves here. A small
 * stand-in, written from the app's calls.
 */
package com.joanzapata.pdfview.listener;

/**
 * Called by load() with the number of pages counted in the file.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}

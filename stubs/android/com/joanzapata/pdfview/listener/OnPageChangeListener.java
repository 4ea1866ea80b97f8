/*
 * Stand-in for com.joanzapata.pdfview.listener.OnPageChangeListener of Joan Zapata's
 * android-pdfview (com.joanzapata.pdfview:android-pdfview), which no registry serves here. A small
 * stand-in, written from the app's calls.
 */
package com.joanzapata.pdfview.listener;

/**
 * Called by load() with the default page and the page count.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

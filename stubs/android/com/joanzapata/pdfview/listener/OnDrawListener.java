/*
 * Stand-in for com.joanzapata.pdfview.listener.OnDrawListener of Joan Zapata's android-pdfview
 * (com.joanzapata.pdfview:android-pdfview), which no registry serves here. A small stand-in,
 * written from the app's calls.
 */
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

/**
 * Called at the end of each draw of the view, with its canvas, width, height and current page.
 */
public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}

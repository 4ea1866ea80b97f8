/*
 * Stand-in for com.joanzapata.pdfview.PDFView of Joan Zapata's android-pdfview
 * (com.joanzapata.pdfview:android-pdfview), which no registry serves here. A small stand-in,
 * written from the app's calls: it renders nothing of the PDF. load() counts the file's pages and
 * the view draws one plain page shape.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    /**
     * A page object's dictionary holds "/Type /Page"; "/Type /Pages" (the page tree) and longer
     * names do not count. Pages inside compressed object streams are not seen.
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    private final Paint pagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private OnDrawListener onDrawListener;
    private int currentPage;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
        pagePaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0, 0, width, height, pagePaint);
        canvas.drawRect(1, 1, width - 1, height - 1, borderPaint);
        if (onDrawListener != null) {
            onDrawListener.onLayerDrawn(canvas, width, height, currentPage);
        }
    }

    /**
     * Collects the settings for one file until load(). showMinimap and enableSwipe are accepted and
     * have no effect here.
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 1;
        private OnDrawListener onDrawListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Reads the file on the calling thread and reports loadComplete(pages), then
         * onPageChanged(defaultPage, pages). A file that cannot be read throws
         * IllegalStateException.
         */
        public void load() {
            int pages = countPages(readBytes(file));
            PDFView.this.onDrawListener = onDrawListener;
            currentPage = defaultPage;
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(defaultPage, pages);
            }
            invalidate();
        }
    }

    private static int countPages(byte[] bytes) {
        // ISO-8859-1 keeps one char per byte, so binary streams cannot break the text apart.
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, Charset.forName("ISO-8859-1")));
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }

    private static byte[] readBytes(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

/*
 * Binds the activity's required PDF view and progress bar by resource id, casting each found view
 * to its field type, and unbind clears both fields so the activity no longer holds the views.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.joanzapata.pdfview.PDFView;

public class ViewAttachmentActivity$$ViewBinder<T extends ViewAttachmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfview, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.pb_indicator, "field 'pbIndicator'");
    target.pbIndicator = finder.castView(view, R.id.pb_indicator, "field 'pbIndicator'");
  }

  /**
   * Runs when the binding is released; after this, the target's view fields are null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.pdfView = null;
    target.pbIndicator = null;
  }
}

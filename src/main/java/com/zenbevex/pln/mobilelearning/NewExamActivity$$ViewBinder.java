/*
 * Binds NewExamActivity's timer TextView and fragment container to its fields by resource id, and
 * clears both fields again in unbind.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewExamActivity$$ViewBinder<T extends NewExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a layout without this id fails here, naming the field in the error, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
  }

  @Override public void unbind(T target) {
    target.tvTimer = null;
    target.frameContainer = null;
  }
}

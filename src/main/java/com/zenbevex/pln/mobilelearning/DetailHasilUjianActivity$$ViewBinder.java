/*
 * Copies the progress bar and list view of a DetailHasilUjianActivity layout into its fields by
 * resource id. findRequiredView throws if an id is absent, and unbind nulls both fields.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;

import butterknife.ButterKnife;

public class DetailHasilUjianActivity$$ViewBinder<T extends com.zenbevex.pln.mobilelearning.DetailHasilUjianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.lv_items, "field 'lvItems'");
    target.lvItems = finder.castView(view, R.id.lv_items, "field 'lvItems'");
  }

  /**
   * Clears exactly the two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.progressbar = null;
    target.lvItems = null;
  }
}

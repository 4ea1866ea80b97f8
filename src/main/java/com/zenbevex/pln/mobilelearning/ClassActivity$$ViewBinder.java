/*
 * Copies three views from a ClassActivity layout into its fields by resource id, and clears the
 * same three fields again on unbind. findRequiredView is ButterKnife's lookup that throws if the
 * id is not in the layout.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;

import butterknife.ButterKnife;

public class ClassActivity$$ViewBinder<T extends com.zenbevex.pln.mobilelearning.ClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_indicator, "field 'pbIndicator'");
    // castView converts the view to the field's type. The quoted description is what appears in
    // the error when the view is missing or has the wrong type.
    target.pbIndicator = finder.castView(view, R.id.pb_indicator, "field 'pbIndicator'");
    view = finder.findRequiredView(source, R.id.rv_class, "field 'rvClass'");
    target.rvClass = finder.castView(view, R.id.rv_class, "field 'rvClass'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.pbIndicator = null;
    target.rvClass = null;
    target.edtSearch = null;
  }
}

/*
 * ButterKnife binding for DetailNilaiHasilUjianActivity. bind looks up the progress bar and the
 * list view by id in the source and assigns them to the activity's package-private fields;
 * findRequiredView fails if either view is missing. unbind clears both fields.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

@SuppressWarnings("unchecked")
public class DetailNilaiHasilUjianActivity$$ViewBinder<T extends DetailNilaiHasilUjianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_indicator, "field 'pbIndicator'");
    target.pbIndicator = finder.castView(view, R.id.pb_indicator, "field 'pbIndicator'");
    view = finder.findRequiredView(source, R.id.rv_detail_nilai, "field 'rvDetailNilai'");
    target.rvDetailNilai = finder.castView(view, R.id.rv_detail_nilai, "field 'rvDetailNilai'");
  }

  /**
   * Clearing the fields stops the target from holding on to the views.
   */
  @Override public void unbind(T target) {
    target.pbIndicator = null;
    target.rvDetailNilai = null;
  }
}

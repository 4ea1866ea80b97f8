/*
 * Connects the loading indicator and the score list of the results screen to the pbIndicator and
 * rvNilai fields of a HasilNilaiUjianActivity. bind fails if either id is missing or of another
 * type, and unbind nulls both fields.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class HasilNilaiUjianActivity$$ViewBinder<T extends com.zenbevex.pln.mobilelearning.HasilNilaiUjianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_indicator, "field 'pbIndicator'");
    target.pbIndicator = finder.<ProgressBar>castView(view, R.id.pb_indicator, "field 'pbIndicator'");
    view = finder.findRequiredView(source, R.id.rv_nilai, "field 'rvNilai'");
    target.rvNilai = finder.<ListView>castView(view, R.id.rv_nilai, "field 'rvNilai'");
  }

  @Override public void unbind(T target) {
    target.pbIndicator = null;
    target.rvNilai = null;
  }
}

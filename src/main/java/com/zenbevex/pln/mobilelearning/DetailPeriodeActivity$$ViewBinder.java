/*
 * Binds DetailPeriodeActivity's view fields to its layout for Butterknife. bind looks up each
 * required view by id in the given source and casts it into the matching field of the target.
 * unbind sets every one of those fields back to null. The fields are only usable between a bind
 * and an unbind call, and the activity reads them as soon as ButterKnife.bind returns.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;

import butterknife.ButterKnife;

public class DetailPeriodeActivity$$ViewBinder<T extends DetailPeriodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls first finds a required view, which fails with an error naming the quoted
    // field if the id is absent. It then casts the view to the field's declared type, so a layout
    // that puts a different widget type under the same id fails here rather than later.
    View view;
    // The quoted text only labels the field in error messages and plays no part in the lookup.
    view = finder.findRequiredView(source, R.id.txt_header_title, "field 'txtHeaderTitle'");
    target.txtHeaderTitle = finder.castView(view, R.id.txt_header_title, "field 'txtHeaderTitle'");
    view = finder.findRequiredView(source, R.id.txt_header_periode_date, "field 'txtHeaderPeriodeDate'");
    target.txtHeaderPeriodeDate = finder.castView(view, R.id.txt_header_periode_date, "field 'txtHeaderPeriodeDate'");
    view = finder.findRequiredView(source, R.id.txt_header_periode_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_header_periode_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.button_exam, "field 'btnExam'");
    target.btnExam = finder.castView(view, R.id.button_exam, "field 'btnExam'");
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'myRecyclerView'");
    target.myRecyclerView = finder.castView(view, R.id.my_recycler_view, "field 'myRecyclerView'");
    view = finder.findRequiredView(source, R.id.pb_indicator, "field 'pbIndicator'");
    target.pbIndicator = finder.castView(view, R.id.pb_indicator, "field 'pbIndicator'");
    view = finder.findRequiredView(source, R.id.txt_sesi, "field 'txtSesi'");
    target.txtSesi = finder.castView(view, R.id.txt_sesi, "field 'txtSesi'");
    view = finder.findRequiredView(source, R.id.txt_udiklat, "field 'txtUdiklat'");
    target.txtUdiklat = finder.castView(view, R.id.txt_udiklat, "field 'txtUdiklat'");
    view = finder.findRequiredView(source, R.id.tv_kesempatan_ujian, "field 'tvKesempatanUjian'");
    target.tvKesempatanUjian = finder.castView(view, R.id.tv_kesempatan_ujian, "field 'tvKesempatanUjian'");
    view = finder.findRequiredView(source, R.id.button_exam_chance, "field 'buttonExamChance'");
    target.buttonExamChance = finder.castView(view, R.id.button_exam_chance, "field 'buttonExamChance'");
    view = finder.findRequiredView(source, R.id.btn_start_exam, "field 'btnStartExam'");
    target.btnStartExam = finder.castView(view, R.id.btn_start_exam, "field 'btnStartExam'");
  }

  /**
   * Clears the same eleven fields that bind filled, so the target keeps no view references once it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.txtHeaderTitle = null;
    target.txtHeaderPeriodeDate = null;
    target.txtStatus = null;
    target.btnExam = null;
    target.myRecyclerView = null;
    target.pbIndicator = null;
    target.txtSesi = null;
    target.txtUdiklat = null;
    target.tvKesempatanUjian = null;
    target.buttonExamChance = null;
    target.btnStartExam = null;
  }
}

/*
 * Connects the six views of the exam screen's layout to the matching fields of an ExamActivity and
 * releases them again. For each field, findRequiredView looks up the id in the source and castView
 * converts the view to the field's type. If the view is missing or of another type, ButterKnife's
 * error names the quoted field. unbind clears the same six fields.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExamActivity$$ViewBinder<T extends com.zenbevex.pln.mobilelearning.ExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_exam_materi, "field 'txtExamMateri'");
    target.txtExamMateri = finder.<TextView>castView(view, R.id.txt_exam_materi, "field 'txtExamMateri'");
    view = finder.findRequiredView(source, R.id.txt_exam_kelas, "field 'txtExamKelas'");
    target.txtExamKelas = finder.<TextView>castView(view, R.id.txt_exam_kelas, "field 'txtExamKelas'");
    view = finder.findRequiredView(source, R.id.txt_exam_periode, "field 'txtExamPeriode'");
    target.txtExamPeriode = finder.<TextView>castView(view, R.id.txt_exam_periode, "field 'txtExamPeriode'");
    view = finder.findRequiredView(source, R.id.txt_exam_durasi, "field 'txtExamDurasi'");
    target.txtExamDurasi = finder.<TextView>castView(view, R.id.txt_exam_durasi, "field 'txtExamDurasi'");
    view = finder.findRequiredView(source, R.id.txt_exam_keterangan, "field 'txtExamKeterangan'");
    target.txtExamKeterangan = finder.<TextView>castView(view, R.id.txt_exam_keterangan, "field 'txtExamKeterangan'");
    // The start control is cast to a LinearLayout, so the layout must declare button_exam_mulai as
    // a LinearLayout or a subclass of it, or bind fails here.
    view = finder.findRequiredView(source, R.id.button_exam_mulai, "field 'btnExamMulai'");
    target.btnExamMulai = finder.<LinearLayout>castView(view, R.id.button_exam_mulai, "field 'btnExamMulai'");
  }

  /**
   * After this the target's view fields are null, so any code that touches them must run between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.txtExamMateri = null;
    target.txtExamKelas = null;
    target.txtExamPeriode = null;
    target.txtExamDurasi = null;
    target.txtExamKeterangan = null;
    target.btnExamMulai = null;
  }
}

/*
 * Connects six views of the result screen to the fields of an ExamResultActivity and clears them
 * again in unbind. They are the score title and score, the status text and icon, the finish button
 * and the chance text. Each lookup goes through findRequiredView and then castView, so a missing
 * id or a view of another type fails bind with the quoted field name.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExamResultActivity$$ViewBinder<T extends com.zenbevex.pln.mobilelearning.ExamResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_point_title, "field 'txtPointTitle'");
    target.txtPointTitle = finder.<TextView>castView(view, R.id.txt_point_title, "field 'txtPointTitle'");
    view = finder.findRequiredView(source, R.id.txt_point, "field 'txtPoint'");
    target.txtPoint = finder.<TextView>castView(view, R.id.txt_point, "field 'txtPoint'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.<TextView>castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.btn_finish_exam_result, "field 'btnFinishExamResult'");
    target.btnFinishExamResult = finder.<Button>castView(view, R.id.btn_finish_exam_result, "field 'btnFinishExamResult'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.<ImageView>castView(view, R.id.img_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.txt_chance, "field 'txtChance'");
    target.txtChance = finder.<TextView>castView(view, R.id.txt_chance, "field 'txtChance'");
  }

  /**
   * After unbind the target's view fields are null, so code that touches them must run between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.txtPointTitle = null;
    target.txtPoint = null;
    target.txtStatus = null;
    target.btnFinishExamResult = null;
    target.imgStatus = null;
    target.txtChance = null;
  }
}

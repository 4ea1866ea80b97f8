/*
 * Looks up the four text views of a score history row by id, casts them and stores them in the
 * holder: the attempt number, the date, the pass or fail label and the score. unbind sets all four
 * back to null. findRequiredView fails when any of these ids is missing from the layout and names
 * that field in its message. The holder's constructor runs this lookup once for each inflated row.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;

public class DetailNilaiAdapter$ViewHolder$$ViewBinder<T extends DetailNilaiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_item_kesempatan_no, "field 'txtItemKesempatanNo'");
    target.txtItemKesempatanNo = finder.castView(view, R.id.txt_item_kesempatan_no, "field 'txtItemKesempatanNo'");
    view = finder.findRequiredView(source, R.id.txt_item_date, "field 'txtItemDate'");
    target.txtItemDate = finder.castView(view, R.id.txt_item_date, "field 'txtItemDate'");
    view = finder.findRequiredView(source, R.id.txt_item_soal_kunci_jawaban, "field 'txtItemSoalKunciJawaban'");
    target.txtItemSoalKunciJawaban = finder.castView(view, R.id.txt_item_soal_kunci_jawaban, "field 'txtItemSoalKunciJawaban'");
    view = finder.findRequiredView(source, R.id.txt_item_nilai, "field 'txtItemNilai'");
    target.txtItemNilai = finder.castView(view, R.id.txt_item_nilai, "field 'txtItemNilai'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.txtItemKesempatanNo = null;
    target.txtItemDate = null;
    target.txtItemSoalKunciJawaban = null;
    target.txtItemNilai = null;
  }
}

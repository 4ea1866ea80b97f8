/*
 * Fills ProfileActivity's 18 bound view fields from a view source and clears them again. bind
 * looks up each id with findRequiredView, which fails with the given description if the layout
 * lacks that id. castView then converts the found view to the field's declared type, again naming
 * the field in any error. unbind sets the same 18 fields back to null, so the activity stops
 * holding references to the views.
 */
package com.zenbevex.pln.mobilelearning;

import android.view.View;

import butterknife.ButterKnife;

public class ProfileActivity$$ViewBinder<T extends com.zenbevex.pln.mobilelearning.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required and none is optional, so the layout must contain all 18 ids or
    // binding fails at the first missing one.
    view = finder.findRequiredView(source, R.id.sc_content, "field 'scContent'");
    // castView takes its target type from the field being assigned, e.g. scContent receives a
    // NestedScrollView and pbIndicator a ProgressBar.
    target.scContent = finder.castView(view, R.id.sc_content, "field 'scContent'");
    view = finder.findRequiredView(source, R.id.pb_indicator, "field 'pbIndicator'");
    target.pbIndicator = finder.castView(view, R.id.pb_indicator, "field 'pbIndicator'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txt_jabatan, "field 'txtJabatan'");
    target.txtJabatan = finder.castView(view, R.id.txt_jabatan, "field 'txtJabatan'");
    view = finder.findRequiredView(source, R.id.txt_nip, "field 'txtNip'");
    target.txtNip = finder.castView(view, R.id.txt_nip, "field 'txtNip'");
    view = finder.findRequiredView(source, R.id.txt_nilai_terendah, "field 'txtNilaiTerendah'");
    target.txtNilaiTerendah = finder.castView(view, R.id.txt_nilai_terendah, "field 'txtNilaiTerendah'");
    view = finder.findRequiredView(source, R.id.txt_nilai_tertinggi, "field 'txtNilaiTertinggi'");
    target.txtNilaiTertinggi = finder.castView(view, R.id.txt_nilai_tertinggi, "field 'txtNilaiTertinggi'");
    view = finder.findRequiredView(source, R.id.txt_total_kelas, "field 'txtTotalKelas'");
    target.txtTotalKelas = finder.castView(view, R.id.txt_total_kelas, "field 'txtTotalKelas'");
    // The ln_ rows are LinearLayouts that the activity later makes clickable, while their txt_
    // counterparts only display the counts inside them.
    view = finder.findRequiredView(source, R.id.ln_kelas, "field 'lnKelas'");
    target.lnKelas = finder.castView(view, R.id.ln_kelas, "field 'lnKelas'");
    view = finder.findRequiredView(source, R.id.txt_total_periode, "field 'txtTotalPeriode'");
    target.txtTotalPeriode = finder.castView(view, R.id.txt_total_periode, "field 'txtTotalPeriode'");
    view = finder.findRequiredView(source, R.id.ln_periode, "field 'lnPeriode'");
    target.lnPeriode = finder.castView(view, R.id.ln_periode, "field 'lnPeriode'");
    view = finder.findRequiredView(source, R.id.txt_total_ujian, "field 'txtTotalUjian'");
    target.txtTotalUjian = finder.castView(view, R.id.txt_total_ujian, "field 'txtTotalUjian'");
    view = finder.findRequiredView(source, R.id.ln_ujian, "field 'lnUjian'");
    target.lnUjian = finder.castView(view, R.id.ln_ujian, "field 'lnUjian'");
    view = finder.findRequiredView(source, R.id.txt_ujian_lulus, "field 'txtUjianLulus'");
    target.txtUjianLulus = finder.castView(view, R.id.txt_ujian_lulus, "field 'txtUjianLulus'");
    view = finder.findRequiredView(source, R.id.ln_ujian_lulus, "field 'lnUjianLulus'");
    target.lnUjianLulus = finder.castView(view, R.id.ln_ujian_lulus, "field 'lnUjianLulus'");
    view = finder.findRequiredView(source, R.id.txt_ujian_gagal, "field 'txtUjianGagal'");
    target.txtUjianGagal = finder.castView(view, R.id.txt_ujian_gagal, "field 'txtUjianGagal'");
    view = finder.findRequiredView(source, R.id.ln_ujian_gagal, "field 'lnUjianGagal'");
    target.lnUjianGagal = finder.castView(view, R.id.ln_ujian_gagal, "field 'lnUjianGagal'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, and touches no listeners because bind
   * attached none.
   */
  @Override public void unbind(T target) {
    target.scContent = null;
    target.pbIndicator = null;
    target.txtName = null;
    target.imgAvatar = null;
    target.txtJabatan = null;
    target.txtNip = null;
    target.txtNilaiTerendah = null;
    target.txtNilaiTertinggi = null;
    target.txtTotalKelas = null;
    target.lnKelas = null;
    target.txtTotalPeriode = null;
    target.lnPeriode = null;
    target.txtTotalUjian = null;
    target.lnUjian = null;
    target.txtUjianLulus = null;
    target.lnUjianLulus = null;
    target.txtUjianGagal = null;
    target.lnUjianGagal = null;
  }
}

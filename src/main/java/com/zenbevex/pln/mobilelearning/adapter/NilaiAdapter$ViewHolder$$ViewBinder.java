/*
 * Binds and releases the six TextView fields of a NilaiAdapter ViewHolder for ButterKnife. bind
 * looks up each view in the source by resource ID through the finder, casts it and stores it in
 * the matching field. unbind then nulls those same six fields, so the holder stops referencing the
 * row.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;

public class NilaiAdapter$ViewHolder$$ViewBinder<T extends NilaiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted strings name the fields in ButterKnife's error when findRequiredView cannot find
     * an ID, so the source layout must contain every one of these six IDs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_item_nilai_class_name, "field 'txtItemNilaiClassName'");
        target.txtItemNilaiClassName = finder.castView(view, R.id.txt_item_nilai_class_name, "field 'txtItemNilaiClassName'");
        view = finder.findRequiredView(source, R.id.txt_item_nilai_period_name, "field 'txtItemNilaiPeriodName'");
        target.txtItemNilaiPeriodName = finder.castView(view, R.id.txt_item_nilai_period_name, "field 'txtItemNilaiPeriodName'");
        view = finder.findRequiredView(source, R.id.txt_item_nilai_date, "field 'txtItemNilaiDate'");
        target.txtItemNilaiDate = finder.castView(view, R.id.txt_item_nilai_date, "field 'txtItemNilaiDate'");
        view = finder.findRequiredView(source, R.id.txt_item_status, "field 'txtItemStatus'");
        target.txtItemStatus = finder.castView(view, R.id.txt_item_status, "field 'txtItemStatus'");
        view = finder.findRequiredView(source, R.id.txt_item_organizer, "field 'txtItemOrganizer'");
        target.txtItemOrganizer = finder.castView(view, R.id.txt_item_organizer, "field 'txtItemOrganizer'");
        view = finder.findRequiredView(source, R.id.txt_item_nilai, "field 'txtItemNilai'");
        target.txtItemNilai = finder.castView(view, R.id.txt_item_nilai, "field 'txtItemNilai'");
    }

    /**
     * Nulls the fields in the same order bind sets them; adding a field to the holder means adding
     * it to both methods.
     */
    @Override public void unbind(T target) {
        target.txtItemNilaiClassName = null;
        target.txtItemNilaiPeriodName = null;
        target.txtItemNilaiDate = null;
        target.txtItemStatus = null;
        target.txtItemOrganizer = null;
        target.txtItemNilai = null;
    }
}

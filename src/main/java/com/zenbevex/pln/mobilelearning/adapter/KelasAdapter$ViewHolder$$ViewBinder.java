/*
 * Binds and releases the six view fields of a KelasAdapter ViewHolder for ButterKnife. bind finds
 * each required view in the source by its resource ID through the finder, casts it to the field's
 * type and assigns it. unbind sets the same six fields back to null so the holder no longer points
 * at the row's views.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;

public class KelasAdapter$ViewHolder$$ViewBinder<T extends KelasAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view, then assigns it; the quoted text names the field in
     * ButterKnife's error if findRequiredView cannot find that ID, so the layout given as source
     * must contain all six IDs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_item, "field 'imgItem'");
        target.imgItem = finder.castView(view, R.id.img_item, "field 'imgItem'");
        view = finder.findRequiredView(source, R.id.card_title, "field 'cardTitle'");
        target.cardTitle = finder.castView(view, R.id.card_title, "field 'cardTitle'");
        view = finder.findRequiredView(source, R.id.ln_instruktur, "field 'lnInstruktur'");
        target.lnInstruktur = finder.castView(view, R.id.ln_instruktur, "field 'lnInstruktur'");
        view = finder.findRequiredView(source, R.id.card_udiklat, "field 'cardUdiklat'");
        target.cardUdiklat = finder.castView(view, R.id.card_udiklat, "field 'cardUdiklat'");
        view = finder.findRequiredView(source, R.id.card_date, "field 'cardDate'");
        target.cardDate = finder.castView(view, R.id.card_date, "field 'cardDate'");
        view = finder.findRequiredView(source, R.id.card_status, "field 'cardStatus'");
        target.cardStatus = finder.castView(view, R.id.card_status, "field 'cardStatus'");
    }

    /**
     * Clears exactly the fields that bind assigns; a field added to the holder needs a line in
     * both methods.
     */
    @Override public void unbind(T target) {
        target.imgItem = null;
        target.cardTitle = null;
        target.lnInstruktur = null;
        target.cardUdiklat = null;
        target.cardDate = null;
        target.cardStatus = null;
    }
}

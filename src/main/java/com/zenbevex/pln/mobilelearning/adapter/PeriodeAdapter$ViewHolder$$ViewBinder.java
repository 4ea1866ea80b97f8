/*
 * Binds and releases the six TextView fields of a PeriodeAdapter ViewHolder for ButterKnife. bind
 * finds each required view in the source by its resource ID through the finder, then casts and
 * assigns it. unbind nulls the same six fields so the holder no longer keeps the row's views.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;

public class PeriodeAdapter$ViewHolder$$ViewBinder<T extends PeriodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted strings label each field in ButterKnife's error when findRequiredView cannot find
     * an ID, so the source layout must contain all six IDs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_periode_name, "field 'tvPeriodeName'");
        target.tvPeriodeName = finder.castView(view, R.id.tv_periode_name, "field 'tvPeriodeName'");
        view = finder.findRequiredView(source, R.id.tv_periode_class, "field 'tvPeriodeClass'");
        target.tvPeriodeClass = finder.castView(view, R.id.tv_periode_class, "field 'tvPeriodeClass'");
        view = finder.findRequiredView(source, R.id.tv_periode_creator, "field 'tvPeriodeCreator'");
        target.tvPeriodeCreator = finder.castView(view, R.id.tv_periode_creator, "field 'tvPeriodeCreator'");
        view = finder.findRequiredView(source, R.id.tv_periode_start, "field 'tvPeriodeStart'");
        target.tvPeriodeStart = finder.castView(view, R.id.tv_periode_start, "field 'tvPeriodeStart'");
        view = finder.findRequiredView(source, R.id.tv_periode_end, "field 'tvPeriodeEnd'");
        target.tvPeriodeEnd = finder.castView(view, R.id.tv_periode_end, "field 'tvPeriodeEnd'");
        view = finder.findRequiredView(source, R.id.tv_periode_status, "field 'tvPeriodeStatus'");
        target.tvPeriodeStatus = finder.castView(view, R.id.tv_periode_status, "field 'tvPeriodeStatus'");
    }

    /**
     * Must clear exactly the fields bind assigns; a new holder field needs lines in both methods.
     */
    @Override public void unbind(T target) {
        target.tvPeriodeName = null;
        target.tvPeriodeClass = null;
        target.tvPeriodeCreator = null;
        target.tvPeriodeStart = null;
        target.tvPeriodeEnd = null;
        target.tvPeriodeStatus = null;
    }
}

/*
 * Turns a list of PeriodeItem objects into rows of the item_periode layout for an AdapterView.
 * Each row shows the session name, class name, creator, formatted start and end dates, and a
 * status with a matching colour. getView inflates a row only when none is recycled, keeps the
 * ViewHolder in the row tag, and rebinds every field on each call. The status comes from
 * Util.getClassStatus on the item's two dates, with the same colour rules KelasAdapter uses.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.model.PeriodeItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

public class PeriodeAdapter extends BaseAdapter {
    private Activity activity;

    private ArrayList<PeriodeItem> listItems;

    public PeriodeAdapter(Activity activity, ArrayList<PeriodeItem> items) {
        this.activity = activity;
        this.listItems = items;
    }

    @Override
    public int getCount() {
        // Reads the held list directly, so the list passed to the constructor must be non-null.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.item_periode, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Goes through getItem, which returns Object, so the result is cast back to PeriodeItem.
        PeriodeItem item = (PeriodeItem) getItem(position);

        holder.tvPeriodeName.setText("Nama Sesi : "+item.periode);
        holder.tvPeriodeClass.setText("Kelas : "+ item.namaKelas);
        holder.tvPeriodeCreator.setText(item.createdBy);

        // Each date becomes "<day>, <date>" with the same two Util helpers; the start and end
        // dates go in separate views.
        String startDate = Util.getDayFromDateString(item.startDate) + ", " + Util.getFormattedDate(item.startDate);
        String endDate = Util.getDayFromDateString(item.endDate) + ", " + Util.getFormattedDate(item.endDate);

        holder.tvPeriodeStart.setText(startDate);
        holder.tvPeriodeEnd.setText(endDate);

        // Grey is reset first because a recycled row keeps its previous colour. Then in-progress
        // turns green and finished turns red, while scheduled or any other status stays grey.
        holder.tvPeriodeStatus.setTextColor(ContextCompat.getColor(activity, R.color.grey_text));
        String status = Util.getClassStatus(item.startDate, item.endDate);
        if (status.equals(Util.STATUS_IN_PROGRESS)){
            holder.tvPeriodeStatus.setTextColor(ContextCompat.getColor(activity, R.color.green_text));
        }else if (status.equals(Util.STATUS_FINISHED)){
            holder.tvPeriodeStatus.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
        }else if (status.equals(Util.STATUS_SCHEDULED)){
            holder.tvPeriodeStatus.setTextColor(ContextCompat.getColor(activity, R.color.grey_text));
        }

        // The status string is shown as returned, so its wording is exactly what
        // Util.getClassStatus produces.
        holder.tvPeriodeStatus.setText(status);

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_periode_name)
        TextView tvPeriodeName;
        @Bind(R.id.tv_periode_class)
        TextView tvPeriodeClass;
        @Bind(R.id.tv_periode_creator)
        TextView tvPeriodeCreator;
        @Bind(R.id.tv_periode_start)
        TextView tvPeriodeStart;
        @Bind(R.id.tv_periode_end)
        TextView tvPeriodeEnd;
        @Bind(R.id.tv_periode_status)
        TextView tvPeriodeStatus;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Turns a list of NilaiItem objects into rows of the item_nilai layout for an AdapterView. Each
 * row shows the class name, session name, exam start date, creator, a pass/fail label and the
 * item's nilai value. getView reuses recycled rows through a ViewHolder kept in the row tag and
 * sets every field again on each call, so stale values never remain. The list is held as passed,
 * so getCount follows its current size.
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
import com.zenbevex.pln.mobilelearning.model.NilaiItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

public class NilaiAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<NilaiItem> listItem;

    public NilaiAdapter(Activity activity, ArrayList<NilaiItem> listItem) {
        this.activity = activity;
        this.listItem = listItem;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_nilai, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Captions are joined by string concatenation, so a null namaKelas or periode shows as the
        // text "null" after the caption.
        holder.txtItemNilaiClassName.setText("Nama Kelas: "+ listItem.get(position).namaKelas);
        holder.txtItemNilaiPeriodName.setText("Nama Sesi: "+listItem.get(position).periode);

        // Only the start date appears, as "Mulai Ujian <day>, <date>"; the item's end date is not
        // shown in this row.
        holder.txtItemNilaiDate.setText("Mulai Ujian "
                +Util.getDayFromDateString(listItem.get(position).startDate)+", "+
                Util.getFormattedDate(listItem.get(position).startDate));
        holder.txtItemOrganizer.setText(listItem.get(position).createdBy);
        holder.txtItemStatus.setText(listItem.get(position).lulus?"LULUS":"TIDAK LULUS");// lulus dan tidak lulus
        // String.valueOf turns nilai into its default text form for display.
        holder.txtItemNilai.setText(String.valueOf(listItem.get(position).nilai));
        // Red is set first and switched to green only when lulus is true, so a recycled row from a
        // passing item never keeps green for a failing one. The colour always agrees with the
        // LULUS / TIDAK LULUS text set just above.
        holder.txtItemStatus.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
        if (listItem.get(position).lulus){
            holder.txtItemStatus.setTextColor(ContextCompat.getColor(activity, R.color.green_text));
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.txt_item_nilai_class_name)
        TextView txtItemNilaiClassName;
        @Bind(R.id.txt_item_nilai_period_name)
        TextView txtItemNilaiPeriodName;
        @Bind(R.id.txt_item_nilai_date)
        TextView txtItemNilaiDate;
        @Bind(R.id.txt_item_status)
        TextView txtItemStatus;
        @Bind(R.id.txt_item_organizer)
        TextView txtItemOrganizer;
        @Bind(R.id.txt_item_nilai)
        TextView txtItemNilai;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Shows a user's exam attempts as list rows, one UjianHistory per row, with the attempt number,
 * the day and date, the pass or fail label and the score. Rows are reused through a holder kept in
 * each view's tag, so getView sets every text and the label color each time.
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
import com.zenbevex.pln.mobilelearning.model.UjianHistory;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

public class DetailNilaiAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The list is not copied, so getCount and getView reflect changes the caller makes to it.
     */
    private ArrayList<UjianHistory> listItem;

    public DetailNilaiAdapter(Activity activity, ArrayList<UjianHistory> listItem) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a new row only when there is nothing to reuse; otherwise the holder comes from
        // the view's tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_detail_hasil_nilai, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The date cell joins the day name and the formatted date from the same created date with
        // ", ".
        holder.txtItemDate.setText(Util.getDayFromDateString(listItem.get(position).getCreatedDate()) + ", " + Util.getFormattedDate(listItem.get(position).getCreatedDate()));
        holder.txtItemSoalKunciJawaban.setText(listItem.get(position).isLulus() ? "LULUS" : "TIDAK LULUS");
        holder.txtItemNilai.setText(String.valueOf(listItem.get(position).getNilai()));
        // The color is reset to red first so that a reused row that was green shows red for a
        // failed attempt, and it turns green only when the attempt passed.
        holder.txtItemSoalKunciJawaban.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
        if (listItem.get(position).isLulus()) {
            holder.txtItemSoalKunciJawaban.setTextColor(ContextCompat.getColor(activity, R.color.green_text));
        }
        // Numbering follows list order and starts at 1, so position 0 shows "Kesempatan 1".
        holder.txtItemKesempatanNo.setText("Kesempatan " + (position + 1));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.txt_item_kesempatan_no)
        TextView txtItemKesempatanNo;
        @Bind(R.id.txt_item_date)
        TextView txtItemDate;
        @Bind(R.id.txt_item_soal_kunci_jawaban)
        TextView txtItemSoalKunciJawaban;
        @Bind(R.id.txt_item_nilai)
        TextView txtItemNilai;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

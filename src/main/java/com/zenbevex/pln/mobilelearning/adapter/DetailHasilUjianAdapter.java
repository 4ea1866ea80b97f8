package com.zenbevex.pln.mobilelearning.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.model.PgItem;

import java.util.ArrayList;

/**
 * One row per question of an attempt: its number, the question, the user's answer and the key.
 * It reuses the item_detail_hasil_nilai row of DetailNilaiAdapter.
 */
public class DetailHasilUjianAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<PgItem> listItem = new ArrayList<>();

    public DetailHasilUjianAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is stored by reference and the rows are redrawn at once.
     */
    public void setList(ArrayList<PgItem> listItem) {
        this.listItem = listItem;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_detail_hasil_nilai, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PgItem item = listItem.get(position);
        // Question numbers start at 1: position 0 shows "Soal 1".
        holder.txtItemKesempatanNo.setText("Soal " + (position + 1));
        // Questions and option texts may hold markup, so they go through Html.fromHtml.
        holder.txtItemDate.setText(Html.fromHtml(item.getPertanyaan()));
        holder.txtItemSoalKunciJawaban.setText(Html.fromHtml("Jawaban Anda : " + item.getDetailJawabanUser()));
        holder.txtItemNilai.setText(Html.fromHtml("Kunci Jawaban : " + item.getDetailKunciJawaban()));
        // The answer letters decide the colour, set on every bind so a recycled row never keeps
        // the colour of another question. An unanswered question is red.
        boolean isCorrect = item.getJawabanUser() != null
                && item.getJawabanUser().equalsIgnoreCase(item.getKunciJawaban());
        holder.txtItemSoalKunciJawaban.setTextColor(ContextCompat.getColor(activity,
                isCorrect ? R.color.green_text : R.color.red_text));

        return convertView;
    }

    /**
     * Holds one row's views. Every id here must exist in item_detail_hasil_nilai.
     */
    static class ViewHolder {
        TextView txtItemKesempatanNo;
        TextView txtItemDate;
        TextView txtItemSoalKunciJawaban;
        TextView txtItemNilai;

        ViewHolder(View view) {
            txtItemKesempatanNo = (TextView) view.findViewById(R.id.txt_item_kesempatan_no);
            txtItemDate = (TextView) view.findViewById(R.id.txt_item_date);
            txtItemSoalKunciJawaban = (TextView) view.findViewById(R.id.txt_item_soal_kunci_jawaban);
            txtItemNilai = (TextView) view.findViewById(R.id.txt_item_nilai);
        }
    }
}

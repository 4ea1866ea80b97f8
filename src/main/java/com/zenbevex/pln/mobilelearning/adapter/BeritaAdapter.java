/*
 * Builds a list row for each BeritaItem on demand. A newly inflated row gets a ViewHolder stored
 * in its tag, and a recycled row reuses that holder. Each bind then sets the title and text and
 * starts an image load through Glide. The adapter reads the list it was given on every call to
 * getCount and getView.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;

import java.util.LinkedList;

/**
 * Shows each BeritaItem as a row with title, text and image. MateriActivity,
 * HistoryDownloadActivity and, through MateriAdapter, DetailPeriodeActivity list with it.
 */
public class BeritaAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference and not copied, so the caller and this adapter share one list.
     */
    private LinkedList<BeritaItem> listItem;

    public BeritaAdapter(Activity activity, LinkedList<BeritaItem> listItem) {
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
        // Every row reports id 0; rows are told apart only by their position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means a new row. A recycled view already carries its holder, so findViewById
        // runs only once per inflated row.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_materi, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The position must be below getCount. LinkedList.get walks the list, so binding position
        // n takes up to n steps.
        BeritaItem item = listItem.get(position);
        // Text is set on every bind, so a recycled row never keeps another item's text.
        holder.txtItemTitle.setText(item.materi);
        holder.txtItemContent.setText(item.keterangan);
        // The PLN logo shows until the image loads, and stays when there is none.
        Glide.with(activity)
                .load(item.urlImage)
                .placeholder(ContextCompat.getDrawable(activity, R.drawable.logo_pln))
                .crossFade()
                .into(holder.imgItemMateri);

        return view;
    }

    /**
     * Holds one row's views. Every id here must exist in item_materi.
     */
    static class ViewHolder {
        TextView txtItemTitle;
        TextView txtItemContent;
        ImageView imgItemMateri;

        ViewHolder(View v) {
            txtItemTitle = (TextView) v.findViewById(R.id.txt_item_title);
            txtItemContent = (TextView) v.findViewById(R.id.txt_item_content);
            imgItemMateri = (ImageView) v.findViewById(R.id.img_item_materi);
        }
    }
}

/*
 * Turns a list of KelasItem objects into rows of the item_class layout for an AdapterView. Each
 * row shows the class name, creator, start-to-end date range, a status worked out from the two
 * dates, and an image loaded with Glide. getView inflates a row only when no recycled one is
 * offered, keeps a ViewHolder in the row's tag, and rebinds every field on each call. The adapter
 * holds the list passed to the constructor itself, so getCount and getView always read its current
 * contents.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.model.KelasItem;
import com.zenbevex.pln.mobilelearning.util.Util;

import java.util.ArrayList;

public class KelasAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<KelasItem> listItem;

    public KelasAdapter(Activity activity, ArrayList<KelasItem> listItem) {
        this.activity = activity;
        this.listItem = listItem;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the held list, so that list must be non-null for the
        // adapter to work.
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
            view = inflater.inflate(R.layout.item_class, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Util.printLog(listItem.size()+"sd"+listItem.get(position).endDate);
        holder.cardTitle.setText(listItem.get(position).namaKelas);
        // Grey is set before the status check because a recycled row still carries the colour of
        // the item it last showed. Example: a row reused from a finished class, shown in red, ends
        // up grey for a scheduled class. A status matching none of the three constants also keeps
        // this grey.
        holder.cardStatus.setTextColor(ContextCompat.getColor(activity, R.color.grey_text));
        String status = Util.getClassStatus(listItem.get(position).startDate, listItem.get(position).endDate);
        if (status.equals(Util.STATUS_IN_PROGRESS)) {
            holder.cardStatus.setTextColor(ContextCompat.getColor(activity, R.color.green_text));
        } else if (status.equals(Util.STATUS_FINISHED)) {
            holder.cardStatus.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
        } else if (status.equals(Util.STATUS_SCHEDULED)) {
            holder.cardStatus.setTextColor(ContextCompat.getColor(activity, R.color.grey_text));
        }
        // Gives a range of the form "<day>, <date> - <day>, <date>", using the same two Util
        // helpers on the start date and then on the end date.
        String tanggal = Util.getDayFromDateString(listItem.get(position).startDate) + ", " +
                Util.getFormattedDate(listItem.get(position).startDate) + " - " +
                Util.getDayFromDateString(listItem.get(position).endDate) + ", " +
                Util.getFormattedDate(listItem.get(position).endDate);
        holder.cardDate.setText(tanggal);
        holder.cardUdiklat.setText(listItem.get(position).createdBy);
        holder.cardStatus.setText(status);

        // Set on every bind so that the instructor block is visible in each row, including
        // recycled ones.
        holder.lnInstruktur.setVisibility(View.VISIBLE);

        // Glide loads urlPath into the row's image, tied to the activity, and shows the logo
        // drawable until the image arrives, then cross-fades it in. On a recycled row the new
        // request replaces the one earlier aimed at the same ImageView.
        Glide.with(activity)
                .load(listItem.get(position).urlPath)
                .placeholder(ContextCompat.getDrawable(activity, R.drawable.logo_pln))
                .crossFade()
                .into(holder.imgItem);
        return view;
    }

    /**
     * Caches the row's six views so that recycled rows skip layout lookups. The constructor fills
     * them through ButterKnife from the given row view.
     */
    static class ViewHolder {
        @Bind(R.id.img_item)
        ImageView imgItem;
        @Bind(R.id.card_title)
        TextView cardTitle;
        @Bind(R.id.ln_instruktur)
        LinearLayout lnInstruktur;
        @Bind(R.id.card_udiklat)
        TextView cardUdiklat;
        @Bind(R.id.card_date)
        TextView cardDate;
        @Bind(R.id.card_status)
        TextView cardStatus;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Fills a list with numbered attachment rows and, on a tap, opens either the PDF viewer or the
 * video player. The caller sets the list, the type and either an item id or a news item through
 * setters before the list is shown and tapped. getView reuses row views through a holder and
 * attaches a fresh click listener on each call. The type decides which screen opens, and whether
 * the item id is zero decides where the ids come from.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.VideoPlayerActivity;
import com.zenbevex.pln.mobilelearning.ViewAttachmentActivity;
import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.AttachmentItem;
import com.zenbevex.pln.mobilelearning.model.BeritaItem;
import com.zenbevex.pln.mobilelearning.model.DetailMateriData;
import com.zenbevex.pln.mobilelearning.util.CustomOnItemClickListener;

import java.util.ArrayList;

public class AttachmentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Read only when idMateri is 0; in that case it supplies the ids for every row.
     */
    private BeritaItem beritaItem;
    /**
     * Compared with TYPE_PDF ignoring case, and any other value opens the video player; it must be
     * set before a row is tapped.
     */
    private String type;
    /**
     * Must be set before the list asks for its count, since getCount calls size() on it.
     */
    private ArrayList<AttachmentItem> attachmentNames;
    private Activity activity;
    /**
     * Defaults to 0, which makes clicks take their ids from beritaItem instead of from this value
     * and the tapped row.
     */
    private int idMateri;

    public AttachmentAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public BeritaItem getBeritaItem() {
        return beritaItem;
    }

    public void setBeritaItem(BeritaItem beritaItem) {
        this.beritaItem = beritaItem;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIdMateri() {
        return idMateri;
    }

    public void setIdMateri(int idMateri) {
        this.idMateri = idMateri;
    }
    public ArrayList<AttachmentItem> getAttachmentNames() {
        return attachmentNames;
    }

    public void setAttachmentNames(ArrayList<AttachmentItem> attachmentNames) {
        this.attachmentNames = attachmentNames;
    }

    @Override
    public int getCount() {
        return getAttachmentNames().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when there is no view to
        // reuse; a reused row gets its holder back from that tag.
        if (view == null){
            view = inflater.inflate(R.layout.item_attachment,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // TextUtils.isEmpty covers both null and "", so a row with no name shows its file URL
        // instead.
        String displayName= TextUtils.isEmpty(getAttachmentNames().get(position).name)?getAttachmentNames().get(position).urlFile:
                getAttachmentNames().get(position).name;
        // The int addition runs before the text is joined, so position 0 with name "Modul" shows
        // "1. Modul".
        holder.tvAttachmentName.setText(position+1 + ". "+displayName);
        // A new listener is set every time, so a reused row is built with its current position and
        // not with the one it had before.
        holder.lnAttachmentItem.setOnClickListener(new CustomOnItemClickListener(position,
                new CustomOnItemClickListener.OnItemClickCallback() {
                    @Override
                    public void onItemClicked(View view, int position) {
                        if (getIdMateri()==0){
                            // With no item id, the PDF case opens the news item's file id, which
                            // is the same for every row, not the tapped attachment's.
                            if (getType().equalsIgnoreCase(BaseActivity.TYPE_PDF)){
                                ViewAttachmentActivity.toViewAttachmentActivity(activity, String.valueOf(getBeritaItem().idMateri),getBeritaItem().idMateriFile);
                            }else{
                                // The video player gets the tapped row's URL together with the
                                // news item's id.
                                DetailMateriData data =new DetailMateriData();
                                data.urlFile=getAttachmentNames().get(position).urlFile;
                                data.idMateri=getBeritaItem().idMateri;
                                VideoPlayerActivity.start(activity,data);
                            }
                        }else {
                            // With an item id set, the PDF case opens the tapped row's file id,
                            // and the video case passes only the row's URL.
                            if (getType().equalsIgnoreCase(BaseActivity.TYPE_PDF)){
                                ViewAttachmentActivity.toViewAttachmentActivity(activity,String.valueOf(getIdMateri()),getAttachmentNames().get(position).idMateriFile);
                            }else{
                                DetailMateriData data =new DetailMateriData();
                                data.urlFile=getAttachmentNames().get(position).urlFile;
                                VideoPlayerActivity.start(activity,data);
                            }
                        }
                    }
                }));

        return view;
    }


    static class ViewHolder {
        @Bind(R.id.tv_attachment_name)
        TextView tvAttachmentName;
        @Bind(R.id.ln_attachment_item)
        LinearLayout lnAttachmentItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

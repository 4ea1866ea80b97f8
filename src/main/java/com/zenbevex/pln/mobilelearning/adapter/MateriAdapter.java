package com.zenbevex.pln.mobilelearning.adapter;

import android.app.Activity;

import com.zenbevex.pln.mobilelearning.model.BeritaItem;
import com.zenbevex.pln.mobilelearning.model.Materi;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Shows each Materi of a period as a BeritaAdapter row: title, text and image. The rows are copied
 * once, so later changes to the list do not show.
 */
public class MateriAdapter extends BeritaAdapter {

    public MateriAdapter(Activity activity, ArrayList<Materi> listItem) {
        super(activity, toBeritaItems(listItem));
    }

    private static LinkedList<BeritaItem> toBeritaItems(ArrayList<Materi> listMateri) {
        LinkedList<BeritaItem> items = new LinkedList<>();
        for (Materi materi : listMateri) {
            BeritaItem item = new BeritaItem();
            item.materi = materi.materi;
            item.keterangan = materi.keterangan;
            item.urlImage = materi.urlImage;
            items.add(item);
        }
        return items;
    }
}

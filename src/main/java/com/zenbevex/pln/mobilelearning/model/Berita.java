/*
 * Gson target whose "data" array becomes a LinkedList of BeritaItem, starting empty so a missing
 * key still gives an empty list.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

import java.util.LinkedList;

public class Berita extends BaseModel {

    @SerializedName("data")
    public LinkedList<BeritaItem> listBerita = new LinkedList<>();

}

/*
 * Gson target whose "data" array becomes a list of BannerItem; the list starts empty, so a missing
 * key still gives an empty list.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

import java.util.ArrayList;

public class Banner extends BaseModel {

    @SerializedName("data")
    public ArrayList<BannerItem> listBanner = new ArrayList<>();
    
}

/*
 * Gson target whose "data" array becomes a list of KelasItem, starting empty so a missing key
 * still gives an empty list.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

import java.util.ArrayList;

public class Kelas extends BaseModel {
    
    @SerializedName("data")
    public ArrayList<KelasItem> listKelas = new ArrayList<>();

}

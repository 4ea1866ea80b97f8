/*
 * Gson target for a response whose "data" array becomes a list of NilaiItem records, empty by
 * default.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

import java.util.ArrayList;

public class Nilai extends BaseModel {

    @SerializedName("data")
    public ArrayList<NilaiItem> listItem = new ArrayList<>();

}

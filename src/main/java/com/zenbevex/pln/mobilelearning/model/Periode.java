/*
 * Gson target whose "data" array becomes a list of PeriodeItem entries, empty by default rather
 * than null.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

import java.util.ArrayList;

public class Periode extends BaseModel {
    @SerializedName("data")
    public ArrayList<PeriodeItem> listPeriode = new ArrayList<>();
}

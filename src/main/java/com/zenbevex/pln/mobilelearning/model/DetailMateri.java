/*
 * Gson target whose "data" object becomes one DetailMateriData; the field stays null when "data"
 * is missing or null.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

public class DetailMateri extends BaseModel {

    @SerializedName("data")
    public DetailMateriData detailBeritaData;

}

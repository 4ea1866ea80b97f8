/*
 * Gson target that keeps one DetailNilaiData from the "data" key in a private field, reached only
 * through the getter and setter; it stays null until Gson or setDetailNilaiData fills it.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

public class DetailNilai extends BaseModel{
    
    @SerializedName("data")
    private DetailNilaiData detailNilaiData;

    public DetailNilaiData getDetailNilaiData() {
        return detailNilaiData;
    }

    public void setDetailNilaiData(DetailNilaiData detailNilaiData) {
        this.detailNilaiData = detailNilaiData;
    }
}

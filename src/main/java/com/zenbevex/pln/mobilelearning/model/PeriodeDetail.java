/*
 * Gson target wrapping one PeriodeData object read from the response's "data" key.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

public class PeriodeDetail extends BaseModel {

    @SerializedName("data")
    public PeriodeData periodeData;
}

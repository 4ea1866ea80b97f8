/*
 * Gson target wrapping a single NilaiDetailData object read from the response's "data" key.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

public class NilaiDetail extends BaseModel {

    @SerializedName("data")
    public NilaiDetailData nilaiDetail;


}

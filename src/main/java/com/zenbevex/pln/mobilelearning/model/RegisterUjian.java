/*
 * Gson target for a registration response; its "data" object carries the RegisterUjianData,
 * reached through getData and null if the key is absent.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

public class RegisterUjian extends BaseModel {

    @SerializedName("data")
    private RegisterUjianData data;

    public RegisterUjianData getData() {
        return data;
    }

    public void setData(RegisterUjianData data) {
        this.data = data;
    }
}

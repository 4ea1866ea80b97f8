/*
 * Gson model for the code and message fields of a reply. PostJawabanRequest checks code against
 * 200.
 */
package com.zenbevex.pln.mobilelearning.base;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BaseModel {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    /**
     * Builds a new Gson on each call and returns a separate instance, without touching this one's
     * fields.
     */
    public BaseModel getBaseModel(String jsonStr) {
        Gson gson = new Gson();
        BaseModel baseModel = gson.fromJson(jsonStr, BaseModel.class);
        return baseModel;
    }

}

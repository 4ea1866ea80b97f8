/*
 * Holds the id_ujian_history number returned on registration, parsed as int; it stays 0 when the
 * key is absent.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;

public class RegisterUjianData {

    @SerializedName("id_ujian_history")
    private int idUjianHistory;

    public int getIdUjianHistory() {
        return idUjianHistory;
    }

    public void setIdUjianHistory(int idUjianHistory) {
        this.idUjianHistory = idUjianHistory;
    }
}

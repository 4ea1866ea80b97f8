/*
 * Detail of one period: its name and date range as strings, the list of Materi in it and one
 * Ujian; filled by Gson only, with no Parcelable support.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PeriodeData {

    @SerializedName("periode")
    public String periode;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("materi")
    public ArrayList<Materi> materi = new ArrayList<>();

    @SerializedName("ujian")
    public Ujian ujian;
}

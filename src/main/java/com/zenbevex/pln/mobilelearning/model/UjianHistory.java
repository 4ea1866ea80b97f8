/*
 * Records one earlier attempt at an exam: its history id, score, correct and wrong counts,
 * creation date string and pass flag, with private fields behind getters and setters. NilaiItem
 * holds a list of these and parcels them along with its own fields through the CREATOR declared
 * here.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UjianHistory implements Parcelable {

    /**
     * Parsed as int here, while NilaiItem keeps the same id_ujian_history key as a String.
     */
    @SerializedName("id_ujian_history")
    private int idUjianHistory;

    @SerializedName("nilai")
    private int nilai;

    @SerializedName("jumlah_benar")
    private int jumlahBenar;

    @SerializedName("jumlah_salah")
    private int jumlahSalah;

    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("lulus")
    private boolean lulus;


    public int getIdUjianHistory() {
        return idUjianHistory;
    }

    public void setIdUjianHistory(int idUjianHistory) {
        this.idUjianHistory = idUjianHistory;
    }

    public int getNilai() {
        return nilai;
    }

    public void setNilai(int nilai) {
        this.nilai = nilai;
    }

    public int getJumlahBenar() {
        return jumlahBenar;
    }

    public void setJumlahBenar(int jumlahBenar) {
        this.jumlahBenar = jumlahBenar;
    }

    public int getJumlahSalah() {
        return jumlahSalah;
    }

    public void setJumlahSalah(int jumlahSalah) {
        this.jumlahSalah = jumlahSalah;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns false when the JSON omitted "lulus".
     */
    public boolean isLulus() {
        return lulus;
    }

    public void setLulus(boolean lulus) {
        this.lulus = lulus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is four ints, the date string, then the flag as a byte; the Parcel
        // constructor reads in this same order.
        dest.writeInt(this.idUjianHistory);
        dest.writeInt(this.nilai);
        dest.writeInt(this.jumlahBenar);
        dest.writeInt(this.jumlahSalah);
        dest.writeString(this.createdDate);
        dest.writeByte(this.lulus ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<UjianHistory> CREATOR = new Parcelable.Creator<UjianHistory>() {
        @Override
        public UjianHistory createFromParcel(Parcel source) {
            return new UjianHistory(source);
        }

        @Override
        public UjianHistory[] newArray(int size) {
            return new UjianHistory[size];
        }
    };

    public UjianHistory() {
    }

    protected UjianHistory(Parcel in) {
        // Mirrors writeToParcel; because NilaiItem reads these inside its own parcel, a mismatch
        // here would also corrupt whatever the enclosing parcel reads next, such as the
        // NilaiDetailData list.
        this.idUjianHistory = in.readInt();
        this.nilai = in.readInt();
        this.jumlahBenar = in.readInt();
        this.jumlahSalah = in.readInt();
        this.createdDate = in.readString();
        this.lulus = in.readByte() != 0;
    }
}

/*
 * Describes one exam result: ids, class, period, the score, correct and wrong counts, pass flag,
 * and a list of past attempts as UjianHistory records. Gson fills the fields from JSON keys, and
 * the Parcelable methods move every field, including the private jumlahUlang, through a Parcel in
 * one shared order, so NilaiDetailData can append its own list after these fields.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NilaiItem implements Parcelable {

    @SerializedName("id_ujian_history")
    @Expose
    public String idUjianHistory;

    @SerializedName("id_ujian")
    @Expose
    public String idUjian;

    @SerializedName("start_date")
    @Expose
    public String startDate;

    @SerializedName("batas_lulus")
    @Expose
    public String batasLulus;

    @SerializedName("nama_kelas")
    @Expose
    public String namaKelas;

    @SerializedName("periode")
    @Expose
    public String periode;

    @SerializedName("id_class")
    @Expose
    public String idClass;

    @SerializedName("nilai")
    @Expose
    public int nilai;

    @SerializedName("jumlah_benar")
    @Expose
    public int jumlahBenar;

    @SerializedName("jumlah_salah")
    @Expose
    public int jumlahSalah;

    @SerializedName("lulus")
    @Expose
    public boolean lulus;

    /**
     * Private with no accessor in this class; Gson still sets it by reflection and the Parcel
     * still carries it between the ints and createdBy.
     */
    @SerializedName("jumlah_ulang")
    private int jumlahUlang;

    @SerializedName("created_by")
    public String createdBy;

    /**
     * Starts as an empty list so callers can iterate when "ujian_history" is absent; an explicit
     * JSON null still replaces it with null.
     */
    @SerializedName("ujian_history")
    public ArrayList<UjianHistory> listUjianHistory = new ArrayList<>();

    public static final Parcelable.Creator<NilaiItem> CREATOR = new Parcelable.Creator<NilaiItem>() {
        @Override
        public NilaiItem createFromParcel(Parcel source) {
            return new NilaiItem(source);
        }

        @Override
        public NilaiItem[] newArray(int size) {
            return new NilaiItem[size];
        }
    };

    public NilaiItem() {
    }

    protected NilaiItem(Parcel in) {
        this.idUjianHistory = in.readString();
        this.idUjian = in.readString();
        this.startDate = in.readString();
        this.batasLulus = in.readString();
        this.namaKelas = in.readString();
        this.periode = in.readString();
        this.idClass = in.readString();
        this.nilai = in.readInt();
        this.jumlahBenar = in.readInt();
        this.jumlahSalah = in.readInt();
        // A boolean goes through as a byte: 1 for true, 0 for false, and any nonzero byte reads
        // back as true.
        this.lulus = in.readByte() != 0;
        this.jumlahUlang = in.readInt();
        this.createdBy = in.readString();
        // Read last because writeToParcel writes the list last; a subclass reading after super(in)
        // depends on this ending exactly here.
        this.listUjianHistory = in.createTypedArrayList(UjianHistory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idUjianHistory);
        dest.writeString(this.idUjian);
        dest.writeString(this.startDate);
        dest.writeString(this.batasLulus);
        dest.writeString(this.namaKelas);
        dest.writeString(this.periode);
        dest.writeString(this.idClass);
        dest.writeInt(this.nilai);
        dest.writeInt(this.jumlahBenar);
        dest.writeInt(this.jumlahSalah);
        dest.writeByte(this.lulus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jumlahUlang);
        dest.writeString(this.createdBy);
        dest.writeTypedList(this.listUjianHistory);
    }
}

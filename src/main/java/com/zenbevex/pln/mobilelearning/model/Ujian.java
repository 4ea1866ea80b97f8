/*
 * Describes one exam: ids, pass threshold and duration as strings, date range, notes, instructor,
 * class and period, plus the question count, retry limits and an active flag. Gson fills it from
 * JSON, and the Parcelable methods copy the ten strings, four ints and the flag through a Parcel
 * in one fixed order.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ujian implements Parcelable {

    @SerializedName("id_ujian")
    public String idUjian;

    @SerializedName("id_soal")
    public String idSoal;

    @SerializedName("batas_lulus")
    public String batasLulus;

    @SerializedName("durasi")
    public String durasi;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("keterangan")
    public String keterangan;

    @SerializedName("instruktur")
    public String instruktur;

    @SerializedName("kelas")
    public String kelas;

    @SerializedName("periode")
    public String periode;

    /**
     * Numeric keys parse into int and stay 0 when absent, which cannot be told apart from a real
     * 0.
     */
    @SerializedName("jumlah_soal")
    public int jumlahSoal;

    @SerializedName("max_ulang")
    public int maxUlang;

    @SerializedName("count_ulang")
    public int countUlang;

    @SerializedName("sisa_ulang")
    public int sisaUlang;

    /**
     * Stays false when the key is absent.
     */
    @SerializedName("aktif")
    public boolean aktif;

    public static final Parcelable.Creator<Ujian> CREATOR = new Parcelable.Creator<Ujian>() {
        @Override
        public Ujian createFromParcel(Parcel source) {
            return new Ujian(source);
        }

        @Override
        public Ujian[] newArray(int size) {
            return new Ujian[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings first, then ints, then the flag; the Parcel constructor must follow exactly this
        // sequence.
        dest.writeString(this.idUjian);
        dest.writeString(this.idSoal);
        dest.writeString(this.batasLulus);
        dest.writeString(this.durasi);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.keterangan);
        dest.writeString(this.instruktur);
        dest.writeString(this.kelas);
        dest.writeString(this.periode);
        dest.writeInt(this.jumlahSoal);
        dest.writeInt(this.maxUlang);
        dest.writeInt(this.countUlang);
        dest.writeInt(this.sisaUlang);
        // Stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.aktif ? (byte) 1 : (byte) 0);
    }

    public Ujian() {
    }

    protected Ujian(Parcel in) {
        // Reads back in write order, so a field that an absent JSON key left null or 0 comes back
        // unchanged.
        this.idUjian = in.readString();
        this.idSoal = in.readString();
        this.batasLulus = in.readString();
        this.durasi = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.keterangan = in.readString();
        this.instruktur = in.readString();
        this.kelas = in.readString();
        this.periode = in.readString();
        this.jumlahSoal = in.readInt();
        this.maxUlang = in.readInt();
        this.countUlang = in.readInt();
        this.sisaUlang = in.readInt();
        this.aktif = in.readByte() != 0;
    }
}

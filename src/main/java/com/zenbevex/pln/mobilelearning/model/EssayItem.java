/*
 * Holds one essay question with its answer fields, filled by Gson from snake_case keys and passed
 * between components as a Parcelable. All six fields are strings, written and read in the same
 * fixed order.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EssayItem implements Parcelable {

    @SerializedName("id_bank_soal")
    public String idBankSoal;

    @SerializedName("id_jenis_soal")
    public String idJenisSoal;

    @SerializedName("nama_soal")
    public String namaSoal;

    @SerializedName("pertanyaan")
    public String pertanyaan;

    @SerializedName("id_jawaban")
    public String idJawaban;

    @SerializedName("jawaban_user")
    public String jawabanUser;
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the stream layout. A new field must be added at the same position in the
        // Parcel constructor, or every later value lands in the wrong field.
        dest.writeString(this.idBankSoal);
        dest.writeString(this.idJenisSoal);
        dest.writeString(this.namaSoal);
        dest.writeString(this.pertanyaan);
        dest.writeString(this.idJawaban);
        dest.writeString(this.jawabanUser);
    }

    public EssayItem() {
    }

    protected EssayItem(Parcel in) {
        this.idBankSoal = in.readString();
        this.idJenisSoal = in.readString();
        this.namaSoal = in.readString();
        this.pertanyaan = in.readString();
        this.idJawaban = in.readString();
        this.jawabanUser = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild EssayItem objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<EssayItem> CREATOR = new Parcelable.Creator<EssayItem>() {
        @Override
        public EssayItem createFromParcel(Parcel source) {
            return new EssayItem(source);
        }

        @Override
        public EssayItem[] newArray(int size) {
            return new EssayItem[size];
        }
    };
}

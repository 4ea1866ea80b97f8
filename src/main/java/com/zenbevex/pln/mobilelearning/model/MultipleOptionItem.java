/*
 * Holds one multiple-choice question with five options, optionA through optionE, plus the
 * idJawaban and jawabanUser fields, filled by Gson from snake_case keys and passed between
 * components as a Parcelable. All eleven fields are strings, so writeToParcel and the Parcel
 * constructor pair one writeString with one readString in the same order.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MultipleOptionItem implements Parcelable {

    @SerializedName("id_bank_soal")
    public String idBankSoal;

    @SerializedName("id_jenis_soal")
    public String idJenisSoal;

    @SerializedName("nama_soal")
    public String namaSoal;

    @SerializedName("pertanyaan")
    public String pertanyaan;

    /**
     * Exactly five option fields exist; any option key absent from the JSON leaves its field null
     * after parsing.
     */
    @SerializedName("option_a")
    public String optionA;

    @SerializedName("option_b")
    public String optionB;

    @SerializedName("option_c")
    public String optionC;

    @SerializedName("option_d")
    public String optionD;

    @SerializedName("option_e")
    public String optionE;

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
        // A new field must be written at the same position here and in the constructor; a
        // one-place shift would put, for example, optionB's text into optionA.
        dest.writeString(this.idBankSoal);
        dest.writeString(this.idJenisSoal);
        dest.writeString(this.namaSoal);
        dest.writeString(this.pertanyaan);
        dest.writeString(this.optionA);
        dest.writeString(this.optionB);
        dest.writeString(this.optionC);
        dest.writeString(this.optionD);
        dest.writeString(this.optionE);
        dest.writeString(this.idJawaban);
        dest.writeString(this.jawabanUser);
    }

    public MultipleOptionItem() {
    }

    protected MultipleOptionItem(Parcel in) {
        this.idBankSoal = in.readString();
        this.idJenisSoal = in.readString();
        this.namaSoal = in.readString();
        this.pertanyaan = in.readString();
        this.optionA = in.readString();
        this.optionB = in.readString();
        this.optionC = in.readString();
        this.optionD = in.readString();
        this.optionE = in.readString();
        this.idJawaban = in.readString();
        this.jawabanUser = in.readString();
    }

    /**
     * newArray lets Android build MultipleOptionItem[] arrays when a parcel holds several of
     * these.
     */
    public static final Parcelable.Creator<MultipleOptionItem> CREATOR = new Parcelable.Creator<MultipleOptionItem>() {
        @Override
        public MultipleOptionItem createFromParcel(Parcel source) {
            return new MultipleOptionItem(source);
        }

        @Override
        public MultipleOptionItem[] newArray(int size) {
            return new MultipleOptionItem[size];
        }
    };
}

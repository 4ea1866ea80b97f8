/*
 * Holds one question of a graded result: the question text, the answer key and the user's answer,
 * each with a detail string, all kept as strings taken straight from JSON. Gson fills the public
 * fields by their snake_case keys, and the Parcelable half copies them through a Parcel in one
 * fixed order.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NilaiDetailItem implements Parcelable {

    @SerializedName("id_bank_soal")
    @Expose
    public String idBankSoal;
    @SerializedName("id_jenis_soal")
    @Expose
    public String idJenisSoal;
    @SerializedName("pertanyaan")
    @Expose
    public String pertanyaan;
    @SerializedName("id_jawaban")
    @Expose
    public String idJawaban;
    @SerializedName("kunci_jawaban")
    @Expose
    public String kunciJawaban;
    @SerializedName("jawaban_user")
    @Expose
    public String jawabanUser;

    @SerializedName("detail_jawaban_user")
    @Expose
    public String detailJawabanUser;

    @SerializedName("detail_kunci_jawaban")
    @Expose
    public String detailKunciJawaban;

    public static final Parcelable.Creator<NilaiDetailItem> CREATOR = new Parcelable.Creator<NilaiDetailItem>() {
        @Override
        public NilaiDetailItem createFromParcel(Parcel source) {
            return new NilaiDetailItem(source);
        }

        @Override
        public NilaiDetailItem[] newArray(int size) {
            return new NilaiDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor field for field; a new
        // field has to be added at the same position in both.
        dest.writeString(this.idBankSoal);
        dest.writeString(this.idJenisSoal);
        dest.writeString(this.pertanyaan);
        dest.writeString(this.idJawaban);
        dest.writeString(this.kunciJawaban);
        dest.writeString(this.jawabanUser);
        dest.writeString(this.detailJawabanUser);
        dest.writeString(this.detailKunciJawaban);
    }

    public NilaiDetailItem() {
    }

    protected NilaiDetailItem(Parcel in) {
        // Reads the eight strings back in exactly the order writeToParcel wrote them; readString
        // returns null where null was written.
        this.idBankSoal = in.readString();
        this.idJenisSoal = in.readString();
        this.pertanyaan = in.readString();
        this.idJawaban = in.readString();
        this.kunciJawaban = in.readString();
        this.jawabanUser = in.readString();
        this.detailJawabanUser = in.readString();
        this.detailKunciJawaban = in.readString();
    }
}

/*
 * Holds the detail of one class, including its list of PeriodeItem entries, filled by Gson from
 * snake_case keys and carried as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same order: eight strings followed by the periode list.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KelasData implements Parcelable {

    @SerializedName("nama_kelas")
    public String namaKelas;

    @SerializedName("url_path")
    public String urlPath;

    @SerializedName("keterangan")
    public String keterangan;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("instruktur1")
    public String instruktur1;

    /**
     * Field and JSON key are both spelled insturktur2, and the JSON must use that exact key for
     * this field to be filled.
     */
    @SerializedName("insturktur2")
    public String insturktur2;

    @SerializedName("created_by")
    public String createdBy;

    /**
     * Starts empty when "periode" is absent; a JSON null sets it to null, and a null list is
     * parceled and read back as null.
     */
    @SerializedName("periode")
    public ArrayList<PeriodeItem> periode = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.namaKelas);
        dest.writeString(this.urlPath);
        dest.writeString(this.keterangan);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.instruktur1);
        dest.writeString(this.insturktur2);
        dest.writeString(this.createdBy);
        dest.writeTypedList(this.periode);
    }

    public KelasData() {
    }

    protected KelasData(Parcel in) {
        this.namaKelas = in.readString();
        this.urlPath = in.readString();
        this.keterangan = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.instruktur1 = in.readString();
        this.insturktur2 = in.readString();
        this.createdBy = in.readString();
        // Read last with PeriodeItem.CREATOR, matching writeTypedList at the end of writeToParcel.
        this.periode = in.createTypedArrayList(PeriodeItem.CREATOR);
    }

    public static final Parcelable.Creator<KelasData> CREATOR = new Parcelable.Creator<KelasData>() {
        @Override
        public KelasData createFromParcel(Parcel source) {
            return new KelasData(source);
        }

        @Override
        public KelasData[] newArray(int size) {
            return new KelasData[size];
        }
    };
}

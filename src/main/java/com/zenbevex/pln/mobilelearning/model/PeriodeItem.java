/*
 * Summary entry for one period with its id, name, start and end dates, class name and creator, all
 * strings. Gson fills it from JSON, and the Parcelable methods copy the six fields in one fixed
 * order so it can be passed between Android components.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PeriodeItem implements Parcelable {

    @SerializedName("id_periode")
    public String idPeriode;

    @SerializedName("periode")
    public String periode;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("nama_kelas")
    public String namaKelas;

    @SerializedName("created_by")
    public String createdBy;

    public static final Parcelable.Creator<PeriodeItem> CREATOR = new Parcelable.Creator<PeriodeItem>() {
        @Override
        public PeriodeItem createFromParcel(Parcel source) {
            return new PeriodeItem(source);
        }

        @Override
        public PeriodeItem[] newArray(int size) {
            return new PeriodeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; the Parcel constructor must read the same six strings in
        // this sequence.
        dest.writeString(this.idPeriode);
        dest.writeString(this.periode);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.namaKelas);
        dest.writeString(this.createdBy);
    }

    public PeriodeItem() {
    }

    protected PeriodeItem(Parcel in) {
        // Mirrors writeToParcel field for field; a mismatch would shift every later value into the
        // wrong field.
        this.idPeriode = in.readString();
        this.periode = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.namaKelas = in.readString();
        this.createdBy = in.readString();
    }
}

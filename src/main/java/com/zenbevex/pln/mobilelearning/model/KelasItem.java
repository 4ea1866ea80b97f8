/*
 * Holds one class entry from a list response: six strings that Gson fills from snake_case keys and
 * that are parceled so an item can travel in an Intent or Bundle.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KelasItem implements Parcelable {

    @SerializedName("id_class")
    public String idClass;

    @SerializedName("nama_kelas")
    public String namaKelas;

    @SerializedName("url_path")
    public String urlPath;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("created_by")
    public String createdBy;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These six strings form the parcel layout; the Parcel constructor reads them back in this
     * exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idClass);
        dest.writeString(this.namaKelas);
        dest.writeString(this.urlPath);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.createdBy);
    }

    public KelasItem() {
    }

    protected KelasItem(Parcel in) {
        this.idClass = in.readString();
        this.namaKelas = in.readString();
        this.urlPath = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.createdBy = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild KelasItem objects, and uses newArray for
     * typed arrays.
     */
    public static final Parcelable.Creator<KelasItem> CREATOR = new Parcelable.Creator<KelasItem>() {
        @Override
        public KelasItem createFromParcel(Parcel source) {
            return new KelasItem(source);
        }

        @Override
        public KelasItem[] newArray(int size) {
            return new KelasItem[size];
        }
    };
}

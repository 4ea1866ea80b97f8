/*
 * Extends a NilaiItem with the "pg" list of NilaiDetailItem answers and carries both through a
 * Parcel, parent fields first.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NilaiDetailData extends NilaiItem {

    /**
     * Starts as an empty list, so a response without "pg" still yields a non-null list.
     */
    @SerializedName("pg")
    public ArrayList<NilaiDetailItem> listItem = new ArrayList<>();

    public static final Parcelable.Creator<NilaiDetailData> CREATOR = new Parcelable.Creator<NilaiDetailData>() {
        @Override
        public NilaiDetailData createFromParcel(Parcel source) {
            return new NilaiDetailData(source);
        }

        @Override
        public NilaiDetailData[] newArray(int size) {
            return new NilaiDetailData[size];
        }
    };

    public NilaiDetailData() {
    }

    protected NilaiDetailData(Parcel in) {
        super(in);
        // Must run after super(in) because writeToParcel writes the parent fields before this
        // list; swapping either order misreads the parcel.
        this.listItem = in.createTypedArrayList(NilaiDetailItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.listItem);
    }
}

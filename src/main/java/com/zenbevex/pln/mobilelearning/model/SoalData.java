/*
 * Holds an exam's question set as two lists, multiple-choice items from "pg" and essay items from
 * "essay", both empty by default. It parcels them as two typed lists, multiple choice first.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoalData implements Parcelable {

    @SerializedName("pg")
    public ArrayList<MultipleOptionItem> listMultipleOptionItem = new ArrayList<>();

    @SerializedName("essay")
    public ArrayList<EssayItem> listEssayItem = new ArrayList<>();

    public static final Creator<SoalData> CREATOR = new Creator<SoalData>() {
        @Override
        public SoalData createFromParcel(Parcel source) {
            return new SoalData(source);
        }

        @Override
        public SoalData[] newArray(int size) {
            return new SoalData[size];
        }
    };

    public SoalData() {
    }

    protected SoalData(Parcel in) {
        // Reads the lists in the same order writeToParcel writes them; createTypedArrayList gives
        // null where a null list was written, so a null list comes back as null.
        this.listMultipleOptionItem = in.createTypedArrayList(MultipleOptionItem.CREATOR);
        this.listEssayItem = in.createTypedArrayList(EssayItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.listMultipleOptionItem);
        dest.writeTypedList(this.listEssayItem);
    }
}

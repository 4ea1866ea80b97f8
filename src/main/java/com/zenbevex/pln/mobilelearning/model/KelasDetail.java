/*
 * Wraps one KelasData from the "data" key so the response can be passed as a Parcelable; only
 * kelasData goes into the parcel, and nothing inherited is written.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

public class KelasDetail extends BaseModel implements Parcelable {

    @SerializedName("data")
    public KelasData kelasData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, and writes a null marker
        // when kelasData is null.
        dest.writeParcelable(kelasData, 0);
    }

    public KelasDetail() {
    }

    protected KelasDetail(Parcel in) {
        // KelasData's class loader resolves the stored class name; a null written value reads back
        // as null.
        this.kelasData = in.readParcelable(KelasData.class.getClassLoader());
    }

    public static final Parcelable.Creator<KelasDetail> CREATOR = new Parcelable.Creator<KelasDetail>() {
        @Override
        public KelasDetail createFromParcel(Parcel source) {
            return new KelasDetail(source);
        }

        @Override
        public KelasDetail[] newArray(int size) {
            return new KelasDetail[size];
        }
    };
}

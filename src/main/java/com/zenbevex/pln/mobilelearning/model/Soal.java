package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

/**
 * Questions of one exam attempt, handed on to the exam screens. code and message from BaseModel
 * are parceled too, ahead of soalData, so a copy read back from a parcel still has its code.
 */
public class Soal extends BaseModel implements Parcelable {

    @SerializedName("data")
    public SoalData soalData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these back in this same order.
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.soalData, flags);
    }

    public Soal() {
    }

    protected Soal(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.soalData = in.readParcelable(SoalData.class.getClassLoader());
    }

    public static final Parcelable.Creator<Soal> CREATOR = new Parcelable.Creator<Soal>() {
        @Override
        public Soal createFromParcel(Parcel source) {
            return new Soal(source);
        }

        @Override
        public Soal[] newArray(int size) {
            return new Soal[size];
        }
    };
}

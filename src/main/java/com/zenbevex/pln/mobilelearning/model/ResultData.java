package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of one exam attempt: passed or not, the score, and the server's message (for example
 * the chances left).
 */
public class ResultData implements Parcelable {

    @SerializedName("lulus")
    public boolean lulus;

    @SerializedName("nilai")
    public int nilai;

    @SerializedName("message")
    public String message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0. The constructor reads in this same order.
        dest.writeByte(this.lulus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.nilai);
        dest.writeString(this.message);
    }

    public ResultData() {
    }

    protected ResultData(Parcel in) {
        this.lulus = in.readByte() != 0;
        this.nilai = in.readInt();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ResultData> CREATOR = new Parcelable.Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel source) {
            return new ResultData(source);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };
}

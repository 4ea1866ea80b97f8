package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

/**
 * Result of a finished exam attempt, handed to ExamResultActivity. code and message from BaseModel
 * are parceled too, ahead of resultData, so a copy read back from a parcel still has its code.
 */
public class Result extends BaseModel implements Parcelable {

    @SerializedName("data")
    public ResultData resultData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these back in this same order.
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.resultData, flags);
    }

    public Result() {
    }

    protected Result(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.resultData = in.readParcelable(ResultData.class.getClassLoader());
    }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}

package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenbevex.pln.mobilelearning.base.BaseModel;

/**
 * Login and profile response; userItem holds the user and their figures. code and message from
 * BaseModel are parceled too, ahead of userItem, so ProfileActivity's restored copy still has its
 * code.
 */
public class User extends BaseModel implements Parcelable {

    @SerializedName("data")
    public UserItem userItem;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these back in this same order.
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.userItem, flags);
    }

    public User() {
    }

    protected User(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.userItem = in.readParcelable(UserItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

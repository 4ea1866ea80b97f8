/*
 * Holds one attachment as Gson parses it from the JSON keys named in the annotations, and carries
 * it between screens as a Parcelable. writeToParcel writes the four strings, and the Parcel
 * constructor reads them back in the same order. Android rebuilds instances through CREATOR.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One file of a material. type is "EBOOK" or "VIDEO" (BaseActivity.TYPE_PDF, TYPE_VIDEO).
 */
public class AttachmentItem implements Parcelable {

    /**
     * Every field is a String and is null when its key is missing from the JSON. writeString and
     * readString carry such nulls through the parcel.
     */
    @SerializedName("id_materi_file")
    public String idMateriFile;

    @SerializedName("nama")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("url_file")
    public String urlFile;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these back in this same order.
        dest.writeString(this.idMateriFile);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.urlFile);
    }

    public AttachmentItem() {
    }

    protected AttachmentItem(Parcel in) {
        this.idMateriFile = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.urlFile = in.readString();
    }

    /**
     * Android looks this field up by name, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AttachmentItem> CREATOR = new Parcelable.Creator<AttachmentItem>() {
        @Override
        public AttachmentItem createFromParcel(Parcel source) {
            return new AttachmentItem(source);
        }

        @Override
        public AttachmentItem[] newArray(int size) {
            return new AttachmentItem[size];
        }
    };
}

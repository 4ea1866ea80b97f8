/*
 * Holds one news or material entry that Gson fills from snake_case JSON keys and that can be
 * passed between Android components as a Parcelable. A Parcel stores values without names, so
 * writeToParcel and the Parcel constructor must walk the fields in the same order with the same
 * types. Android rebuilds an instance from that stream through the CREATOR field.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeritaItem implements Parcelable{

    @SerializedName("id_materi")
    public String idMateri;

    @SerializedName("id_materi_file")
    public String idMateriFile;

    @SerializedName("materi")
    public String materi;

    @SerializedName("url_image")
    public String urlImage;

    @SerializedName("keterangan")
    public String keterangan;

    /**
     * Starts empty, so a reply without "attachments" still yields a usable list; an explicit JSON
     * null replaces it with null.
     */
    @SerializedName("attachments")
    public ArrayList<AttachmentItem> listAttachments = new ArrayList<>();

    @SerializedName("instruktur")
    public String instruktur;

    @SerializedName("type")
    public String type;

    @SerializedName("nama")
    public String name;

    /**
     * Stays 0 when "downloaded_at" is absent, because a primitive long has no null.
     */
    @SerializedName("downloaded_at")
    public long downloadedAt;

    @SerializedName("url_file")
    public String urlFile;
    
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idMateri);
        dest.writeString(this.idMateriFile);
        dest.writeString(this.materi);
        dest.writeString(this.urlImage);
        dest.writeString(this.keterangan);
        // writeTypedList writes the element count and each AttachmentItem without its class name,
        // so the reader must name AttachmentItem.CREATOR.
        dest.writeTypedList(this.listAttachments);
        dest.writeString(this.instruktur);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeLong(this.downloadedAt);
        dest.writeString(this.urlFile);
        dest.writeString(this.type);
    }

    public BeritaItem() {
    }

    protected BeritaItem(Parcel in) {
        this.idMateri = in.readString();
        this.idMateriFile = in.readString();
        this.materi = in.readString();
        this.urlImage = in.readString();
        this.keterangan = in.readString();
        // A null list was written as count -1 and comes back here as null, not as an empty list.
        this.listAttachments = in.createTypedArrayList(AttachmentItem.CREATOR);
        this.instruktur = in.readString();
        this.type = in.readString();
        this.name = in.readString();
        this.downloadedAt = in.readLong();
        this.urlFile = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<BeritaItem> CREATOR = new Parcelable.Creator<BeritaItem>() {
        @Override
        public BeritaItem createFromParcel(Parcel source) {
            return new BeritaItem(source);
        }

        @Override
        public BeritaItem[] newArray(int size) {
            return new BeritaItem[size];
        }
    };
}

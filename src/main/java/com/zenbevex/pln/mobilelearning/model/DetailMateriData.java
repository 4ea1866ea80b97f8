/*
 * Carries the full detail of one learning material, filled by Gson and passed between components
 * as a Parcelable. The seven scalar fields carry @Expose but attachments and instruktur do not, so
 * a Gson built to honour only exposed fields would skip those two, while a default Gson reads all
 * nine.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DetailMateriData implements Parcelable{

    @Expose
    @SerializedName("id_materi")
    public String idMateri;

    @Expose
    @SerializedName("id_periode")
    public String idPeriode;

    @Expose
    @SerializedName("id_class")
    public String idClass;

    @Expose
    @SerializedName("materi")
    public String materi;

    @Expose
    @SerializedName("url_image")
    public String urlImage;

    @Expose
    @SerializedName("url_file")
    public String urlFile;

    @Expose
    @SerializedName("keterangan")
    public String keterangan;

    /**
     * Starts empty, so a missing "attachments" key still gives a list to iterate.
     */
    @SerializedName("attachments")
    public ArrayList<AttachmentItem> listAttachments = new ArrayList<>();

    @SerializedName("instruktur")
    public String instruktur;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idMateri);
        dest.writeString(this.idPeriode);
        dest.writeString(this.idClass);
        dest.writeString(this.materi);
        dest.writeString(this.urlImage);
        dest.writeString(this.urlFile);
        dest.writeString(this.keterangan);
        // instruktur is written before the attachment list, out of declaration order; the
        // constructor reads it at the same point, and the two must stay in step.
        dest.writeString(this.instruktur);
        dest.writeTypedList(this.listAttachments);
    }

    public DetailMateriData() {
    }

    protected DetailMateriData(Parcel in) {
        this.idMateri = in.readString();
        this.idPeriode = in.readString();
        this.idClass = in.readString();
        this.materi = in.readString();
        this.urlImage = in.readString();
        this.urlFile = in.readString();
        this.keterangan = in.readString();
        this.instruktur = in.readString();
        // Last value in the stream, matching the writeTypedList call at the end of writeToParcel;
        // a null list comes back as null.
        this.listAttachments = in.createTypedArrayList(AttachmentItem.CREATOR);
    }

    public static final Parcelable.Creator<DetailMateriData> CREATOR = new Parcelable.Creator<DetailMateriData>() {
        @Override
        public DetailMateriData createFromParcel(Parcel source) {
            return new DetailMateriData(source);
        }

        @Override
        public DetailMateriData[] newArray(int size) {
            return new DetailMateriData[size];
        }
    };
}

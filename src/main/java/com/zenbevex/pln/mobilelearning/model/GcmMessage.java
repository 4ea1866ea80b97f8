/*
 * Holds the JSON payload of a push message. MyGcmListenerService parses the "message" text into it
 * with Gson, uses type to pick the target screen and uses idUjian or idMateri as the notification
 * id. For exam alerts it puts the whole object into the Intent, which needs the Parcelable
 * implementation. notifMessage lacks @Expose, so a Gson set to read only exposed fields would
 * leave it null.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GcmMessage implements Parcelable{
    
    @Expose
    @SerializedName("end_date")
    public String endDate;
    
    @Expose
    @SerializedName("keterangan")
    public String keterangan;
    
    @Expose
    @SerializedName("instruktur")
    public String instruktur;
    
    @Expose
    @SerializedName("id_ujian")
    public int idUjian;
    
    @Expose
    @SerializedName("id_periode")
    public int idPeriode;
    
    @Expose
    @SerializedName("kelas")
    public String kelas;
    
    @Expose
    @SerializedName("id_class")
    public int idClass;
    
    @Expose
    @SerializedName("id_soal")
    public int idSoal;
    
    /**
     * Compared against "exam_alert" by the listener service; every other value is treated as a
     * new-materi message.
     */
    @Expose
    @SerializedName("type")
    public String type;
    
    @Expose
    @SerializedName("durasi")
    public int durasi;
    
    @Expose
    @SerializedName("periode")
    public String periode;
    
    @Expose
    @SerializedName("start_date")
    public String startDate;
    
    @Expose
    @SerializedName("judul_materi")
    public String judulMateri;
    
    /**
     * Used as the notification id for non-exam messages; 0 when "id_materi" is missing.
     */
    @Expose
    @SerializedName("id_materi")
    public int idMateri;
    
    /**
     * Key "message" inside the payload; shown as the notification text.
     */
    @SerializedName("message")
    public String notifMessage;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved here, so the constructor must call readString and
        // readInt in exactly this sequence; reading an int where a string was written misaligns
        // every field after it.
        dest.writeString(this.endDate);
        dest.writeString(this.keterangan);
        dest.writeString(this.instruktur);
        dest.writeInt(this.idUjian);
        dest.writeInt(this.idPeriode);
        dest.writeString(this.kelas);
        dest.writeInt(this.idClass);
        dest.writeInt(this.idSoal);
        dest.writeString(this.type);
        dest.writeInt(this.durasi);
        dest.writeString(this.periode);
        dest.writeString(this.startDate);
        dest.writeString(this.judulMateri);
        dest.writeInt(this.idMateri);
        dest.writeString(this.notifMessage);
    }

    public GcmMessage() {
    }

    protected GcmMessage(Parcel in) {
        this.endDate = in.readString();
        this.keterangan = in.readString();
        this.instruktur = in.readString();
        this.idUjian = in.readInt();
        this.idPeriode = in.readInt();
        this.kelas = in.readString();
        this.idClass = in.readInt();
        this.idSoal = in.readInt();
        this.type = in.readString();
        this.durasi = in.readInt();
        this.periode = in.readString();
        this.startDate = in.readString();
        this.judulMateri = in.readString();
        this.idMateri = in.readInt();
        this.notifMessage = in.readString();
    }

    public static final Parcelable.Creator<GcmMessage> CREATOR = new Parcelable.Creator<GcmMessage>() {
        @Override
        public GcmMessage createFromParcel(Parcel source) {
            return new GcmMessage(source);
        }

        @Override
        public GcmMessage[] newArray(int size) {
            return new GcmMessage[size];
        }
    };
}

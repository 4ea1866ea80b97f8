/*
 * Plain data holder for one user's profile and exam statistics, filled from JSON by Gson through
 * the @SerializedName keys and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move the same thirty-one fields in the same order: twenty-four
 * Strings first, then seven ints. CREATOR is how the framework rebuilds instances from a Parcel.
 */
package com.zenbevex.pln.mobilelearning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserItem implements Parcelable{
    @SerializedName("id_user")
    public String idUser;
    @SerializedName("nip")
    public String nip;
    @SerializedName("username")
    public String username;
    @SerializedName("email")
    public String email;
    @SerializedName("nama")
    public String nama;
    @SerializedName("alamat")
    public String alamat;
    @SerializedName("telp")
    public String telp;
    @SerializedName("tgl_lahir")
    public String tglLahir;
    @SerializedName("photo")
    public String photo;
    @SerializedName("sertifikasi")
    public String sertifikasi;
    @SerializedName("jabatan")
    public String jabatan;
    @SerializedName("skill")
    public String skill;
    @SerializedName("no_hp")
    public String noHp;
    @SerializedName("level")
    public String level;
    @SerializedName("ket_jabatan")
    public String ketJabatan;
    @SerializedName("orgunit")
    public String orgUnit;
    @SerializedName("status")
    public String status;
    @SerializedName("jk_pegawai")
    public String jkPegawai;
    @SerializedName("tmp_lahir")
    public String tmpLahir;
    @SerializedName("no_telp_kntr")
    public String noTelpKantor;
    @SerializedName("kd_udiklat")
    public String kdUdiklat;
    @SerializedName("kd_unit")
    public String kdUnit;
    @SerializedName("kd_sunit")
    public String kdSunit;
    @SerializedName("kd_ssunit")
    public String kdSsunit;
    @Expose
    @SerializedName("nilai_tertinggi")
    public int nilaiTertinggi;
    @Expose
    @SerializedName("nilai_terendah")
    public int nilaiTerendah;
    @Expose
    @SerializedName("total_kelas")
    public int totalKelas;
    @Expose
    @SerializedName("total_periode")
    public int totalPeriode;
    @Expose
    @SerializedName("total_ujian")
    public int totalUjian;
    @Expose
    @SerializedName("total_ujian_lulus")
    public int totalUjianLulus;
    @Expose
    @SerializedName("total_ujian_gagal")
    public int totalUjianGagal;

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in UserItem(Parcel) exactly, because a Parcel
        // carries no field names. Moving or adding a field on only one side shifts every later
        // value; for example, a string read as an int corrupts all the stats. Null Strings are
        // allowed, since writeString encodes null and readString returns it.
        dest.writeString(this.idUser);
        dest.writeString(this.nip);
        dest.writeString(this.username);
        dest.writeString(this.email);
        dest.writeString(this.nama);
        dest.writeString(this.alamat);
        dest.writeString(this.telp);
        dest.writeString(this.tglLahir);
        dest.writeString(this.photo);
        dest.writeString(this.sertifikasi);
        dest.writeString(this.jabatan);
        dest.writeString(this.skill);
        dest.writeString(this.noHp);
        dest.writeString(this.level);
        dest.writeString(this.ketJabatan);
        dest.writeString(this.orgUnit);
        dest.writeString(this.status);
        dest.writeString(this.jkPegawai);
        dest.writeString(this.tmpLahir);
        dest.writeString(this.noTelpKantor);
        dest.writeString(this.kdUdiklat);
        dest.writeString(this.kdUnit);
        dest.writeString(this.kdSunit);
        dest.writeString(this.kdSsunit);
        dest.writeInt(this.nilaiTertinggi);
        dest.writeInt(this.nilaiTerendah);
        dest.writeInt(this.totalKelas);
        dest.writeInt(this.totalPeriode);
        dest.writeInt(this.totalUjian);
        dest.writeInt(this.totalUjianLulus);
        dest.writeInt(this.totalUjianGagal);
    }

    /**
     * The empty constructor leaves every String null and every int 0. Gson can create instances
     * through it before filling the fields.
     */
    public UserItem() {
    }

    /**
     * Reads values back in the same sequence writeToParcel wrote them. The constructor is reached
     * through CREATOR.createFromParcel.
     */
    protected UserItem(Parcel in) {
        this.idUser = in.readString();
        this.nip = in.readString();
        this.username = in.readString();
        this.email = in.readString();
        this.nama = in.readString();
        this.alamat = in.readString();
        this.telp = in.readString();
        this.tglLahir = in.readString();
        this.photo = in.readString();
        this.sertifikasi = in.readString();
        this.jabatan = in.readString();
        this.skill = in.readString();
        this.noHp = in.readString();
        this.level = in.readString();
        this.ketJabatan = in.readString();
        this.orgUnit = in.readString();
        this.status = in.readString();
        this.jkPegawai = in.readString();
        this.tmpLahir = in.readString();
        this.noTelpKantor = in.readString();
        this.kdUdiklat = in.readString();
        this.kdUnit = in.readString();
        this.kdSunit = in.readString();
        this.kdSsunit = in.readString();
        this.nilaiTertinggi = in.readInt();
        this.nilaiTerendah = in.readInt();
        this.totalKelas = in.readInt();
        this.totalPeriode = in.readInt();
        this.totalUjian = in.readInt();
        this.totalUjianLulus = in.readInt();
        this.totalUjianGagal = in.readInt();
    }

    /**
     * The Parcelable framework looks up this public static final field by the exact name CREATOR,
     * so renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<UserItem> CREATOR = new Parcelable.Creator<UserItem>() {
        @Override
        public UserItem createFromParcel(Parcel source) {
            return new UserItem(source);
        }

        @Override
        public UserItem[] newArray(int size) {
            // The array is only allocated, so every slot starts as null; the framework fills the
            // slots itself.
            return new UserItem[size];
        }
    };
}

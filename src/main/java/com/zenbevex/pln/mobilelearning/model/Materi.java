package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A material as listed in a period's detail. Not Parcelable; DetailPeriodeActivity opens it by
 * idMateri.
 */
public class Materi {

    @SerializedName("id_materi")
    public String idMateri;

    @SerializedName("materi")
    public String materi;

    @SerializedName("keterangan")
    public String keterangan;

    @SerializedName("url_image")
    public String urlImage;

    /**
     * Starts empty, and stays so when "attachments" is absent.
     */
    @SerializedName("attachments")
    public ArrayList<AttachmentItem> listAttachment = new ArrayList<>();
}

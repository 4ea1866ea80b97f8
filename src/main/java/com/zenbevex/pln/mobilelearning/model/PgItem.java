/*
 * Plain Gson bean for one multiple-choice question result, with private fields reached through
 * getters and setters and no Parcelable support. It uses the same JSON keys as NilaiDetailItem but
 * parses the three id keys as int instead of String, so those JSON values must be numbers or
 * numeric strings.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;

public class PgItem {

    @SerializedName("detail_jawaban_user")
    private String detailJawabanUser;
    @SerializedName("detail_kunci_jawaban")
    private String detailKunciJawaban;
    /**
     * Parsed as int, so a non-numeric value makes Gson fail the whole parse, and an absent key
     * leaves 0.
     */
    @SerializedName("id_bank_soal")
    private int idBankSoal;
    @SerializedName("id_jawaban")
    private int idJawaban;
    @SerializedName("id_jenis_soal")
    private int idJenisSoal;
    @SerializedName("jawaban_user")
    private String jawabanUser;
    @SerializedName("kunci_jawaban")
    private String kunciJawaban;
    @SerializedName("pertanyaan")
    private String pertanyaan;

    public int getIdBankSoal() {
        return idBankSoal;
    }

    public void setIdBankSoal(int idBankSoal) {
        this.idBankSoal = idBankSoal;
    }

    public int getIdJenisSoal() {
        return idJenisSoal;
    }

    public void setIdJenisSoal(int idJenisSoal) {
        this.idJenisSoal = idJenisSoal;
    }

    public int getIdJawaban() {
        return idJawaban;
    }

    public void setIdJawaban(int idJawaban) {
        this.idJawaban = idJawaban;
    }

    /**
     * Text fields stay null when their key is absent, unlike the int ids, which stay 0.
     */
    public String getPertanyaan() {
        return pertanyaan;
    }

    public void setPertanyaan(String pertanyaan) {
        this.pertanyaan = pertanyaan;
    }

    public String getKunciJawaban() {
        return kunciJawaban;
    }

    public void setKunciJawaban(String kunciJawaban) {
        this.kunciJawaban = kunciJawaban;
    }

    public String getJawabanUser() {
        return jawabanUser;
    }

    public void setJawabanUser(String jawabanUser) {
        this.jawabanUser = jawabanUser;
    }

    public String getDetailJawabanUser() {
        return detailJawabanUser;
    }

    public void setDetailJawabanUser(String detailJawabanUser) {
        this.detailJawabanUser = detailJawabanUser;
    }

    public String getDetailKunciJawaban() {
        return detailKunciJawaban;
    }

    public void setDetailKunciJawaban(String detailKunciJawaban) {
        this.detailKunciJawaban = detailKunciJawaban;
    }
}

/*
 * Holds a score result that Gson reads from snake_case JSON into private fields, exposed through
 * plain getters and setters. Unlike the item models, it is not Parcelable, so it cannot go into an
 * Intent extra as it stands. The numeric fields are primitive ints and lulus is a primitive
 * boolean, so keys missing from the JSON leave 0 or false rather than null.
 */
package com.zenbevex.pln.mobilelearning.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DetailNilaiData {
    
    @SerializedName("id_ujian_history")
    private int idUjianHistory;
    
    @SerializedName("id_ujian")
    private int idUjian;
    
    @SerializedName("id_periode")
    private int idPeriode;
    
    @SerializedName("start_date")
    private String startDate;
    
    /**
     * No code here relates batasLulus, nilai and lulus; lulus is taken from the JSON as sent, not
     * computed.
     */
    @SerializedName("batas_lulus")
    private int batasLulus;
    
    @SerializedName("nama_kelas")
    private String namaKelas;
    
    @SerializedName("periode")
    private String periode;
    
    @SerializedName("id_class")
    private int idClass;
    
    @SerializedName("nilai")
    private int nilai;
    
    @SerializedName("jumlah_benar")
    private int jumlahBenar;
    
    @SerializedName("jumlah_salah")
    private int jumlahSalah;
    
    @SerializedName("lulus")
    private boolean lulus;
    
    /**
     * Starts empty, so a missing "pg" key still yields an empty list of PgItem.
     */
    @SerializedName("pg")
    private ArrayList<PgItem> listPg = new ArrayList<>();

    public int getIdUjianHistory() {
        return idUjianHistory;
    }

    public void setIdUjianHistory(int idUjianHistory) {
        this.idUjianHistory = idUjianHistory;
    }

    public int getIdUjian() {
        return idUjian;
    }

    public void setIdUjian(int idUjian) {
        this.idUjian = idUjian;
    }

    public int getIdPeriode() {
        return idPeriode;
    }

    public void setIdPeriode(int idPeriode) {
        this.idPeriode = idPeriode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getBatasLulus() {
        return batasLulus;
    }

    public void setBatasLulus(int batasLulus) {
        this.batasLulus = batasLulus;
    }

    public String getNamaKelas() {
        return namaKelas;
    }

    public void setNamaKelas(String namaKelas) {
        this.namaKelas = namaKelas;
    }

    public String getPeriode() {
        return periode;
    }

    public void setPeriode(String periode) {
        this.periode = periode;
    }

    public int getIdClass() {
        return idClass;
    }

    public void setIdClass(int idClass) {
        this.idClass = idClass;
    }

    public int getNilai() {
        return nilai;
    }

    public void setNilai(int nilai) {
        this.nilai = nilai;
    }

    public int getJumlahBenar() {
        return jumlahBenar;
    }

    public void setJumlahBenar(int jumlahBenar) {
        this.jumlahBenar = jumlahBenar;
    }

    public int getJumlahSalah() {
        return jumlahSalah;
    }

    public void setJumlahSalah(int jumlahSalah) {
        this.jumlahSalah = jumlahSalah;
    }

    public boolean isLulus() {
        return lulus;
    }

    public void setLulus(boolean lulus) {
        this.lulus = lulus;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<PgItem> getListPg() {
        return listPg;
    }

    /**
     * Replaces the list outright; passing null leaves getListPg returning null.
     */
    public void setListPg(ArrayList<PgItem> listPg) {
        this.listPg = listPg;
    }
}

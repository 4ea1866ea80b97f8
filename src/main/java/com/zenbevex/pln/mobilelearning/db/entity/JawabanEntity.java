/*
 * Carries one jawaban row between JawabanHelper and its callers, with one field per table column
 * and plain getters and setters.
 */
package com.zenbevex.pln.mobilelearning.db.entity;

public class JawabanEntity {

    /**
     * Filled only when the row is read back from the database; JawabanHelper.update uses it to
     * find the row, and insert ignores it.
     */
    private int _id;
    private int idBankSoal;
    private int idJenisSoal;
    private int idSoal;
    /**
     * Stays null until it is set; inserting while it is null fails the NOT NULL constraint.
     */
    private String jawaban;
    private int idUjian;

    public JawabanEntity() {
    }

    public int getIdSoal() {
        return idSoal;
    }

    public void setIdSoal(int idSoal) {
        this.idSoal = idSoal;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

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

    public String getJawaban() {
        return jawaban;
    }

    public void setJawaban(String jawaban) {
        this.jawaban = jawaban;
    }

    public int getIdUjian() {
        return idUjian;
    }

    public void setIdUjian(int idUjian) {
        this.idUjian = idUjian;
    }

}

package com.zenbevex.pln.mobilelearning.db.entity;

/**
 * One row of the soal table. Every text field starts as "", because SoalContract makes each text
 * column not null and ExamActivity stores essays without setting the options; a null there would
 * make SoalHelper.insert drop the row. id is set only when read back by SoalHelper.getAllData.
 */
public class SoalEntity {

    private int id;
    private int idBankSoal;
    private int idJenisSoal;
    private String namaSoal = "";
    private String pertanyaan = "";
    private String optionA = "";
    private String optionB = "";
    private String optionC = "";
    private String optionD = "";

    public SoalEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getNamaSoal() {
        return namaSoal;
    }

    public void setNamaSoal(String namaSoal) {
        this.namaSoal = namaSoal;
    }

    public String getPertanyaan() {
        return pertanyaan;
    }

    public void setPertanyaan(String pertanyaan) {
        this.pertanyaan = pertanyaan;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

}

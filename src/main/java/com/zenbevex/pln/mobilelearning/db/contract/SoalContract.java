/*
 * Names the soal table and its columns and builds its DDL for DatabaseHelper.onCreate; SoalHelper
 * reads and writes rows using these names.
 */
package com.zenbevex.pln.mobilelearning.db.contract;

public class SoalContract extends BaseContract {

    public static final String TABLE_NAME = "soal";
    public static final String FIELD_ID_BANK_SOAL = "id_bank_soal";
    public static final String FIELD_ID_JENIS_SOAL = "id_jenis_soal";
    public static final String FIELD_NAMA_SOAL = "nama_soal";
    public static final String FIELD_PERTANYAAN = "pertanyaan";
    public static final String FIELD_OPTION_A = "option_a";
    public static final String FIELD_OPTION_B = "option_b";
    public static final String FIELD_OPTION_C = "option_c";
    public static final String FIELD_OPTION_D = "option_d";

    /**
     * All eight data columns are NOT NULL, so a row needs nama_soal, pertanyaan and every option
     * text from A to D; because _id uses AUTOINCREMENT, ids of deleted rows are not reused.
     */
    public static final String CREATE_TABLE_SOAL = "create table " + TABLE_NAME + " (" +
            FIELD_ID + " integer primary key autoincrement, " +
            FIELD_ID_BANK_SOAL + " integer not null, " +
            FIELD_ID_JENIS_SOAL + " integer not null, " +
            FIELD_NAMA_SOAL + " text not null, " +
            FIELD_PERTANYAAN + " text not null, " +
            FIELD_OPTION_A + " text not null, " +
            FIELD_OPTION_B + " text not null, " +
            FIELD_OPTION_C + " text not null, " +
            FIELD_OPTION_D + " text not null" +
            ");";

}

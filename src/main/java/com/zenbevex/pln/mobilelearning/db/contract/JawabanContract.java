/*
 * Names the jawaban table and its columns, and builds the DDL that DatabaseHelper.onCreate runs.
 */
package com.zenbevex.pln.mobilelearning.db.contract;

public class JawabanContract extends BaseContract {

    public static final String TABLE_NAME = "jawaban";
    public static final String FIELD_ID_BANK_SOAL = "id_bank_soal";
    public static final String FIELD_ID_JENIS_SOAL = "id_jenis_soal";
    public static final String FIELD_ID_SOAL = "id_soal";
    public static final String FIELD_JAWABAN = "jawaban";
    public static final String FIELD_ID_UJIAN = "id_ujian";

    /**
     * Every column except _id is NOT NULL, so an insert with a null jawaban text fails; SQLite
     * assigns _id. Inserts go by column name, so the column order here need not match the field
     * list.
     */
    public static final String CREATE_TABLE_JAWABAN = "create table " + TABLE_NAME + " (" +
            FIELD_ID + " integer primary key autoincrement, " +
            FIELD_ID_BANK_SOAL + " integer not null, " +
            FIELD_ID_JENIS_SOAL + " integer not null, " +
            FIELD_JAWABAN + " text not null, " +
            FIELD_ID_UJIAN + " integer not null, " +
            FIELD_ID_SOAL + " integer not null" +
            ");";

}

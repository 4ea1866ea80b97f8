/*
 * Names the ujian table and its columns and builds its DDL, which DatabaseHelper.onCreate runs and
 * UjianHelper reads.
 */
package com.zenbevex.pln.mobilelearning.db.contract;

public class UjianContract extends BaseContract {

    public static final String TABLE_NAME = "ujian";
    public static final String FIELD_ID_UJIAN_HISTORY = "id_ujian_history";
    public static final String FIELD_ID_UJIAN = "id_ujian";
    public static final String FIELD_COUNT = "count";

    /**
     * All three data columns are integers declared NOT NULL; SQLite assigns _id on insert.
     */
    public static final String CREATE_TABLE_UJIAN = "create table " + TABLE_NAME + " (" +
            FIELD_ID + " integer primary key autoincrement, " +
            FIELD_ID_UJIAN_HISTORY + " integer not null, " +
            FIELD_ID_UJIAN + " integer not null, " +
            FIELD_COUNT + " integer not null" +
            ");";

}

/*
 * Opens the app's SQLite database and defines its schema: onCreate builds the three tables from
 * the contract DDL strings, and onUpgrade discards them and builds them again.
 */
package com.zenbevex.pln.mobilelearning.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbevex.pln.mobilelearning.db.contract.JawabanContract;
import com.zenbevex.pln.mobilelearning.db.contract.SoalContract;
import com.zenbevex.pln.mobilelearning.db.contract.UjianContract;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "pln_mobile_learning.db";

    /**
     * Raising this number makes onUpgrade run on existing installs, which drops every stored row
     * in all three tables.
     */
    private static final int DATABASE_VERSION = 2;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(UjianContract.CREATE_TABLE_UJIAN);
        db.execSQL(JawabanContract.CREATE_TABLE_JAWABAN);
        db.execSQL(SoalContract.CREATE_TABLE_SOAL);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // There is no migration: existing rows in every table are lost, then onCreate recreates
        // empty tables with the current schema.
        db.execSQL("DROP TABLE IF EXISTS " + UjianContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + JawabanContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + SoalContract.TABLE_NAME);
        onCreate(db);

    }
}

/*
 * Reads and writes the soal table through a database opened by open(), which must come before any
 * other call, with close() at the end. getAllData copies each row of queryAllData's cursor, in
 * ascending _id order, into a SoalEntity. insert maps an entity's getters to columns, and delete
 * empties the table. getJenisSoal turns a numeric id_jenis_soal into one of two string constants.
 */
package com.zenbevex.pln.mobilelearning.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenbevex.pln.mobilelearning.db.DatabaseHelper;
import com.zenbevex.pln.mobilelearning.db.contract.SoalContract;
import com.zenbevex.pln.mobilelearning.db.entity.SoalEntity;

import java.util.ArrayList;

public class SoalHelper {

    private static String DATABASE_TABLE = SoalContract.TABLE_NAME;
    public static final String ID_JENIS_SOAL_PG = "SOAL_PG";
    public static final String ID_JENIS_SOAL_ESSAY = "SOAL_ESSAY";

    private DatabaseHelper dataBaseHelper;
    private Context context;
    private SQLiteDatabase database;

    public SoalHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new DatabaseHelper, and close() closes only the one from the latest
     * call.
     */
    public SoalHelper open() throws SQLException {
        dataBaseHelper = new DatabaseHelper(context);
        database = dataBaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dataBaseHelper.close();
    }

    /**
     * Only the value 1 maps to ID_JENIS_SOAL_PG; every other value, including 0 and negatives,
     * maps to ID_JENIS_SOAL_ESSAY, so 2 gives SOAL_ESSAY.
     */
    public static String getJenisSoal(int idJenisSoal) {
        if (idJenisSoal == 1) {
            return ID_JENIS_SOAL_PG;
        }
        return ID_JENIS_SOAL_ESSAY;
    }

    /**
     * Returns the oldest rows first by _id; the caller must close the returned cursor.
     */
    public Cursor queryAllData() {

        return database.rawQuery("SELECT * FROM " + DATABASE_TABLE + " ORDER BY " + SoalContract.FIELD_ID + " ASC", null);
    }

    /**
     * Returns an empty list for an empty table, since the getCount check keeps the do-while from
     * reading a row that does not exist. The cursor is closed before the method returns.
     */
    public ArrayList<SoalEntity> getAllData() {

        ArrayList<SoalEntity> arrayList = new ArrayList<SoalEntity>();
        Cursor cursor = queryAllData();

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {

                SoalEntity soal = new SoalEntity();

                soal.setId(cursor.getInt(cursor.getColumnIndexOrThrow(SoalContract.FIELD_ID)));
                soal.setIdJenisSoal(cursor.getInt(cursor.getColumnIndexOrThrow(SoalContract.FIELD_ID_JENIS_SOAL)));
                soal.setIdBankSoal(cursor.getInt(cursor.getColumnIndexOrThrow(SoalContract.FIELD_ID_BANK_SOAL)));
                soal.setNamaSoal(cursor.getString(cursor.getColumnIndexOrThrow(SoalContract.FIELD_NAMA_SOAL)));
                soal.setPertanyaan(cursor.getString(cursor.getColumnIndexOrThrow(SoalContract.FIELD_PERTANYAAN)));
                soal.setOptionA(cursor.getString(cursor.getColumnIndexOrThrow(SoalContract.FIELD_OPTION_A)));
                soal.setOptionB(cursor.getString(cursor.getColumnIndexOrThrow(SoalContract.FIELD_OPTION_B)));
                soal.setOptionC(cursor.getString(cursor.getColumnIndexOrThrow(SoalContract.FIELD_OPTION_C)));
                soal.setOptionD(cursor.getString(cursor.getColumnIndexOrThrow(SoalContract.FIELD_OPTION_D)));

                arrayList.add(soal);
                cursor.moveToNext();

            } while (!cursor.isAfterLast());
        }
        cursor.close();

        return arrayList;
    }

    /**
     * No _id is put, so SQLite assigns one; returns the new row id, or -1 if any of the NOT NULL
     * text fields is null.
     */
    public long insert(SoalEntity soal) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(SoalContract.FIELD_ID_BANK_SOAL, soal.getIdBankSoal());
        initialValues.put(SoalContract.FIELD_ID_JENIS_SOAL, soal.getIdJenisSoal());
        initialValues.put(SoalContract.FIELD_NAMA_SOAL, soal.getNamaSoal());
        initialValues.put(SoalContract.FIELD_PERTANYAAN, soal.getPertanyaan());
        initialValues.put(SoalContract.FIELD_OPTION_A, soal.getOptionA());
        initialValues.put(SoalContract.FIELD_OPTION_B, soal.getOptionB());
        initialValues.put(SoalContract.FIELD_OPTION_C, soal.getOptionC());
        initialValues.put(SoalContract.FIELD_OPTION_D, soal.getOptionD());

        return database.insert(DATABASE_TABLE, null, initialValues);
    }

    /**
     * Clears all rows; the table and its AUTOINCREMENT counter remain.
     */
    public void delete() {

        database.execSQL("delete from " + SoalContract.TABLE_NAME);

    }
}

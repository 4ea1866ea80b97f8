/*
 * Reads and writes the jawaban table through a database that open() sets up. open() must run
 * before any other call, and close() shuts the DatabaseHelper it created. The list methods copy
 * each cursor row into a JawabanEntity and close the cursor, while queryAllData returns its open
 * cursor to the caller. insert and update map entity getters to columns, and delete empties the
 * table.
 */
package com.zenbevex.pln.mobilelearning.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenbevex.pln.mobilelearning.db.DatabaseHelper;
import com.zenbevex.pln.mobilelearning.db.contract.JawabanContract;
import com.zenbevex.pln.mobilelearning.db.entity.JawabanEntity;

import java.util.ArrayList;

public class JawabanHelper {

    private static String DATABASE_TABLE = JawabanContract.TABLE_NAME;

    private DatabaseHelper dataBaseHelper;
    private Context context;
    private SQLiteDatabase database;

    public JawabanHelper(Context context) {
        this.context = context;
    }

    public JawabanHelper open() throws SQLException {
        dataBaseHelper = new DatabaseHelper(context);
        database = dataBaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dataBaseHelper.close();
    }

    /**
     * Binds idUjian as a query argument instead of pasting it into the SQL; the order of the
     * returned rows is not specified.
     */
    private Cursor getJawabanByIdUjianQuery(int idUjian) {

        return database.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE " + JawabanContract.FIELD_ID_UJIAN + " = ?", new String[]{String.valueOf(idUjian)});
    }

    /**
     * Returns every jawaban row whose id_ujian equals idUjian, or an empty list when none match.
     * The getCount check keeps the do-while from reading a row on an empty cursor. With two
     * matches, the loop reads row 0, moves to row 1, reads it, moves past the end and exits.
     */
    public ArrayList<JawabanEntity> getJawabanByIdUjianResult(int idUjian) {

        ArrayList<JawabanEntity> arrayList = new ArrayList<JawabanEntity>();
        Cursor cursor = getJawabanByIdUjianQuery(idUjian);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {

                JawabanEntity jawaban = new JawabanEntity();

                jawaban.set_id(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID)));
                jawaban.setIdBankSoal(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_BANK_SOAL)));
                jawaban.setIdJenisSoal(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_JENIS_SOAL)));
                jawaban.setJawaban(cursor.getString(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_JAWABAN)));
                jawaban.setIdUjian(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_UJIAN)));
                jawaban.setIdSoal(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_SOAL)));

                arrayList.add(jawaban);
                cursor.moveToNext();

            } while (!cursor.isAfterLast());
        }
        cursor.close();

        return arrayList;

    }

    /**
     * Returns the newest rows first by _id; the caller must close the cursor.
     */
    public Cursor queryAllData() {

        return database.rawQuery("SELECT * FROM " + DATABASE_TABLE + " ORDER BY " + JawabanContract.FIELD_ID + " DESC", null);
    }

    /**
     * Uses the same copying loop as getJawabanByIdUjianResult over all rows, so the list is in
     * descending _id order; an empty table gives an empty list.
     */
    public ArrayList<JawabanEntity> getAllData() {

        ArrayList<JawabanEntity> arrayList = new ArrayList<JawabanEntity>();
        Cursor cursor = queryAllData();

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {

                JawabanEntity jawaban = new JawabanEntity();

                jawaban.set_id(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID)));
                jawaban.setIdBankSoal(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_BANK_SOAL)));
                jawaban.setIdJenisSoal(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_JENIS_SOAL)));
                jawaban.setJawaban(cursor.getString(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_JAWABAN)));
                jawaban.setIdUjian(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_UJIAN)));
                jawaban.setIdSoal(cursor.getInt(cursor.getColumnIndexOrThrow(JawabanContract.FIELD_ID_SOAL)));

                arrayList.add(jawaban);
                cursor.moveToNext();

            } while (!cursor.isAfterLast());
        }
        cursor.close();

        return arrayList;
    }

    /**
     * _id is left out so SQLite assigns it; returns the new row id, or -1 when the insert fails,
     * for example with a null jawaban.
     */
    public long insert(JawabanEntity jawaban) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(JawabanContract.FIELD_ID_BANK_SOAL, jawaban.getIdBankSoal());
        initialValues.put(JawabanContract.FIELD_ID_JENIS_SOAL, jawaban.getIdJenisSoal());
        initialValues.put(JawabanContract.FIELD_JAWABAN, jawaban.getJawaban());
        initialValues.put(JawabanContract.FIELD_ID_UJIAN, jawaban.getIdUjian());
        initialValues.put(JawabanContract.FIELD_ID_SOAL, jawaban.getIdSoal());

        return database.insert(DATABASE_TABLE, null, initialValues);
    }

    public void update(JawabanEntity jawaban) {
        ContentValues args = new ContentValues();
        args.put(JawabanContract.FIELD_ID_BANK_SOAL, jawaban.getIdBankSoal());
        args.put(JawabanContract.FIELD_ID_JENIS_SOAL, jawaban.getIdJenisSoal());
        args.put(JawabanContract.FIELD_JAWABAN, jawaban.getJawaban());
        args.put(JawabanContract.FIELD_ID_UJIAN, jawaban.getIdUjian());
        args.put(JawabanContract.FIELD_ID_SOAL, jawaban.getIdSoal());

        // Matches the row by the entity's _id: _id 7 builds the clause _id= '7', and SQLite's type
        // affinity compares that text with the integer column. When no row matches, nothing
        // changes and no error is raised, because the affected count is discarded.
        database.update(DATABASE_TABLE, args, JawabanContract.FIELD_ID + "= '" + jawaban.get_id() + "'", null);

    }

    /**
     * Removes every row but keeps the table; because of AUTOINCREMENT, later inserts continue from
     * the highest id used before.
     */
    public void delete() {

        database.execSQL("delete from " + JawabanContract.TABLE_NAME);

    }
}

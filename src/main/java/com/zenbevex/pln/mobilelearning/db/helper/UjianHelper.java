/*
 * Reads and writes the ujian table through a database that open() must set up before any other
 * call; close() shuts the DatabaseHelper that open() created. Lookups copy cursor rows into
 * UjianEntity objects and close the cursor, while queryAllData returns its open cursor. insert and
 * update map entity fields to columns, and delete empties the table.
 */
package com.zenbevex.pln.mobilelearning.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenbevex.pln.mobilelearning.db.DatabaseHelper;
import com.zenbevex.pln.mobilelearning.db.contract.UjianContract;
import com.zenbevex.pln.mobilelearning.db.entity.UjianEntity;

import java.util.ArrayList;

public class UjianHelper {

    private static String DATABASE_TABLE = UjianContract.TABLE_NAME;

    private DatabaseHelper dataBaseHelper;
    private Context context;
    /**
     * Null until open(), so any query or write made before it throws NullPointerException.
     */
    private SQLiteDatabase database;

    public UjianHelper(Context context) {
        this.context = context;
    }

    public UjianHelper open() throws SQLException {
        dataBaseHelper = new DatabaseHelper(context);
        database = dataBaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dataBaseHelper.close();
    }

    /**
     * Filters on the id_ujian column, not on the _id primary key, so several rows can match;
     * idUjian is bound as an argument.
     */
    private Cursor getUjianByIdQuery(int idUjian) {
        return database.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE " + UjianContract.FIELD_ID_UJIAN + " = ?", new String[]{String.valueOf(idUjian)});
    }

    /**
     * Returns all matching rows, which may be several or none; with no match, the getCount check
     * skips the loop and an empty list comes back.
     */
    public ArrayList<UjianEntity> getUjianByIdResult(int idUjian) {

        ArrayList<UjianEntity> arrayList = new ArrayList<UjianEntity>();
        Cursor cursor = getUjianByIdQuery(idUjian);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {

                UjianEntity ujian = new UjianEntity();

                ujian.set_id(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_ID)));
                ujian.setIdUjianHistory(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_ID_UJIAN_HISTORY)));
                ujian.setIdUjian(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_ID_UJIAN)));
                ujian.setCount(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_COUNT)));

                arrayList.add(ujian);
                cursor.moveToNext();

            } while (!cursor.isAfterLast());
        }
        cursor.close();

        return arrayList;

    }

    /**
     * Returns the newest rows first by _id; closing the cursor is the caller's job.
     */
    public Cursor queryAllData() {

        return database.rawQuery("SELECT * FROM " + DATABASE_TABLE + " ORDER BY " + UjianContract.FIELD_ID + " DESC", null);
    }

    /**
     * Copies every row in descending _id order, so ids 1, 2 and 3 come back as 3, 2, 1.
     */
    public ArrayList<UjianEntity> getAllData() {

        ArrayList<UjianEntity> arrayList = new ArrayList<UjianEntity>();
        Cursor cursor = queryAllData();

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {

                UjianEntity ujian = new UjianEntity();

                ujian.set_id(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_ID)));
                ujian.setIdUjianHistory(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_ID_UJIAN_HISTORY)));
                ujian.setIdUjian(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_ID_UJIAN)));
                ujian.setCount(cursor.getInt(cursor.getColumnIndexOrThrow(UjianContract.FIELD_COUNT)));

                arrayList.add(ujian);
                cursor.moveToNext();

            } while (!cursor.isAfterLast());
        }
        cursor.close();

        return arrayList;
    }

    /**
     * Returns the new _id, or -1 if SQLite rejects the row; the entity's own _id is neither used
     * nor set.
     */
    public long insert(UjianEntity ujian) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(UjianContract.FIELD_ID_UJIAN_HISTORY, ujian.getIdUjianHistory());
        initialValues.put(UjianContract.FIELD_ID_UJIAN, ujian.getIdUjian());
        initialValues.put(UjianContract.FIELD_COUNT, ujian.getCount());

        return database.insert(DATABASE_TABLE, null, initialValues);
    }

    public void update(UjianEntity ujian) {
        ContentValues args = new ContentValues();
        args.put(UjianContract.FIELD_ID_UJIAN_HISTORY, ujian.getIdUjianHistory());
        args.put(UjianContract.FIELD_ID_UJIAN, ujian.getIdUjian());
        args.put(UjianContract.FIELD_COUNT, ujian.getCount());

        // Updates the row whose _id equals the entity's _id, written as a quoted literal such as
        // _id= '4'; an entity never read from the database has _id 0 and updates nothing.
        database.update(DATABASE_TABLE, args, UjianContract.FIELD_ID + "= '" + ujian.get_id() + "'", null);

    }

    /**
     * Deletes every row without dropping the table; AUTOINCREMENT keeps later ids above any used
     * before.
     */
    public void delete() {

        database.execSQL("delete from " + UjianContract.TABLE_NAME);

    }
}

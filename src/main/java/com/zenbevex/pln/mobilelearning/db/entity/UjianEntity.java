/*
 * Carries one ujian row between UjianHelper and its callers, with a field per column and plain
 * getters and setters.
 */
package com.zenbevex.pln.mobilelearning.db.entity;

public class UjianEntity {

    /**
     * Ignored on insert and set only from query results; UjianHelper.update matches the row by it,
     * so the default 0 matches no row.
     */
    private int _id;
    private int idUjianHistory;
    private int idUjian;
    private int count;

    public UjianEntity() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

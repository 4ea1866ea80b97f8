/*
 * Holds the primary-key column name shared by the contract classes that extend it.
 */
package com.zenbevex.pln.mobilelearning.db.contract;

public class BaseContract {

    public static final String FIELD_ID = "_id";

}

/*
 * Keeps exam progress, namely the current question index and the current question type text, in a
 * private SharedPreferences file. One Editor is created in the constructor and reused by every
 * setter. The setters use apply, which is asynchronous, while clear uses commit, which is
 * synchronous.
 */
package com.zenbevex.pln.mobilelearning.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.pln.mobilelearning.db.helper.SoalHelper;

public class UjianPreference {
    private String PREF_NAME = "UjianPrefs.pln";
    private SharedPreferences ujianPrefs;
    private SharedPreferences.Editor editor;

    private String KEY_CURRENT_QUESTION_INDEX = "current_question_index";
    private String KEY_CURRENT_QUESTION_TYPE = "current_question_type";

    public UjianPreference(Context context) {
        ujianPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = ujianPrefs.edit();
    }

    public void setCurrentQuestionIndex(int index) {
        editor.putInt(KEY_CURRENT_QUESTION_INDEX, index);
        // apply updates the in-memory map at once, so getCurrentQuestionIndex returns the new
        // value immediately, even before the disk write finishes.
        editor.apply();
    }

    public int getCurrentQuestionIndex() {
        // Returns 0 when nothing is stored, such as on a first run or after clear, so callers
        // start at the first question.
        return ujianPrefs.getInt(KEY_CURRENT_QUESTION_INDEX, 0);
    }

    public void setCurrentQuestionType(int idJenisSoal) {
        // Stores the String that SoalHelper.getJenisSoal returns for the id, not the numeric id.
        // That is why the getter returns a String.
        editor.putString(KEY_CURRENT_QUESTION_TYPE,
                SoalHelper.getJenisSoal(idJenisSoal));
        editor.apply();
    }

    public String getCurrentQuestionType() {
        // Returns null, not an empty string, while no type has been saved.
        return ujianPrefs.getString(KEY_CURRENT_QUESTION_TYPE,
                null);
    }

    public void clear() {
        // Removes every key in this file only; the user data in UserPreference lives in a separate
        // file and stays.
        editor.clear();
        editor.commit();
    }
}

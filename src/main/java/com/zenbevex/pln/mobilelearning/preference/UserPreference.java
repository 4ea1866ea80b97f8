/*
 * Caches the signed-in user's name, id, email, NIP, job title and photo in the private
 * SharedPreferences file "plnUserPreference". setUser copies those six fields from a UserItem by
 * calling each setter. Each setter commits on its own, synchronously. Each getter returns "" when
 * its key is missing.
 */
package com.zenbevex.pln.mobilelearning.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.pln.mobilelearning.model.UserItem;

public class UserPreference {

    private static final String KEY_PREFERENCE = "plnUserPreference";
    private static final String KEY_NAME = "name";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_NIP = "nip";
    private static final String KEY_PHOTO_PROFILE = "photoProfile";
    private static final String KEY_JABATAN = "jabatan";

    SharedPreferences preferences = null;
    SharedPreferences.Editor editor = null;
    Context context;

    public UserPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(KEY_PREFERENCE, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setName(String name) {
        editor.putString(KEY_NAME, name);
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored here. The same holds for every setter below.
        editor.commit();
    }

    public String getName() {
        // Defaulting to "" means callers cannot tell an unset name from one saved as empty.
        return preferences.getString(KEY_NAME, "");
    }

    public void setUserId(String userId) {
        editor.putString(KEY_USER_ID, userId);
        editor.commit();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public void setEmail(String email) {
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public void setNip(String nip) {
        editor.putString(KEY_NIP, nip);
        editor.commit();
    }

    public String getNip() {
        return preferences.getString(KEY_NIP, "");
    }

    public void setJabatan(String jabatan) {
        editor.putString(KEY_JABATAN, jabatan);
        editor.commit();
    }

    public String getJabatan() {
        return preferences.getString(KEY_JABATAN, "");
    }

    public void setPhotoProfile(String photoProfile) {
        editor.putString(KEY_PHOTO_PROFILE, photoProfile);
        editor.commit();
    }

    public String getPhotoProfile() {
        return preferences.getString(KEY_PHOTO_PROFILE, "");
    }

    /**
     * Performs six separate synchronous commits, so a failure partway leaves the earlier fields
     * already saved. A null field removes its key, because putString with null acts as remove. For
     * example, if user.photo is null, getPhotoProfile then returns "".
     */
    public void setUser(UserItem user) {
        setName(user.nama);
        setEmail(user.email);
        setUserId(user.idUser);
        setPhotoProfile(user.photo);
        setJabatan(user.jabatan);
        setNip(user.nip);
    }

    public void clear() {
        // Wipes all six keys at once, for example on logout.
        editor.clear();
        editor.commit();
    }
}

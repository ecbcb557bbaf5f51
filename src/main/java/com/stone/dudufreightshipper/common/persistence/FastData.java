/*
 * Stores and reads the session token and user id as strings in one private SharedPreferences file;
 * Api reads the token for every request. Each call looks the file up through the Application, so
 * it only works once the Application's onCreate has set its instance.
 */
package com.stone.dudufreightshipper.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.stone.dudufreightshipper.CoalPullingApplication;

/**
 * The signed-in session (token and user id), kept in SharedPreferences.
 */
public class FastData {

    private static final String PREFS = "fast_data";
    private static final String TOKEN = "token";
    private static final String ID = "id";

    /**
     * Fetched anew on every call; Android caches SharedPreferences per name, so repeated lookups
     * reach the same object.
     */
    private static SharedPreferences prefs() {
        return CoalPullingApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setToken(String token) {
        // apply() writes to disk in the background; a getToken right after sees the new value at
        // once because the in-memory map is updated first.
        prefs().edit().putString(TOKEN, token).apply();
    }

    public static String getToken() {
        // An empty string, not null, comes back when no token was stored, so the header value in
        // Api is never null.
        return prefs().getString(TOKEN, "");
    }

    public static void setId(String id) {
        prefs().edit().putString(ID, id).apply();
    }

    public static String getId() {
        return prefs().getString(ID, "");
    }

    /**
     * Forgets the session (log out).
     */
    public static void clear() {
        // Wipes the whole file, not just the two keys, so anything else stored under this name is
        // lost too.
        prefs().edit().clear().apply();
    }
}

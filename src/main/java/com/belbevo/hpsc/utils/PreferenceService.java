/*
 * Wraps one private preferences file behind a lazily made singleton. The typed put methods all go
 * through put, and the getters fall back to false, 0 or null. The two static flags are plain
 * fields that are never stored, so they reset with the process.
 */
package com.belbevo.hpsc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbevo.hpsc.MainApplication;

/**
 * The app's settings and session values, kept in SharedPreferences. A missing string reads as null.
 */
public class PreferenceService {
    public static boolean appLaunched;
    public static boolean isNormalLaunch = true;

    private static PreferenceService instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceService(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("hpsc_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The instance of the running application (made anew when the application object changes).
     */
    public static synchronized PreferenceService getInstance() {
        if (instance == null || instance.context != MainApplication.getInstance())
            instance = new PreferenceService(MainApplication.getInstance());
        return instance;
    }

    /**
     * Stores a String, Boolean or Integer under key; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Types are tried in this order; anything else is stored as its String.valueOf text, so a
        // Long 5 becomes "5".
        if (value == null) editor.remove(key);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, String.valueOf(value));
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public String getString(String key) {
        // Reading a key stored under another type, such as getString on an int, throws
        // ClassCastException.
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Removes every stored value (logout).
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}

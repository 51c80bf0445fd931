/*
 * Keeps the app's settings in the app's own SharedPreferences file. Strings and booleans go
 * through thin wrappers, and the user is stored as Gson JSON under one key. Writes use apply,
 * which updates memory at once and disk later.
 */
package com.talvilio.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talvilio.response.LoginResponse;

/**
 * The app's stored settings, in the app's own SharedPreferences file: the chosen city ("cityId",
 * "cityName"), the login flag ("isUserLogin") and the logged-in user, kept as the JSON of the
 * LoginResponse the server returned.
 */
public class SharedPreference {

    /**
     * The one key under which the LoginResponse JSON is kept.
     */
    private static final String KEY_USER = "user";

    private final SharedPreferences sharedPreferences;

    private SharedPreference(Context context) {
        // The file is named after the package and is private to the app.
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences object per file, so every instance reads and writes the
     * same values.
     */
    public static SharedPreference getInstance(Context context) {
        return new SharedPreference(context);
    }

    /**
     * A key that was never written gives "".
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply returns before the disk write ends, but later reads already see the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A flag that was never written reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void setUser(LoginResponse user) {
        // The whole LoginResponse is stored, so getUser returns a new object built from that JSON.
        putString(KEY_USER, new Gson().toJson(user));
    }

    /**
     * Null until a user is stored.
     */
    public LoginResponse getUser() {
        return new Gson().fromJson(getString(KEY_USER), LoginResponse.class);
    }

    public void clear() {
        // Removes every key, including the city and the login flag, not only the user.
        sharedPreferences.edit().clear().apply();
    }
}

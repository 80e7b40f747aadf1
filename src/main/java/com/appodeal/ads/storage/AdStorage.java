/*
 * A singleton that keeps each entry as three preference values: the JSON text, a long time and an
 * int lifetime. It reads, writes or removes the three together, and every call goes through
 * PrefsStorage.
 */
package com.appodeal.ads.storage;

import android.content.SharedPreferences;

import kotlin.Triple;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's storage, in the app's default preferences: an entry's time and lifetime are kept
 * beside it under its key with "_time" and "_lifetime".
 */
public final class AdStorage implements PreferenceStorage {
    public static final AdStorage INSTANCE = new AdStorage();

    public final PrefsStorage prefsStorage = new PrefsStorage();

    @Override
    public final Triple<JSONObject, Long, Integer> read(String key) throws JSONException {
        SharedPreferences prefs = prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default);
        String json = prefs.getString(key, null);
        // A missing key gives null JSON with time 0 and lifetime 0; the two numbers are read even
        // when the JSON is absent.
        return new Triple<>(json == null ? null : new JSONObject(json), prefs.getLong(key + "_time", 0L), prefs.getInt(key + "_lifetime", 0));
    }

    @Override
    public final void write(String key, String json, long time, int lifetime) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new entry.
        prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default)
                .edit()
                .putString(key, json)
                .putLong(key + "_time", time)
                .putInt(key + "_lifetime", lifetime)
                .apply();
    }

    @Override
    public final void remove(String key) {
        prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default)
                .edit()
                .remove(key)
                .remove(key + "_time")
                .remove(key + "_lifetime")
                .apply();
    }
}

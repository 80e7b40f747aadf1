/*
 * A key-value contract in which each key carries JSON text, a save time and a lifetime.
 */
package com.appodeal.ads.storage;

import kotlin.Triple;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores JSON entries, each with the time it was saved and its lifetime in ms.
 */
public interface PreferenceStorage {
    /**
     * The stored JSON (null when there is none), the time it was saved and its lifetime. A stored
     * entry that is not a JSON object throws JSONException.
     */
    Triple<JSONObject, Long, Integer> read(String key) throws JSONException;

    /**
     * json is text here and read parses it back, so a caller passes serialized JSON.
     */
    void write(String key, String json, long time, int lifetime);

    void remove(String key);
}

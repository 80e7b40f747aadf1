/*
 * Keeps one JSON response in PreferenceStorage under the fixed key "init_response". save writes it
 * with the current time and a lifetime of Integer.MAX_VALUE, and load hands it back or null.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.PreferenceStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class InitResponseCache implements JsonCache {

    public final String cacheKey;
    public final PreferenceStorage storage;

    public InitResponseCache(PreferenceStorage storage) {
        this.cacheKey = "init_response";
        this.storage = storage;
    }

    @Override
    public final JSONObject load() {
        try {
            // The saved time and lifetime that come with the JSON are not checked, so a stored
            // object stays valid until it is overwritten or removed.
            JSONObject cached = storage.read(cacheKey).getFirst();
            if (cached == null) {
                storage.remove(cacheKey);
                return null;
            }
            return cached;
        } catch (Throwable th) {
            // Any Throwable from reading is logged and turned into a null result instead of being
            // thrown.
            Log.log(th);
            return null;
        }
    }

    @Override
    public final void save(JSONObject json) {
        storage.write(cacheKey, json.toString(), System.currentTimeMillis(), Integer.MAX_VALUE);
    }
}

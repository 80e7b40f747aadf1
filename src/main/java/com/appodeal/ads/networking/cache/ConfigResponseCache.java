/*
 * Caches one JSON response in AdStorage under the fixed key "config_response". save overwrites it
 * with the current time and a lifetime of Integer.MAX_VALUE, and load returns it or null.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class ConfigResponseCache implements JsonCache {

    public final String cacheKey;
    public final AdStorage storage;

    public ConfigResponseCache(AdStorage storage) {
        this.cacheKey = "config_response";
        this.storage = storage;
    }

    @Override
    public final JSONObject load() {
        try {
            // Only the JSON part of the stored entry is used; the saved time and lifetime are
            // ignored, so this cache never expires an entry on load.
            JSONObject cached = storage.read(cacheKey).getFirst();
            if (cached != null) {
                return cached;
            }
            // An entry with no JSON is deleted, so the key does not linger.
            storage.remove(cacheKey);
            return null;
        } catch (Throwable th) {
            // Any Throwable from storage is logged and reported as a miss.
            Log.log(th);
            return null;
        }
    }

    @Override
    public final void save(JSONObject json) {
        storage.write(cacheKey, json.toString(), System.currentTimeMillis(), Integer.MAX_VALUE);
    }
}

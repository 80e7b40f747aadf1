package com.appodeal.ads.networking.cache;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

/**
 * Caches one JSON response under the fixed key "config_response", with no expiry check on load.
 */
public final class ConfigResponseCache implements JsonCache {

    public final String cacheKey;
    public final AdStorage storage;

    public ConfigResponseCache(AdStorage keyValueStorage) {
        this.cacheKey = "config_response";
        this.storage = keyValueStorage;
    }

    @Override
    public final JSONObject load() {
        String key = this.cacheKey;
        AdStorage keyValueStorage = this.storage;
        try {
            JSONObject cached = (JSONObject) keyValueStorage.read(key).getFirst();
            if (cached != null) {
                return cached;
            }
            keyValueStorage.remove(key);
            return null;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }

    @Override
    public final void save(JSONObject jSONObject) {
        AdStorage keyValueStorage = this.storage;
        String cacheKey = this.cacheKey;
        String json = jSONObject.toString();
        keyValueStorage.write(cacheKey, json, System.currentTimeMillis(), Integer.MAX_VALUE);
    }
}

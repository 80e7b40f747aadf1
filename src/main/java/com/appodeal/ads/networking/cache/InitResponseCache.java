package com.appodeal.ads.networking.cache;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.PreferenceStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

/**
 * Same behaviour as ConfigResponseCache, but backed by PreferenceStorage under "init_response".
 */
public final class InitResponseCache implements JsonCache {

    public final String cacheKey;
    public final PreferenceStorage storage;

    public InitResponseCache(PreferenceStorage keyValueStorage) {
        this.cacheKey = "init_response";
        this.storage = keyValueStorage;
    }

    @Override
    public final JSONObject load() {
        String key = this.cacheKey;
        PreferenceStorage keyValueStorage = this.storage;
        try {
            JSONObject cached = (JSONObject) keyValueStorage.read(key).getFirst();
            if (cached == null) {
                keyValueStorage.remove(key);
                return null;
            }
            return cached;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }

    @Override
    public final void save(JSONObject value) {
        PreferenceStorage preferenceStorage = this.storage;
        String str = this.cacheKey;
        String jSONObject = value.toString();
        preferenceStorage.write(str, jSONObject, System.currentTimeMillis(), Integer.MAX_VALUE);
    }
}

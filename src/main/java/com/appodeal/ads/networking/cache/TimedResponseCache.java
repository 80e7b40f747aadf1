package com.appodeal.ads.networking.cache;

import kotlin.Triple;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

/**
 * A JSON cache whose entries expire a set number of milliseconds after they were saved.
 */
public final class TimedResponseCache implements JsonCache {

    public final String cacheKey;
    public final AdStorage storage;

    public TimedResponseCache(String str, AdStorage keyValueStorage) {
        this.cacheKey = str;
        this.storage = keyValueStorage;
    }

    @Override
    public final JSONObject load() {
        String key = this.cacheKey;
        AdStorage keyValueStorage = this.storage;
        try {
            Triple entry = keyValueStorage.read(key);
            JSONObject jSONObject = (JSONObject) entry.getFirst();
            long longValue = ((Number) entry.getSecond()).longValue();
            int intValue = ((Number) entry.getThird()).intValue();
            // the entry is only valid while its stored lifetime (in milliseconds) has not passed
            if (jSONObject != null && System.currentTimeMillis() - longValue <= intValue) {
                return jSONObject;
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
        long currentTimeMillis = System.currentTimeMillis();
        int optInt = jSONObject.optInt("wst", 86400000);
        AdStorage keyValueStorage = this.storage;
        String cacheKey = this.cacheKey;
        String json = jSONObject.toString();
        keyValueStorage.write(cacheKey, json, currentTimeMillis, optInt);
    }
}

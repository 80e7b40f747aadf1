/*
 * Caches a JSON response under a key the caller chooses, with an expiry. save records the current
 * time and a lifetime taken from the response itself. load returns the object only while that
 * lifetime has not run out, and deletes it otherwise.
 */
package com.appodeal.ads.networking.cache;

import kotlin.Triple;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class TimedResponseCache implements JsonCache {

    public final String cacheKey;
    public final AdStorage storage;

    public TimedResponseCache(String cacheKey, AdStorage storage) {
        this.cacheKey = cacheKey;
        this.storage = storage;
    }

    @Override
    public final JSONObject load() {
        try {
            Triple<JSONObject, Long, Integer> entry = storage.read(cacheKey);
            JSONObject cached = entry.getFirst();
            long savedTime = entry.getSecond();
            int lifetime = entry.getThird();
            // the entry is only valid while its stored lifetime (in milliseconds) has not passed
            if (cached != null && System.currentTimeMillis() - savedTime <= lifetime) {
                return cached;
            }
            // Reached both when nothing is stored and when the entry has expired, so the key is
            // cleared in either case.
            storage.remove(cacheKey);
            return null;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }

    @Override
    public final void save(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // The lifetime comes from the response's own "wst" field, in milliseconds, and defaults to
        // 86400000 (one day). For example, an entry saved at time t with the default is still
        // returned at t+86400000 but not at t+86400001.
        int lifetime = json.optInt("wst", 86400000);
        storage.write(cacheKey, json.toString(), currentTimeMillis, lifetime);
    }
}

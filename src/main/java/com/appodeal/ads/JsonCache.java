/*
 * A contract to hand back one stored JSONObject and to store one.
 */
package com.appodeal.ads;

import org.json.JSONObject;

/**
 * One cached JSON response.
 */
public interface JsonCache {
    JSONObject load();

    void save(JSONObject json);
}

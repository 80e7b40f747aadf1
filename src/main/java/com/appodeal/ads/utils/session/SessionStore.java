/*
 * Declares reading and observing app uptime, observing the sessions amount, and the pause,
 * persist, reset and restore operations on session state.
 */
package com.appodeal.ads.utils.session;

import org.json.JSONObject;

public interface SessionStore {
    long getAppUptimeMs();

    kotlinx.coroutines.flow.StateFlow<Long> observeAppUptimeMs();

    kotlinx.coroutines.flow.StateFlow<Integer> observeSessionsAmount();

    void pause();

    void persist();

    void reset();

    void restore(JSONObject json);
}

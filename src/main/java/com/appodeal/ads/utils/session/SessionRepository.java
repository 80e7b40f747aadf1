/*
 * Only carries the AdStorage whose prefsStorage SessionTracker and the session coroutines use for
 * preferences and their writing scope.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.AdStorage;

/**
 * Where the session data is saved: the default preferences of the ad storage.
 */
public final class SessionRepository {
    public final AdStorage adStorage;

    public SessionRepository(AdStorage adStorage) {
        this.adStorage = adStorage;
    }
}

/*
 * Process-wide SessionManager singleton that forwards every call to one SessionManagerImpl. That
 * impl is built on a Default-dispatcher scope with the shared ContextProvider and a SessionTracker
 * over AdStorage. Most store calls go straight to the impl's sessionStore, which behaves the same
 * as calling the impl, since the impl forwards the same way. getCurrentSession returns null until
 * init has run on sessionManagerImpl.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.context.ContextProvider;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;
import com.appodeal.ads.storage.AdStorage;

import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

public final class SessionManagerProvider implements SessionManager {
    public static final SessionManagerProvider INSTANCE = new SessionManagerProvider();
    /**
     * The impl, its scope and its store are created eagerly, when INSTANCE is initialized with the
     * class.
     */
    public final SessionManagerImpl sessionManagerImpl = new SessionManagerImpl(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), ContextProvider.INSTANCE,
            new SessionTracker(new SessionRepository(AdStorage.INSTANCE)));

    @Override
    public final void reset() {
        this.sessionManagerImpl.sessionStore.reset();
    }

    @Override
    public final void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleCallback, "lifecycleCallback");
        this.sessionManagerImpl.addLifecycleCallback(lifecycleCallback);
    }

    @Override
    public final void restore(JSONObject json) {
        // Goes through the impl, which forwards to the same store that the other calls here reach
        // directly.
        this.sessionManagerImpl.restore(json);
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow<Integer> observeSessionsAmount() {
        return this.sessionManagerImpl.sessionStore.observeSessionsAmount();
    }

    @Override
    public final void persist() {
        this.sessionManagerImpl.sessionStore.persist();
    }

    @Override
    public final SessionInfo getCurrentSession() {
        return this.sessionManagerImpl.getCurrentSession();
    }

    @Override
    public final long getAppUptimeMs() {
        return this.sessionManagerImpl.sessionStore.getAppUptimeMs();
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow<Long> observeAppUptimeMs() {
        return this.sessionManagerImpl.sessionStore.observeAppUptimeMs();
    }

    @Override
    public final void pause() {
        this.sessionManagerImpl.sessionStore.pause();
    }
}

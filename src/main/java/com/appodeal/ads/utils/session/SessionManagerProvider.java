package com.appodeal.ads.utils.session;

import com.appodeal.ads.context.ContextProvider;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;
import com.appodeal.ads.storage.AdStorage;

import fa.h0_2;

import org.json.JSONObject;

/**
 * Singleton reached through INSTANCE. It forwards to one SessionManagerImpl built on
 * ContextProvider.INSTANCE and AdStorage.INSTANCE.
 */
public final class SessionManagerProvider implements SessionManager {
    public static final SessionManagerProvider INSTANCE = new SessionManagerProvider();
    /**
     * Built during class initialization together with INSTANCE.
     */
    public final SessionManagerImpl sessionManagerImpl = new SessionManagerImpl(c.b_2.b(h0_2.a), ContextProvider.INSTANCE,
            new SessionTracker(new SessionRepository(AdStorage.INSTANCE)));

    @Override
    public final void reset() {
        // Store calls go straight to sessionManagerImpl.sessionStore, the same store the impl's
        // own delegating methods use.
        this.sessionManagerImpl.sessionStore.reset();
    }

    @Override
    public final void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback) {
        q7.j.e(lifecycleCallback, "lifecycleCallback");
        this.sessionManagerImpl.addLifecycleCallback(lifecycleCallback);
    }

    @Override
    public final void restore(JSONObject json) {
        this.sessionManagerImpl.restore(json);
    }

    @Override
    public final kotlinx.coroutines.flow.p_2<Integer> observeSessionsAmount() {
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
    public final kotlinx.coroutines.flow.p_2<Long> observeAppUptimeMs() {
        return this.sessionManagerImpl.sessionStore.observeAppUptimeMs();
    }

    @Override
    public final void pause() {
        this.sessionManagerImpl.sessionStore.pause();
    }
}

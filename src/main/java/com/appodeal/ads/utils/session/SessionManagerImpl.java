package com.appodeal.ads.utils.session;

import com.appodeal.ads.context.ContextProvider;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import d7.e0_2;

import fa.j1_2;
import fa.y_2;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Session state lives in flows. Every update re-reads the value and retries until its write
 * against that value is accepted, so concurrent updates are not lost.
 */
public final class SessionManagerImpl implements SessionManager, SessionStore {
    public final y_2 scope;
    public final ContextProvider contextProvider;
    public final SessionTracker sessionsInteractor;
    public final SessionStore sessionStore;
    public final v0.p_2 lifecycleCallbacks;
    public final AtomicBoolean isInitialized;
    public final kotlinx.coroutines.flow.q_2 sessionStateFlow;
    public final c7.i_2 sessionStateLazy;
    public final kotlinx.coroutines.flow.q_2 sessionActiveFlow;
    public j1_2 updateIntervalJob;

    public SessionManagerImpl(kotlinx.coroutines.internal.d_2 scope, ContextProvider contextProvider, SessionTracker sessionsInteractor) {
        // The store is created here on the same scope, not injected, so it is owned by this
        // manager.
        SessionStoreImpl sessionStore = new SessionStoreImpl(scope);
        q7.j.e(contextProvider, "contextProvider");
        this.scope = scope;
        this.contextProvider = contextProvider;
        this.sessionsInteractor = sessionsInteractor;
        this.sessionStore = sessionStore;
        this.lifecycleCallbacks = new v0.p_2(3);
        this.isInitialized = new AtomicBoolean(false);
        // The state starts as NeedToStartNew and the active flag starts as false.
        this.sessionStateFlow = c.b_2.c(SessionState.NeedToStartNew);
        this.sessionStateLazy = androidx.activity.n_2.L0(new SessionStateFlowFactory(0, this));
        this.sessionActiveFlow = c.b_2.c(Boolean.FALSE);
    }

    @Override
    public final void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback) {
        q7.j.e(lifecycleCallback, "lifecycleCallback");
        // The loop retries until the set read is still current when the new set is written, so
        // concurrent registrations are kept.
        kotlinx.coroutines.flow.j callbacksFlow = (kotlinx.coroutines.flow.j) lifecycleCallbacks.b;
        Object callbacks;
        // Atomically add the callback to the current set
        do {
            callbacks = callbacksFlow.a();
        } while (!callbacksFlow.c(callbacks, e0_2.S0((Set) callbacks, lifecycleCallback)));
    }

    @Override
    public final SessionInfo getCurrentSession() {
        // Returns null until the init coroutine has set isInitialized. Callers must handle null.
        AtomicBoolean initialized = this.isInitialized;
        if (!initialized.get()) {
            return null;
        }
        if (initialized.get()) {
            kotlinx.coroutines.flow.j stateFlow = getSessionStateFlow();
            Object current;
            SessionInfo sessionInfo;
            // Atomically refresh the current session state
            do {
                current = stateFlow.a();
                sessionInfo = (SessionInfo) current;
            } while (!stateFlow.c(current, sessionsInteractor.update(sessionInfo, false)));
        }
        // The value is read again after the loop, so it can already include a later update from
        // another thread.
        return (SessionInfo) getSessionStateFlow().a();
    }

    public final kotlinx.coroutines.flow.j<SessionInfo> getSessionStateFlow() {
        return (kotlinx.coroutines.flow.j) this.sessionStateLazy.getValue();
    }

    /**
     * The SessionStore operations below only delegate to the store created in the constructor.
     */
    @Override
    public final long getAppUptimeMs() {
        return this.sessionStore.getAppUptimeMs();
    }

    @Override
    public final void reset() {
        this.sessionStore.reset();
    }

    @Override
    public final void restore(JSONObject json) {
        this.sessionStore.restore(json);
    }

    @Override
    public final void pause() {
        this.sessionStore.pause();
    }

    @Override
    public final void persist() {
        this.sessionStore.persist();
    }

    @Override
    public final kotlinx.coroutines.flow.p_2<Integer> observeSessionsAmount() {
        return this.sessionStore.observeSessionsAmount();
    }

    @Override
    public final kotlinx.coroutines.flow.p_2<Long> observeAppUptimeMs() {
        return this.sessionStore.observeAppUptimeMs();
    }

    public enum SessionState {
        ReadyToUse,
        NeedToStartNew
    }
}

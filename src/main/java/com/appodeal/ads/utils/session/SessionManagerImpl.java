/*
 * Central session manager. It owns a SessionStoreImpl running on its scope, a lazily built session
 * state flow, a set of lifecycle callbacks and an init flag. init and dropSessionStore launch
 * their coroutines on the scope. getCurrentSession refreshes the state through
 * SessionTracker.update. The SessionStore methods pass straight through to the owned store. Until
 * init has set the flag, getCurrentSession returns null.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.context.ContextProvider;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import kotlin.collections.SetsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SessionManagerImpl implements SessionManager, SessionStore {
    public final CoroutineScope scope;
    public final ContextProvider contextProvider;
    public final SessionTracker sessionTracker;
    public final SessionStore sessionStore;
    public final LifecycleCallbacks lifecycleCallbacks;
    /**
     * InitCoroutine flips this once, and getCurrentSession reads it.
     */
    public final AtomicBoolean isInitialized;
    /**
     * Starts at SessionState.NeedToStartNew. It is a separate flow from the SessionInfo flow that
     * getSessionStateFlow returns.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow sessionStateFlow;
    /**
     * Built from SessionRestorer on the first getSessionStateFlow call. The default Kotlin lazy is
     * synchronized, so the initializer runs only once even when several threads make that first
     * call at the same time.
     */
    public final kotlin.Lazy sessionStateLazy;
    /**
     * Starts as false.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow sessionActiveFlow;
    /**
     * ObserveUpdateIntervalCoroutine writes this each time app uptime changes. It stays null until
     * that first runs.
     */
    public Job updateIntervalJob;

    public SessionManagerImpl(kotlinx.coroutines.CoroutineScope scope, ContextProvider contextProvider, SessionTracker sessionTracker) {
        // The store is built before contextProvider is null-checked, and scope and sessionTracker
        // are not checked at all.
        SessionStoreImpl sessionStore = new SessionStoreImpl(scope);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.scope = scope;
        this.contextProvider = contextProvider;
        this.sessionTracker = sessionTracker;
        this.sessionStore = sessionStore;
        this.lifecycleCallbacks = new LifecycleCallbacks();
        this.isInitialized = new AtomicBoolean(false);
        this.sessionStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(SessionState.NeedToStartNew);
        this.sessionStateLazy = kotlin.LazyKt.lazy(new SessionRestorer(this));
        this.sessionActiveFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    @Override
    public final void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleCallback, "lifecycleCallback");
        kotlinx.coroutines.flow.MutableStateFlow callbacksFlow = lifecycleCallbacks.callbacksFlow;
        Object callbacks;
        // Atomically add the callback to the current set
        do {
            callbacks = callbacksFlow.getValue();
        } while (!callbacksFlow.compareAndSet(callbacks, SetsKt.plus((Set) callbacks, lifecycleCallback)));
    }

    /**
     * Starts the session tracking on this manager's scope. Only the first run sets it up.
     */
    public final void init() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitCoroutine(this, null));
    }

    /**
     * Empties the saved history and the list of sessions in the state.
     */
    public final void dropSessionStore() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DropSessionStoreCoroutine(this, null));
    }

    @Override
    public final SessionInfo getCurrentSession() {
        if (!isInitialized.get()) {
            return null;
        }
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = getSessionStateFlow();
        Object current;
        SessionInfo sessionInfo;
        // Atomically refresh the current session state
        do {
            current = stateFlow.getValue();
            sessionInfo = (SessionInfo) current;
        } while (!stateFlow.compareAndSet(current, sessionTracker.update(sessionInfo, false)));
        // Reads the flow again, so the result is the value just set unless another writer has
        // changed it since.
        return (SessionInfo) getSessionStateFlow().getValue();
    }

    public final kotlinx.coroutines.flow.MutableStateFlow<SessionInfo> getSessionStateFlow() {
        // The first call triggers the lazy restore through SessionRestorer.
        return (kotlinx.coroutines.flow.MutableStateFlow) this.sessionStateLazy.getValue();
    }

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
    public final kotlinx.coroutines.flow.StateFlow<Integer> observeSessionsAmount() {
        return this.sessionStore.observeSessionsAmount();
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow<Long> observeAppUptimeMs() {
        return this.sessionStore.observeAppUptimeMs();
    }

    /**
     * The values held by the sessionStateFlow field, which starts at NeedToStartNew.
     */
    public enum SessionState {
        ReadyToUse,
        NeedToStartNew
    }
}

/*
 * Coroutine body behind SessionManagerImpl.dropSessionStore. It blanks the saved sessions string
 * in the default preferences and then empties the session list held in the manager's state flow.
 * It never suspends, so a single invokeSuspend call runs it to the end.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.storage.PrefsStorage;

import kotlin.collections.CollectionsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.appodeal.ads.utils.session.SessionManagerImpl$dropSessionStore$1",
        f = "SessionManagerImpl.kt",
        l = {},
        m = "invokeSuspend")
public final class DropSessionStoreCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SessionManagerImpl sessionManager;

    public DropSessionStoreCoroutine(SessionManagerImpl sessionManager, kotlin.coroutines.Continuation<? super DropSessionStoreCoroutine> continuation) {
        super(2,
                (kotlin.coroutines.Continuation) continuation);

        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, instead of running the body.
        kotlin.ResultKt.throwOnFailure(result);
        SessionManagerImpl sessionManager = this.sessionManager;
        AdStorage adStorage = sessionManager.sessionTracker.repository.adStorage;
        PrefsStorage.PrefsMode mode = PrefsStorage.PrefsMode.Default;
        // An empty string is written rather than the key being removed. apply updates memory at
        // once and writes to disk in the background. Preferences are cleared before the state, so
        // a reader in between can see an empty store next to the old list.
        adStorage.prefsStorage.getPrefs(mode).edit().putString("sessions_array", "").apply();
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = sessionManager.getSessionStateFlow();
        Object current;
        // Atomically replace the stored sessions with an empty list
        while (!stateFlow.compareAndSet(current = stateFlow.getValue(), SessionInfo.copy$default((SessionInfo) current, null, null, CollectionsKt.emptyList(), 3))) {}
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Each launch gets a fresh instance, which keeps each run's state apart. The incoming
        // value is ignored.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DropSessionStoreCoroutine(this.sessionManager, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DropSessionStoreCoroutine) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

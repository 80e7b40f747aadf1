/*
 * Runs each time the sessions amount flow emits, using that number as a size. It trims the session
 * list in the manager's state to the newest that many entries, then saves the trimmed list through
 * UpdateSessionsCoroutine. create copies the emitted number into a new instance, and invokeSuspend
 * reads it from there.
 */
package com.appodeal.ads.utils.session;

import kotlinx.coroutines.Dispatchers;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.appodeal.ads.utils.session.SessionManagerImpl$observeSessionStoreSize$1", f = "SessionManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class ObserveSessionStoreSizeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set only in create, from the emitted value. invokeSuspend trims the list to this many
    // entries.
    public int sessionStoreSize;
    public final SessionManagerImpl sessionManager;

    public ObserveSessionStoreSizeCoroutine(SessionManagerImpl sessionManager, kotlin.coroutines.Continuation<? super ObserveSessionStoreSizeCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        int sessionStoreSize = this.sessionStoreSize;
        SessionManagerImpl sessionManager = this.sessionManager;
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = sessionManager.getSessionStateFlow();
        Object current;
        SessionInfo sessionInfo;
        List sessions;
        SessionTracker sessionTracker = sessionManager.sessionTracker;
        // Keep only the most recent sessions and persist them
        do {
            current = stateFlow.getValue();
            sessionInfo = (SessionInfo) current;
            // takeLast keeps the tail. For size 3 and sessions [a, b, c, d, e] it gives [c, d, e].
            // A size at or above the list length keeps everything, 0 empties the list, and a
            // negative size throws IllegalArgumentException.
            sessions = kotlin.collections.CollectionsKt.takeLast(sessionInfo.sessions, sessionStoreSize);
        } while (!stateFlow.compareAndSet(current, SessionInfo.copy$default(sessionInfo, null, null, sessions, 3)));
        // The save is launched once, with the list that was written.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateSessionsCoroutine(sessionTracker, sessions, null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        ObserveSessionStoreSizeCoroutine observeSessionStoreSizeCoroutine = new ObserveSessionStoreSizeCoroutine(
            this.sessionManager,
                (kotlin.coroutines.Continuation) continuation);

        // value must be a Number. Any other value throws ClassCastException.
        observeSessionStoreSizeCoroutine.sessionStoreSize = ((Number) value).intValue();
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) observeSessionStoreSizeCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ObserveSessionStoreSizeCoroutine) (Object) create(value,
                (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

/*
 * Runs each time the app uptime flow emits. It cancels the manager's current update interval job
 * and launches a new UpdateIntervalCoroutine in the manager's scope, so updateIntervalJob always
 * points at the latest one. The emitted value itself is ignored.
 */
package com.appodeal.ads.utils.session;

import kotlinx.coroutines.Job;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.appodeal.ads.utils.session.SessionManagerImpl$observeUpdateInterval$1", f = "SessionManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class ObserveUpdateIntervalCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SessionManagerImpl sessionManager;

    public ObserveUpdateIntervalCoroutine(SessionManagerImpl sessionManager, kotlin.coroutines.Continuation<? super ObserveUpdateIntervalCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SessionManagerImpl sessionManager = this.sessionManager;
        // Cancel the previous update job before starting a new one
        Job job = sessionManager.updateIntervalJob;
        if (job != null) {
            // Cancelling with null uses the default cancellation cause. The old job stops at its
            // next cancellation check, not immediately.
            job.cancel(null);
        }
        // The new job replaces the reference even if the old job had already finished.
        sessionManager.updateIntervalJob = kotlinx.coroutines.BuildersKt.launch(sessionManager.scope,
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new UpdateIntervalCoroutine(sessionManager,
                        null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ObserveUpdateIntervalCoroutine(this.sessionManager, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ObserveUpdateIntervalCoroutine) (Object) create(value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }
}

/*
 * A suspend lambda whose coroutine state machine loops forever: it waits, then saves the session
 * manager's current session. Label 0 means nothing has waited yet; label 1 means a delay has
 * ended.
 */
package com.appodeal.ads.utils.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The update job: every getAppUptimeMs() ms it brings the current session up to date and saves
 * it, until the next emission of observeAppUptimeMs cancels it.
 */
public final class UpdateIntervalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionManagerImpl sessionManager;
    public int label;

    public UpdateIntervalCoroutine(SessionManagerImpl sessionManager, Continuation<? super UpdateIntervalCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Cancellation during delay resumes with a failure that this rethrows, the only way the
        // loop ends.
        kotlin.ResultKt.throwOnFailure(result);
        while (true) {
            if (this.label == 1) {
                SessionManagerImpl sessionManager = this.sessionManager;
                // Reached only after a delay, so the first save comes one interval after the
                // start.
                sessionManager.sessionTracker.persist(sessionManager.getCurrentSession());
            }
            this.label = 1;
            // The interval is read on every pass, so a changed value applies from the next wait;
            // with 30 000 ms, saves fall at 30 s, 60 s and so on.
            if (kotlinx.coroutines.DelayKt.delay(this.sessionManager.getAppUptimeMs(), this) == suspended) {
                return suspended;
            }
        }
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new UpdateIntervalCoroutine(this.sessionManager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateIntervalCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

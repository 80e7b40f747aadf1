/*
 * Coroutine body behind SessionManagerImpl.init that wires the manager to its sources the first
 * time it runs. It subscribes three observers in the manager's scope. Sessions amount changes go
 * to ObserveSessionStoreSizeCoroutine, activity state changes go to PauseResumeObserver, and app
 * uptime changes go to ObserveUpdateIntervalCoroutine. It then resets the session store. Later
 * runs find the flag already set and return without doing anything.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.internal.Ref;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.appodeal.ads.utils.session.SessionManagerImpl$init$2", f = "SessionManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class InitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SessionManagerImpl sessionManager;

    public InitCoroutine(SessionManagerImpl sessionManager, kotlin.coroutines.Continuation<? super InitCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // getAndSet returns the old value, so among concurrent runs just one sees false. The flag
        // is set before the observers are launched, which means getCurrentSession can stop
        // returning null before they have run.
        SessionManagerImpl sessionManager = this.sessionManager;
        // Start observing only once
        if (!sessionManager.isInitialized.getAndSet(true)) {
            SessionStore sessionStore = sessionManager.sessionStore;
            kotlinx.coroutines.flow.StateFlow<Integer> sessionsAmountFlow = sessionStore.observeSessionsAmount();
            ObserveSessionStoreSizeCoroutine sizeObserver = new ObserveSessionStoreSizeCoroutine(sessionManager, null);
            kotlinx.coroutines.flow.Flow sizeFlow = FlowKt.onEach(sessionsAmountFlow, sizeObserver);
            CoroutineScope scope = sessionManager.scope;
            // launchIn starts collecting without waiting. A StateFlow hands its current value to
            // each new collector, so the observer also runs for the value present right now.
            FlowKt.launchIn(sizeFlow, scope);
            // Mutable holders passed to PauseResumeObserver. The job holder starts empty, and the
            // first-state flag starts true.
            Ref.ObjectRef<Job> jobRef = new Ref.ObjectRef<>();
            Ref.BooleanRef isFirstState = new Ref.BooleanRef();
            isFirstState.element = true;
            kotlinx.coroutines.flow.Flow<ActivityProvider.State> activityFlow = sessionManager.contextProvider.getActivityFlow();
            PauseResumeObserver pauseResumeObserver = new PauseResumeObserver(jobRef, sessionManager, isFirstState);
            FlowKt.launchIn(FlowKt.onEach(activityFlow, pauseResumeObserver), scope);
            kotlinx.coroutines.flow.StateFlow<Long> appUptimeFlow = sessionStore.observeAppUptimeMs();
            ObserveUpdateIntervalCoroutine intervalObserver = new ObserveUpdateIntervalCoroutine(sessionManager, null);
            FlowKt.launchIn(FlowKt.onEach(appUptimeFlow, intervalObserver), scope);
            // Called right after the collectors are launched. Depending on the scope's dispatcher,
            // their first emissions may run before or after this reset.
            sessionManager.reset();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new InitCoroutine(this.sessionManager, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InitCoroutine) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

package com.appodeal.ads.utils.session;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import fa.x0_2;
import fa.y_2;
import fa.z_2;

import q7.x_2;

/**
 * Attaches three observers and then resets the store. getAndSet lets only the first run do this,
 * even when runs overlap.
 */
@j7.e_2(c = "com.appodeal.ads.utils.session.SessionManagerImpl$init$2", f = "SessionManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class InitCoroutine extends j7.g_2 implements p7.p_2 {
    public final SessionManagerImpl sessionManager;

    public InitCoroutine(SessionManagerImpl sessionManager, h7.d_2<? super InitCoroutine> continuation) {
        super(2, (h7.d_2) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c.b_2.H0(result);
        SessionManagerImpl sessionManager = this.sessionManager;
        // Start observing only once
        if (!sessionManager.isInitialized.getAndSet(true)) {
            // isInitialized is already true here, before the observers start. getCurrentSession
            // may therefore run while setup is still in progress.
            SessionStore sessionStore = sessionManager.sessionStore;
            kotlinx.coroutines.flow.p_2<Integer> sessionsAmountFlow = sessionStore.observeSessionsAmount();
            ObserveSessionStoreSizeCoroutine sizeObserver = new ObserveSessionStoreSizeCoroutine(sessionManager, null);
            kotlinx.coroutines.flow.f_2 sizeFlow = new kotlinx.coroutines.flow.f_2(sessionsAmountFlow, sizeObserver);
            y_2 scope = sessionManager.scope;
            z_2.a0(sizeFlow, scope);
            x_2<x0_2> jobRef = new x_2<>();
            // jobRef starts empty and isFirstState starts true. Both are shared with the observer
            // across all activity state events.
            q7.t_2 isFirstState = new q7.t_2();
            isFirstState.b = true;
            kotlinx.coroutines.flow.a_2<ActivityProvider.State> activityFlow = sessionManager.contextProvider.getActivityFlow();
            PauseResumeObserver pauseResumeObserver = new PauseResumeObserver(jobRef, sessionManager, isFirstState, null);
            z_2.a0(new kotlinx.coroutines.flow.f_2(activityFlow, pauseResumeObserver), scope);
            kotlinx.coroutines.flow.p_2<Long> appUptimeFlow = sessionStore.observeAppUptimeMs();
            ObserveUpdateIntervalCoroutine intervalObserver = new ObserveUpdateIntervalCoroutine(sessionManager, null);
            z_2.a0(new kotlinx.coroutines.flow.f_2(appUptimeFlow, intervalObserver), scope);
            // reset is the last step, after all three observers have been handed to the scope.
            sessionManager.reset();
        }
        return c7.t_2.a;
    }

    @Override
    public final h7.d_2<c7.t_2> create(Object obj, h7.d_2<?> continuation) {
        return (h7.d_2<c7.t_2>) (h7.d_2) new InitCoroutine(this.sessionManager, (h7.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitCoroutine) (Object) create((y_2) obj, (h7.d_2) obj2)).invokeSuspend(c7.t_2.a);
    }
}

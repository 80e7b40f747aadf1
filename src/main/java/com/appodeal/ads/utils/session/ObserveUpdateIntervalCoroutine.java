package com.appodeal.ads.utils.session;

import fa.c1_2;

/**
 * Restarts the update job on every emission of observeAppUptimeMs. The emitted value is never read
 * in invokeSuspend.
 */
@j7.e_2(c = "com.appodeal.ads.utils.session.SessionManagerImpl$observeUpdateInterval$1", f = "SessionManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class ObserveUpdateIntervalCoroutine extends j7.g_2 implements p7.p_2 {
    public final SessionManagerImpl sessionManager;

    public ObserveUpdateIntervalCoroutine(SessionManagerImpl sessionManager, h7.d_2<? super ObserveUpdateIntervalCoroutine> continuation) {
        super(2, (h7.d_2) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c.b_2.H0(obj);
        SessionManagerImpl sessionManagerImpl = this.sessionManager;
        // Cancel the previous update job before starting a new one
        c1_2 job = sessionManagerImpl.updateIntervalJob;
        if (job != null) {
            job.C(null);
        }
        // updateIntervalJob always holds the latest job, which the next emission handles first.
        sessionManagerImpl.updateIntervalJob = c.b_2.l0(sessionManagerImpl.scope,
                null,
                new UpdateIntervalCoroutine(sessionManagerImpl,
                        null),
                3);
        return c7.t_2.a;
    }

    @Override
    public final h7.d_2<c7.t_2> create(Object obj, h7.d_2<?> continuation) {
        return (h7.d_2<c7.t_2>) (h7.d_2) new ObserveUpdateIntervalCoroutine(this.sessionManager, (h7.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value is unboxed and reboxed only to pass through create.
        long longValue = ((Number) obj).longValue();
        return ((ObserveUpdateIntervalCoroutine) (Object) create(Long.valueOf(longValue), (h7.d_2) obj2)).invokeSuspend(
                c7.t_2.a);
    }
}

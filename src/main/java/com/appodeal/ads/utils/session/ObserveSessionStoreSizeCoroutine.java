package com.appodeal.ads.utils.session;

import fa.h0_2;

import java.util.List;

/**
 * Runs for each value from observeSessionsAmount. create stores that value in sessionStoreSize.
 */
@j7.e_2(c = "com.appodeal.ads.utils.session.SessionManagerImpl$observeSessionStoreSize$1", f = "SessionManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class ObserveSessionStoreSizeCoroutine extends j7.g_2 implements p7.p_2 {
    public int sessionStoreSize;
    public final SessionManagerImpl sessionManager;

    public ObserveSessionStoreSizeCoroutine(SessionManagerImpl sessionManager, h7.d_2<? super ObserveSessionStoreSizeCoroutine> continuation) {
        super(2, (h7.d_2) continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c.b_2.H0(result);
        int sessionStoreSize = this.sessionStoreSize;
        SessionManagerImpl sessionManager = this.sessionManager;
        kotlinx.coroutines.flow.j stateFlow = sessionManager.getSessionStateFlow();
        Object current;
        SessionInfo sessionInfo;
        List sessions;
        // Keep only the most recent sessions and persist them
        do {
            current = stateFlow.a();
            sessionInfo = (SessionInfo) current;
            sessions = d7.s.u1(sessionInfo.sessions, sessionStoreSize);
            SessionTracker sessionsInteractor = sessionManager.sessionsInteractor;
            // The save is launched inside the retry loop, so each rejected write launches another
            // save with the recomputed list. Several saves can then be in flight.
            c.b_2.l0(c.b_2.b(h0_2.b), null, new UpdateSessionsCoroutine(sessionsInteractor, sessions, null), 3);
        } while (!stateFlow.c(current, SessionInfo.copy$default(sessionInfo, null, null, sessions, 3)));
        return c7.t_2.a;
    }

    @Override
    public final h7.d_2<c7.t_2> create(Object obj, h7.d_2<?> continuation) {
        ObserveSessionStoreSizeCoroutine observeSessionStoreSizeCoroutine = new ObserveSessionStoreSizeCoroutine(
            this.sessionManager,
                (h7.d_2) continuation);

        // obj must be a Number. Any other value throws ClassCastException.
        observeSessionStoreSizeCoroutine.sessionStoreSize = ((Number) obj).intValue();
        return (h7.d_2<c7.t_2>) (h7.d_2) observeSessionStoreSizeCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();

        return ((ObserveSessionStoreSizeCoroutine) (Object) create(Integer.valueOf(intValue),
                (h7.d_2) obj2)).invokeSuspend(c7.t_2.a);
    }
}

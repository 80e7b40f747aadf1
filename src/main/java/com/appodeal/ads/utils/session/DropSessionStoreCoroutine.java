package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.storage.PrefsStorage;

import d7.u;

import fa.y_2;

/**
 * Clears the stored sessions in preferences and in the state flow. It never touches the app-level
 * counters.
 */
@j7.e_2(c = "com.appodeal.ads.utils.session.SessionManagerImpl$dropSessionStore$1",
        f = "SessionManagerImpl.kt",
        l = {},
        m = "invokeSuspend")
public final class DropSessionStoreCoroutine extends j7.g_2 implements p7.p_2 {
    public final SessionManagerImpl sessionManager;

    public DropSessionStoreCoroutine(SessionManagerImpl sessionManagerImpl, h7.d_2<? super DropSessionStoreCoroutine> continuation) {
        super(2,
                (h7.d_2) continuation);

        this.sessionManager = sessionManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c.b_2.H0(result);
        SessionManagerImpl sessionManager = this.sessionManager;
        AdStorage adStorage = sessionManager.sessionsInteractor.repository.adStorage;
        PrefsStorage.PrefsMode mode = PrefsStorage.PrefsMode.Default;
        // apply writes asynchronously, so the preference may not be on disk yet when the state
        // below changes.
        adStorage.prefsStorage.getPrefs(mode).edit().putString("sessions_array", "").apply();
        kotlinx.coroutines.flow.j stateFlow = sessionManager.getSessionStateFlow();
        Object current;
        // Atomically replace the stored sessions with an empty list
        while (!stateFlow.c(current = stateFlow.a(), SessionInfo.copy$default((SessionInfo) current, null, null, u.b, 3))) {}
        return c7.t_2.a;
    }

    @Override
    public final h7.d_2<c7.t_2> create(Object value, h7.d_2<?> continuation) {
        return (h7.d_2<c7.t_2>) (h7.d_2) new DropSessionStoreCoroutine(this.sessionManager, (h7.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke goes through create first, so every run uses a fresh instance.
        return ((DropSessionStoreCoroutine) (Object) create((y_2) scope, (h7.d_2) continuation)).invokeSuspend(c7.t_2.a);
    }
}

package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.storage.PrefsStorage;
import com.appodeal.ads.storage.StoreSessionCoroutine;

import fa.y_2;

/**
 * App times are written here. The session write is handed to the storage scope, so the two can
 * finish independently.
 */
@j7.e_2(c = "com.appodeal.ads.utils.session.SessionsInteractorImpl$saveSessionInfo$1", f = "SessionsInteractor.kt", l = {}, m = "invokeSuspend")
public final class SaveSessionInfoCoroutine extends j7.g_2 implements p7.p_2 {
    public final SessionTracker sessionsInteractor;
    public final AppTimes appTimes;
    public final Session session;

    public SaveSessionInfoCoroutine(SessionTracker sessionTracker, AppTimes appTimes, Session session, h7.d_2<? super SaveSessionInfoCoroutine> continuation) {
        super(2, (h7.d_2) continuation);
        this.sessionsInteractor = sessionTracker;
        this.appTimes = appTimes;
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c.b_2.H0(obj);
        SessionTracker sessionTracker = this.sessionsInteractor;
        SessionRepository sessionRepository = sessionTracker.repository;
        // These getClass calls throw NullPointerException on a null reference before any
        // preference is written.
        sessionRepository.getClass();
        AppTimes appTimes = this.appTimes;
        q7.j.e(appTimes, "appTimes");
        AdStorage adStorage = sessionRepository.adStorage;
        adStorage.getClass();
        PrefsStorage prefsStorage = adStorage.prefsStorage;
        prefsStorage.getClass();
        // The three values go in one edit. sessionsAmount is widened to long under session_id, so
        // readers must use getLong for that key.
        prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default)
                .edit()
                .putLong("app_uptime", appTimes.appUptimeMs)
                .putLong("app_uptime_m", appTimes.appUptimeMonoMs)
                .putLong("session_id", (long) appTimes.sessionsAmount)
                .apply();
        Session emptySession = androidx.activity.n_2.p0();
        Session session = this.session;
        // Only store a session that differs from the empty one
        if (!q7.j.a(session, emptySession)) {
            SessionRepository sessionRepository2 = sessionTracker.repository;
            sessionRepository2.getClass();
            q7.j.e(session, "session");
            AdStorage adStorage2 = sessionRepository2.adStorage;
            adStorage2.getClass();
            PrefsStorage prefsStorage2 = adStorage2.prefsStorage;
            prefsStorage2.getClass();
            // StoreSessionCoroutine runs in prefsStorage's scope, not in this coroutine's.
            c.b_2.l0(prefsStorage2.getScope(), null, new StoreSessionCoroutine(prefsStorage2, session, null), 3);
        }
        return c7.t_2.a;
    }

    @Override
    public final h7.d_2<c7.t_2> create(Object obj, h7.d_2<?> continuation) {
        return (h7.d_2<c7.t_2>) (h7.d_2) new SaveSessionInfoCoroutine(this.sessionsInteractor, this.appTimes, this.session, (h7.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSessionInfoCoroutine) (Object) create((y_2) obj, (h7.d_2) obj2)).invokeSuspend(c7.t_2.a);
    }
}

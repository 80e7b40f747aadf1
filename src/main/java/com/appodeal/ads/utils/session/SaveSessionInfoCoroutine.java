package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.storage.PrefsStorage;
import com.appodeal.ads.storage.StoreSessionCoroutine;

import kotlinx.coroutines.CoroutineScope;

/**
 * App times are written here. The session write is handed to the storage scope, so the two can
 * finish independently.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.appodeal.ads.utils.session.SessionsInteractorImpl$saveSessionInfo$1", f = "SessionsInteractor.kt", l = {}, m = "invokeSuspend")
public final class SaveSessionInfoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SessionTracker sessionTracker;
    public final AppTimes appTimes;
    public final Session session;

    public SaveSessionInfoCoroutine(SessionTracker sessionTracker, AppTimes appTimes, Session session, kotlin.coroutines.Continuation<? super SaveSessionInfoCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.sessionTracker = sessionTracker;
        this.appTimes = appTimes;
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        SessionTracker sessionTracker = this.sessionTracker;
        SessionRepository sessionRepository = sessionTracker.repository;
        // These getClass calls throw NullPointerException on a null reference before any
        // preference is written.
        sessionRepository.getClass();
        AppTimes appTimes = this.appTimes;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appTimes, "appTimes");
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
        Session emptySession = Session.EMPTY;
        Session session = this.session;
        // Only store a session that differs from the empty one
        if (!kotlin.jvm.internal.Intrinsics.areEqual(session, emptySession)) {
            SessionRepository sessionRepository2 = sessionTracker.repository;
            sessionRepository2.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "session");
            AdStorage adStorage2 = sessionRepository2.adStorage;
            adStorage2.getClass();
            PrefsStorage prefsStorage2 = adStorage2.prefsStorage;
            prefsStorage2.getClass();
            // StoreSessionCoroutine runs in prefsStorage's scope, not in this coroutine's.
            kotlinx.coroutines.BuildersKt.launch(prefsStorage2.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StoreSessionCoroutine(prefsStorage2, session, null));
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveSessionInfoCoroutine(this.sessionTracker, this.appTimes, this.session, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSessionInfoCoroutine) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

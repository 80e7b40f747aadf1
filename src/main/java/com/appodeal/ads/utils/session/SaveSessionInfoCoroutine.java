/*
 * Saves app times and the current session. Three AppTimes fields go straight into the default
 * preferences. After that, a session that differs from Session.EMPTY is handed to
 * StoreSessionCoroutine on the preferences storage's own scope. The body never suspends, and the
 * session write itself happens in the launched coroutine.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.PrefsStorage;
import com.appodeal.ads.storage.StoreSessionCoroutine;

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
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AppTimes appTimes = this.appTimes;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appTimes, "appTimes");
        PrefsStorage prefsStorage = this.sessionTracker.repository.adStorage.prefsStorage;
        // sessionsAmount is widened to long for the "session_id" key, and firstLaunchTime is not
        // written. apply writes to disk in the background. These three values are written even
        // when the session is empty.
        prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default)
                .edit()
                .putLong("app_uptime", appTimes.appUptimeMs)
                .putLong("app_uptime_m", appTimes.appUptimeMonoMs)
                .putLong("session_id", (long) appTimes.sessionsAmount)
                .apply();
        // Session.equals compares all nine fields. So a session whose fields all match EMPTY
        // counts as empty and is skipped, even if it is a different object.
        Session session = this.session;
        // Only store a session that differs from the empty one
        if (!kotlin.jvm.internal.Intrinsics.areEqual(session, Session.EMPTY)) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "session");
            kotlinx.coroutines.BuildersKt.launch(prefsStorage.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StoreSessionCoroutine(prefsStorage, session, null));
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Copies the captured tracker, times and session into the new instance.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveSessionInfoCoroutine(this.sessionTracker, this.appTimes, this.session, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveSessionInfoCoroutine) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

/*
 * A suspend lambda that writes five fields of one Session into the default preferences in a single
 * edit, running without suspending when launched.
 */
package com.appodeal.ads.storage;

import com.appodeal.ads.utils.session.Session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves the current session under the keys that SessionRestorer reads.
 */
public final class StoreSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrefsStorage prefsStorage;
    public final Session session;

    public StoreSessionCoroutine(PrefsStorage prefsStorage, Session session, Continuation<? super StoreSessionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.prefsStorage = prefsStorage;
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Session session = this.session;
        // Only five fields are written; the id, the resume times and the impression count are left
        // out, and the key names match those of SessionStorageInteractor.toJson.
        this.prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default)
                .edit()
                .putString("session_uuid", session.sessionUuid)
                .putLong("session_start_ts", session.sessionStartTimeMs)
                .putLong("session_start_ts_m", session.sessionStartTimeMonoMs)
                .putLong("session_uptime", session.sessionUptimeMs)
                .putLong("session_uptime_m", session.sessionUptimeMonoMs)
                .apply();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
        // create copies the captured prefsStorage and session into a new instance, so each launch
        // writes the session as it was when this job was built.
        return (Continuation<kotlin.Unit>) (Continuation) new StoreSessionCoroutine(this.prefsStorage, this.session, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the new instance straight through, since invokeSuspend has no suspension
        // point.
        return ((StoreSessionCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

/*
 * A suspend lambda that serializes the kept sessions, in list order, through
 * SessionStorageInteractor.toJson into one JSON array string. It writes that string in a single
 * edit to the default preferences. It never suspends; invoke makes a fresh instance with the same
 * list and runs it.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.PrefsStorage;

import java.util.List;

import org.json.JSONArray;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves the kept history of sessions as the JSON array "sessions_array".
 */
public final class UpdateSessionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionTracker sessionTracker;
    public final List<Session> sessions;

    public UpdateSessionsCoroutine(SessionTracker sessionTracker, List<Session> sessions, Continuation<? super UpdateSessionsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.sessionTracker = sessionTracker;
        this.sessions = sessions;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Each element is a six-key object, so two sessions give [{…},{…}] and an empty list
        // writes [].
        JSONArray sessionsArray = new JSONArray();
        for (Session session : this.sessions) {
            sessionsArray.put(SessionStorageInteractor.toJson(session));
        }
        // The whole array replaces the stored one, so a session dropped from the list is also
        // dropped from storage.
        this.sessionTracker.repository.adStorage.prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default)
                .edit()
                .putString("sessions_array", sessionsArray.toString())
                .apply();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new UpdateSessionsCoroutine(this.sessionTracker, this.sessions, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateSessionsCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

/*
 * Works on immutable SessionInfo snapshots: update and reset return a new one and can save it, and
 * persist hands the saving to two coroutines on PrefsStorage's IO scope. Time is counted twice, by
 * the wall clock and by the monotonic elapsedRealtime.
 */
package com.appodeal.ads.utils.session;

import android.os.SystemClock;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Accounts the time of the current session and saves the session info.
 */
public final class SessionTracker {
    public final SessionRepository repository;

    public SessionTracker(SessionRepository repository) {
        this.repository = repository;
    }

    /**
     * Adds the time since the last resume to the session's and the app's uptime, and moves the
     * resume times to now. A session that is not running (resume time 0) is returned unchanged.
     */
    public final SessionInfo update(SessionInfo sessionInfo, boolean persist) {
        Session session = sessionInfo.session;
        if (session.resumeTimeMs == 0L) {
            return sessionInfo;
        }
        long timeMs = System.currentTimeMillis();
        long timeMonoMs = SystemClock.elapsedRealtime();
        // For example, resumed at 1 000 with now at 4 000 gives 3 000 ms spent. App uptime 10 000
        // becomes 13 000, session uptime 2 000 becomes 5 000 and the resume time becomes 4 000, so
        // the next update counts only from here.
        long spentMs = timeMs - session.resumeTimeMs;
        long spentMonoMs = timeMonoMs - session.resumeTimeMonoMs;
        AppTimes appTimes = sessionInfo.appTimes;
        // Mask 1 keeps sessionsAmount; 271 keeps the id, uuid, start times and impression count,
        // and takes the uptimes and resume times from the arguments.
        SessionInfo updated = new SessionInfo(
                AppTimes.copy$default(appTimes, 0, appTimes.appUptimeMs + spentMs, appTimes.appUptimeMonoMs + spentMonoMs, 1),
                Session.copy$default(session, session.sessionUptimeMs + spentMs, session.sessionUptimeMonoMs + spentMonoMs, timeMs, timeMonoMs, 0L, 271),
                sessionInfo.sessions);
        if (persist) {
            persist(updated);
        }
        return updated;
    }

    /**
     * Accounts the running time as update does, then stops the session's clock (resume times 0)
     * until the next resume.
     */
    public final SessionInfo reset(SessionInfo sessionInfo, boolean persist) {
        // update is told not to save, so only the stopped state is written.
        SessionInfo updated = update(sessionInfo, false);
        SessionInfo stopped = new SessionInfo(updated.appTimes, Session.copy$default(updated.session, 0L, 0L, 0L, 0L, 0L, 319), updated.sessions);
        if (persist) {
            persist(stopped);
        }
        return stopped;
    }

    /**
     * Saves the app times, the current session and the history in the background.
     */
    public final void persist(SessionInfo sessionInfo) {
        CoroutineScope scope = repository.adStorage.prefsStorage.getScope();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveSessionInfoCoroutine(this, sessionInfo.appTimes, sessionInfo.session, null));
        // The two launches run independently, so either write may land first.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateSessionsCoroutine(this, sessionInfo.sessions, null));
    }
}

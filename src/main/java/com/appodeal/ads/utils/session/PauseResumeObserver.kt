/*
 * Reacts to each activity lifecycle state by tracking whether any activity is resumed and keeping
 * the session state up to date. When an activity is resumed it refreshes the resume timestamps
 * and, if a delay has marked the session as expired, builds a new session, moves the old one into
 * a trimmed history and saves it in the background. When no activity is resumed it resets tracking
 * and launches SessionStartDelay, whose job is kept in the shared job ref so the next call can
 * cancel it. It then publishes the active flag and forwards the state to registered lifecycle
 * callbacks.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.Session
import com.appodeal.ads.ext.copy
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.jvm.internal.Ref

internal class PauseResumeObserver(
    private val job: Ref.ObjectRef<Job?>,
    private val manager: SessionManagerImpl,
    private val skipResume: Ref.BooleanRef
) : suspend (ActivityProvider.State) -> Unit {
    override suspend fun invoke(state: ActivityProvider.State) {
        // Cancelling first means a pause quickly followed by a resume stops the pending delay
        // before it sets NeedToStartNew, so the same session continues.
        job.element?.cancel()
        val isActive = manager.contextProvider.getResumedActivity() != null
        val sessionTracker = manager.sessionTracker

        if (isActive) {
            // skipResume is consumed once: the resume that finds it set skips the timestamp
            // refresh and clears it, so later resumes refresh normally.
            if (!skipResume.element) {
                manager.getSessionStateFlow().update { sessionInfo ->
                    sessionInfo.copy(
                        session = sessionInfo.session.copy(
                            resumeTimeMs = System.currentTimeMillis(),
                            resumeTimeMonoMs = SystemClock.elapsedRealtime()
                        )
                    )
                }
            } else {
                skipResume.element = false
            }
            // getAndUpdate sets ReadyToUse and returns the previous state in one atomic step, so
            // only one caller sees NeedToStartNew and starts a session.
            manager.sessionStateFlow.getAndUpdate { SessionManagerImpl.SessionState.ReadyToUse }.let { sessionState ->
                if (sessionState == SessionManagerImpl.SessionState.NeedToStartNew) {
                    // update may run its lambda more than once under contention, and each run
                    // replaces save with a new lazy job.
                    var save: Job? = null
                    manager.getSessionStateFlow()
                        .update { sessionInfo ->

                            val sessionsAmount = manager.sessionStore.observeSessionsAmount().value

                            with(sessionTracker) {
                                val timeMs = System.currentTimeMillis()
                                val timeMonoMs = SystemClock.elapsedRealtime()
                                val appTimes = sessionInfo.appTimes
                                val appTimesNew = appTimes.copy(
                                    sessionsAmount = appTimes.sessionsAmount.inc()
                                )
                                // The id is the incremented app counter, so with sessionsAmount 4
                                // the new session gets id 5 and appTimes becomes 5.
                                val sessionNew = Session(
                                    sessionId = appTimes.sessionsAmount.inc(),
                                    sessionUuid = UUID.randomUUID().toString(),
                                    sessionStartTimeMs = timeMs,
                                    sessionStartTimeMonoMs = timeMonoMs,
                                    sessionUptimeMs = 0,
                                    sessionUptimeMonoMs = 0,
                                    impressionsCount = 0,
                                    resumeTimeMonoMs = timeMonoMs,
                                    resumeTimeMs = timeMs
                                )
                                val sessionsList = listOf(sessionInfo.session)
                                // The outgoing session is appended after the stored history, so
                                // takeLast() keeps the most recent entries.
                                val prevSessions = sessionInfo.sessions + sessionsList
                                // Drop the placeholder session before trimming to the limit
                                val sessions =
                                    prevSessions.filter { it != Session.EMPTY }
                                        .takeLast(sessionsAmount)
                                val sessionInfoNew = SessionInfo(
                                    appTimes = appTimesNew,
                                    session = sessionNew,
                                    sessions = sessions
                                )
                                // The write runs on its own scope, so the update lambda does not
                                // wait for storage.
                                // Only the accepted attempt's write is started, after the update.
                                save = CoroutineScope(Dispatchers.Default)
                                    .launch(start = CoroutineStart.LAZY) {
                                        persist(sessionInfoNew)
                                    }
                                sessionInfoNew
                            }
                        }
                    save?.start()
                    // Runs when the trimmed history has reached the limit, for example 3 kept
                    // sessions with a limit of 3.
                    if (manager.getSessionStateFlow().value.sessions.size >= manager.sessionStore.observeSessionsAmount().value) {
                        manager.sessionStore.persist()
                    }
                    logInternal("SessionTracker", "New session started: ${manager.getSessionStateFlow().value.session.sessionUuid}")
                }
            }
        } else {
            // Before the manager is initialized, the session is left as it is and only the delay
            // is started.
            if (manager.isInitialized.get()) {
                manager.getSessionStateFlow()
                    .update {
                        sessionTracker.reset(it, true)
                    }
            }
            // Stored in the shared ref so the next invocation can cancel it at the top of invoke.
            job.element = manager.scope.launch {
                SessionStartDelay(manager).run()
            }
        }

        // Set from whether a resumed activity exists, not from the kind of state received, so a
        // Destroyed state still reports active if another activity is resumed.
        manager.sessionActiveFlow.value = isActive

        // The callback list is read once, so callbacks registered while dispatching first hear of
        // the next state.
        val callbacks = manager.lifecycleCallbacks.callbacksFlow.value
        when (state) {
            is ActivityProvider.State.Destroyed -> {
                callbacks.forEach { callback ->
                    callback.onActivityDestroyed(state.activity.get())
                }
            }

            is ActivityProvider.State.Paused -> {
                callbacks.forEach { callback ->
                    callback.onActivityPaused(state.activity.get())
                }
            }

            is ActivityProvider.State.Resumed -> {
                callbacks.forEach { callback ->
                    callback.onActivityResumed(state.activity.get())
                }
            }

            is ActivityProvider.State.ConfigurationChanged -> {
                callbacks.forEach { callback ->
                    callback.onAppConfigurationChanged(state.newConfig)
                }
            }

            else -> Unit
        }
    }
}

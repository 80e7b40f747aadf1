/*
 * Builds the initial session state from preferences. It reads the app-wide counters, or writes
 * fresh ones on first launch. It rebuilds the last saved session if a uuid is stored and parses
 * the stored history array. It then merges the two, trimmed to the configured limit. The returned
 * SessionInfo holds Session.EMPTY as its current session, and the restored session appears only in
 * the history.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.ext.AppTimes
import com.appodeal.ads.ext.Session
import com.appodeal.ads.storage.PrefsStorage
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

internal class SessionRestorer(
    private val manager: SessionManagerImpl
) : () -> MutableStateFlow<SessionInfo> {
    override fun invoke(): MutableStateFlow<SessionInfo> {
        val sessionTracker = manager.sessionTracker
        val sessionsAmount = manager.sessionStore.observeSessionsAmount().value
        val repository = sessionTracker.repository
        val prefsStorage = repository.adStorage.prefsStorage
        val mode = PrefsStorage.PrefsMode.Default

        // The contains check tells a first launch apart from a stored value of 0, which getLong
        // alone would not.
        val firstLaunchTime: Long? =
            if (!prefsStorage.getPrefs(mode).contains("first_ad_session_launch_time")) {
                null
            } else {
                prefsStorage.getPrefs(mode).getLong("first_ad_session_launch_time", 0L)
            }
        val appTimes = firstLaunchTime?.let { launchTime ->
            AppTimes(
                sessionsAmount = prefsStorage.getPrefs(mode).getLong("session_id", 0L).toInt(),
                appUptimeMs = prefsStorage.getPrefs(mode).getLong("app_uptime", 0L),
                appUptimeMonoMs = prefsStorage.getPrefs(mode).getLong("app_uptime_m", 0L),
                firstLaunchTime = launchTime,
            )
        } ?: run {
            // First launch: initialize the stored app counters
            val currentTimeMillis = System.currentTimeMillis()
            // apply() writes asynchronously; the returned AppTimes uses the same values and does
            // not wait for the write.
            prefsStorage.getPrefs(mode).edit()
                .putLong("first_ad_session_launch_time", currentTimeMillis)
                .putLong("session_id", 0L)
                .putLong("app_uptime", 0L)
                .putLong("app_uptime_m", 0L)
                .apply()
            AppTimes(
                sessionsAmount = 0,
                appUptimeMs = 0,
                appUptimeMonoMs = 0,
                firstLaunchTime = currentTimeMillis,
            )
        }
        logInternal("SessionsInteractor", "Initial $appTimes")

        // A missing or blank uuid means no session is restored, and the history gets nothing from
        // this step.
        val session = prefsStorage.getPrefs(mode).getString("session_uuid", null)
            ?.takeIf { !it.isBlank() }
            ?.let { uuid ->
                Session(
                    sessionId = prefsStorage.getPrefs(mode).getLong("session_id", 0L).toInt(),
                    sessionUuid = uuid,
                    sessionStartTimeMs = prefsStorage.getPrefs(mode).getLong("session_start_ts", 0L),
                    sessionStartTimeMonoMs = prefsStorage.getPrefs(mode).getLong("session_start_ts_m", 0L),
                    sessionUptimeMs = prefsStorage.getPrefs(mode).getLong("session_uptime", 0L),
                    sessionUptimeMonoMs = prefsStorage.getPrefs(mode).getLong("session_uptime_m", 0L),
                    resumeTimeMonoMs = 0,
                    resumeTimeMs = 0,
                    impressionsCount = 0
                )
            }
        val currentSessions = session?.let { listOf(it) } ?: emptyList()

        // A missing or malformed array throws inside runCatching and yields null, which is treated
        // as an empty history; mapNotNull drops entries that parse returns null for.
        val storedSessions = runCatching {
            JSONArray(prefsStorage.getPrefs(mode).getString("sessions_array", null))
                .asList<JSONObject>()
                .mapNotNull { SessionStorageInteractor.parse(it) }
                .also {
                    logInternal("SessionStorageInteractor", "Sessions list retrieved: $it")
                }
        }.getOrNull()

        // Stored sessions come first, so the oldest are dropped first. Example: 5 stored plus 1
        // with a limit of 3 keeps the last 2 stored and the restored one.
        val sessions = ((storedSessions ?: emptyList()) + currentSessions).takeLast(sessionsAmount)
        // With a limit of 0, takeLast returns an empty history.
        return MutableStateFlow(
            SessionInfo(
                appTimes = appTimes,
                session = Session.EMPTY,
                sessions = sessions
            )
        )
    }
}

/*
 * Holds two settings as state flows that observers follow: the number of earlier sessions to keep,
 * and an interval in ms. It writes them as one JSON string on the scope it was given. reset goes
 * back to 10 sessions and 30 000 ms, and pause only saves.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.storage.AdStorage
import com.appodeal.ads.storage.PrefsStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The session store's settings: how many earlier sessions are kept, and the time in ms that a
 * pause lasts before the next resume starts a new session (the update job repeats at it too).
 */
class SessionStoreImpl(private val scope: CoroutineScope) : SessionStore {
    private val sessionsAmount = MutableStateFlow(DEFAULT_SESSIONS_AMOUNT)
    private val appUptimeMs = MutableStateFlow(DEFAULT_APP_UPTIME_MS)

    override fun getAppUptimeMs(): Long = appUptimeMs.value

    override fun observeAppUptimeMs(): StateFlow<Long> = appUptimeMs

    override fun observeSessionsAmount(): StateFlow<Int> = sessionsAmount

    /**
     * Takes the settings that json holds; a missing one stays as it is.
     */
    override fun restore(json: JSONObject) {
        // For example, {"sessions_amount": 5} sets 5 and keeps the current interval; a value that
        // is not a number also keeps the current one.
        sessionsAmount.value = json.optInt("sessions_amount", sessionsAmount.value)
        appUptimeMs.value = json.optLong("app_uptime_ms", appUptimeMs.value)
    }

    override fun reset() {
        sessionsAmount.value = DEFAULT_SESSIONS_AMOUNT
        appUptimeMs.value = DEFAULT_APP_UPTIME_MS
    }

    override fun pause() = persist()

    /**
     * Saves the settings, in the form restore reads, under "session_store".
     */
    override fun persist() {
        // Built before the launch, so the values saved are those at the call, not those when the
        // write runs.
        val json = JSONObject().put("sessions_amount", sessionsAmount.value).put("app_uptime_ms", appUptimeMs.value)
        scope.launch {
            AdStorage.INSTANCE.prefsStorage.getPrefs(PrefsStorage.PrefsMode.Default).edit()
                .putString("session_store", json.toString()).apply()
        }
    }

    private companion object {
        const val DEFAULT_SESSIONS_AMOUNT = 10
        const val DEFAULT_APP_UPTIME_MS = 30_000L
    }
}

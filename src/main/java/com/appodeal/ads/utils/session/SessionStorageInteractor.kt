/*
 * Turns a Session into a six-key JSON object and back, for the history that
 * UpdateSessionsCoroutine saves.
 */
package com.appodeal.ads.utils.session

import org.json.JSONObject

/**
 * A saved session as JSON, under the keys of the current session's preferences.
 */
object SessionStorageInteractor {
    @JvmStatic
    fun toJson(session: Session): JSONObject = JSONObject()
        .put("session_id", session.sessionId)
        .put("session_uuid", session.sessionUuid)
        .put("session_start_ts", session.sessionStartTimeMs)
        .put("session_start_ts_m", session.sessionStartTimeMonoMs)
        .put("session_uptime", session.sessionUptimeMs)
        .put("session_uptime_m", session.sessionUptimeMonoMs)

    /**
     * One saved session back, not running; null when it does not parse.
     */
    fun parse(json: JSONObject): Session? = runCatching {
        // The resume times and impression count come back as 0, which SessionTracker.update treats
        // as a stopped clock. A missing or mistyped key throws inside runCatching, so a session
        // lacking "session_uptime_m" gives null.
        Session(
            json.getInt("session_id"),
            json.getString("session_uuid"),
            json.getLong("session_start_ts"),
            json.getLong("session_start_ts_m"),
            json.getLong("session_uptime"),
            json.getLong("session_uptime_m"),
            0, 0, 0
        )
    }.getOrNull()
}

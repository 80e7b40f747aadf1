/*
 * Named-argument factories that forward to the Java AppTimes and Session, and copy helpers that
 * fill their copy$default masks.
 */
package com.appodeal.ads.ext

import com.appodeal.ads.utils.session.AppTimes
import com.appodeal.ads.utils.session.Session

// Kotlin callers build and copy the Java AppTimes and Session with named arguments through
// these; a file that imports them explicitly reaches them before the constructors.

fun AppTimes(sessionsAmount: Int, appUptimeMs: Long, appUptimeMonoMs: Long, firstLaunchTime: Long) =
    AppTimes(sessionsAmount, appUptimeMs, appUptimeMonoMs, firstLaunchTime)

fun Session(
    sessionId: Int,
    sessionUuid: String,
    sessionStartTimeMs: Long,
    sessionStartTimeMonoMs: Long,
    sessionUptimeMs: Long,
    sessionUptimeMonoMs: Long,
    resumeTimeMs: Long,
    resumeTimeMonoMs: Long,
    impressionsCount: Long
) = Session(
    sessionId, sessionUuid, sessionStartTimeMs, sessionStartTimeMonoMs, sessionUptimeMs,
    sessionUptimeMonoMs, resumeTimeMs, resumeTimeMonoMs, impressionsCount
)

/**
 * Mask 6 sets bits 2 and 4, keeping both uptimes; bit 1 is left clear, so sessionsAmount comes
 * from the argument.
 */
fun AppTimes.copy(sessionsAmount: Int): AppTimes = AppTimes.`copy$default`(this, sessionsAmount, 0, 0, 6)

/**
 * 511 has a bit for each of the nine fields; taking away 64 and 128, the resume times, gives 319,
 * so only those two come from the arguments.
 */
fun Session.copy(resumeTimeMs: Long, resumeTimeMonoMs: Long): Session =
    Session.`copy$default`(this, 0, 0, resumeTimeMs, resumeTimeMonoMs, 0, 511 - 64 - 128)

/*
 * An immutable snapshot that SessionTracker rebuilds on each update, with a copy$default that Java
 * callers use.
 */
package com.appodeal.ads.utils.session

/**
 * The app times, the current session and the kept history of earlier sessions, oldest first.
 */
data class SessionInfo(
    @JvmField val appTimes: AppTimes,
    @JvmField val session: Session,
    @JvmField val sessions: List<Session>
) {
    /**
     * For example, mask 3 keeps appTimes and session from sessionInfo and takes sessions from the
     * argument; a clear bit with a null argument throws NullPointerException.
     */
    companion object {
        /**
         * The Java form of copy: mask bits 1, 2 and 4 take appTimes, session and sessions from
         * sessionInfo instead of the arguments.
         */
        @JvmStatic
        fun `copy$default`(sessionInfo: SessionInfo, appTimes: AppTimes?, session: Session?, sessions: List<Session>?, mask: Int) =
            SessionInfo(
                if (mask and 1 != 0) sessionInfo.appTimes else appTimes!!,
                if (mask and 2 != 0) sessionInfo.session else session!!,
                if (mask and 4 != 0) sessionInfo.sessions else sessions!!
            )
    }
}

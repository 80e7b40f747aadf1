/*
 * Waits getAppUptimeMs() milliseconds, then marks that a new session must start; cancelling
 * earlier changes nothing.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.delay

internal class SessionStartDelay(private val manager: SessionManagerImpl) {
    suspend fun run() {
        delay(manager.getAppUptimeMs())
        manager.sessionStateFlow.value = SessionManagerImpl.SessionState.NeedToStartNew
    }
}

/*
 * Drives SessionManagerImpl through a Robolectric activity's lifecycle and checks how sessions
 * start, persist and are trimmed. Each test starts session 1 with startFirstSession, then moves
 * through pauses and resumes with pauseAndResume. restore sets the option under test, such as the
 * delay before a new session or how many past sessions are kept. The manager is given a scope on
 * the Default dispatcher, so its state is polled rather than read once. A second manager built
 * with newManager reads back what the first one saved.
 */
package com.appodeal.ads

import android.app.Activity
import android.content.res.Configuration
import android.preference.PreferenceManager
import com.appodeal.ads.context.ContextProvider
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.AdStorage
import com.appodeal.ads.utils.session.AppTimes
import com.appodeal.ads.utils.session.Session
import com.appodeal.ads.utils.session.SessionInfo
import com.appodeal.ads.utils.session.SessionManagerImpl
import com.appodeal.ads.utils.session.SessionRepository
import com.appodeal.ads.utils.session.SessionStorageInteractor
import com.appodeal.ads.utils.session.SessionTracker
import com.tallario.alicegpt.waitFor
import com.tallario.alicegpt.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class SessionTrackingTest {
    /**
     * Cancelled in tearDown, so work the manager starts on this scope does not outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val controller = Robolectric.buildActivity(Activity::class.java).create()
    /**
     * Property initializers run top to bottom, so the activity is on ContextProvider before
     * manager is built below.
     */
    private val prefs = controller.get().let {
        ContextProvider.setActivity(it)
        PreferenceManager.getDefaultSharedPreferences(it)
    }

    /**
     * Every manager shares AdStorage.INSTANCE, so a second one built in a test starts from what
     * the first saved.
     */
    private fun newManager() =
        SessionManagerImpl(scope, ContextProvider, SessionTracker(SessionRepository(AdStorage.INSTANCE)))

    private val manager = newManager()

    @After
    fun tearDown() = scope.cancel()

    /**
     * Polls for up to five seconds until the current session carries this id, then returns its
     * info.
     */
    private fun session(id: Int) = waitFor { manager.currentSession?.takeIf { it.session.sessionId == id } }

    /** Starts session 1 with the delay before a new session set to delayMs. */
    private fun startFirstSession(delayMs: Long): SessionInfo {
        manager.init()
        controller.start().resume()
        val info = session(1)
        // restore runs after session 1 is up, so the delay only governs later resumes.
        manager.restore(JSONObject().put("app_uptime_ms", delayMs))
        return info
    }

    /** Pauses, waits the delay out or not, and resumes; gives the session info after the resume. */
    private fun pauseAndResume(waitMs: Long): SessionInfo {
        controller.pause()
        // Waiting for the inactive state before sleeping measures waitMs from the recorded pause,
        // not from the pause call.
        waitUntil { manager.sessionActiveFlow.value == false }
        Thread.sleep(waitMs)
        controller.resume()
        waitUntil { manager.sessionActiveFlow.value == true }
        return manager.currentSession!!
    }

    @Test
    fun firstResumeAfterInitStartsSessionOne() {
        assertNull(manager.currentSession)
        // A 30 s delay keeps any later resume inside session 1.
        val info = startFirstSession(30_000)
        assertEquals(1, info.appTimes.sessionsAmount)
        assertTrue(info.session.sessionUuid.isNotEmpty())
        assertTrue(info.session.resumeTimeMs > 0)
        // the empty placeholder that stood for "no session" is not kept
        assertEquals(emptyList<Session>(), info.sessions)
        // Uptime grows between reads while the session is active: after 20 ms it exceeds the first
        // snapshot.
        Thread.sleep(20)
        assertTrue(manager.currentSession!!.session.sessionUptimeMs > info.session.sessionUptimeMs)
    }

    @Test
    fun resumeWithinTheDelayKeepsTheSessionAndAfterItStartsTheNext() {
        val first = startFirstSession(1_000).session
        // With no wait the resume falls within the 1,000 ms delay and keeps session 1's uuid.
        val kept = pauseAndResume(0)
        assertEquals(first.sessionUuid, kept.session.sessionUuid)
        assertTrue(kept.session.sessionUptimeMs >= first.sessionUptimeMs)
        // 1,500 ms is past the 1,000 ms delay, so this resume opens session 2 and moves session 1
        // into the history.
        val next = pauseAndResume(1_500)
        assertEquals(2, next.session.sessionId)
        assertEquals(listOf(first.sessionUuid), next.sessions.map { it.sessionUuid })
    }

    @Test
    fun historyIsCappedAtTheStoreAmountKeepingTheNewest() {
        startFirstSession(200)
        // Keeps one past session; with the 200 ms delay each 400 ms wait starts a new session, so
        // after session 3 only session 2 remains.
        manager.restore(JSONObject().put("sessions_amount", 1))
        val second = pauseAndResume(400).session
        val third = pauseAndResume(400)
        assertEquals(3, third.session.sessionId)
        assertEquals(listOf(second.sessionUuid), third.sessions.map { it.sessionUuid })
    }

    @Test
    fun savedSessionsAreRestoredOnTheNextStart() {
        startFirstSession(200)
        val live = pauseAndResume(400)
        controller.pause()
        // Pausing saves the state: the history as JSON under sessions_array, the current id and
        // uuid under their own keys, so both are polled before a new manager reads them.
        waitUntil { prefs.getString("sessions_array", "")!!.contains(live.sessions[0].sessionUuid) }
        waitUntil { prefs.getLong("session_id", 0) == 2L && prefs.getString("session_uuid", "") == live.session.sessionUuid }
        // A new manager lists the last live session in its history too, ids 1 and 2, and has no
        // current session until a resume.
        val restored = newManager().getSessionStateFlow().value
        assertEquals(2, restored.appTimes.sessionsAmount)
        assertEquals(live.appTimes.firstLaunchTime, restored.appTimes.firstLaunchTime)
        assertEquals(listOf(1, 2), restored.sessions.map { it.sessionId })
        assertEquals(listOf(live.sessions[0].sessionUuid, live.session.sessionUuid), restored.sessions.map { it.sessionUuid })
        assertSame(Session.EMPTY, restored.session)
        // Capping at one on restore trims the restored history to its newest entry.
        val capped = newManager().apply { restore(JSONObject().put("sessions_amount", 1)) }.getSessionStateFlow().value
        assertEquals(listOf(live.session.sessionUuid), capped.sessions.map { it.sessionUuid })
    }

    @Test
    fun firstLaunchWritesFreshCounters() {
        // With no init and no resume, reading the state alone writes the first launch time and a
        // session id of 0.
        val info = manager.getSessionStateFlow().value
        assertEquals(0, info.appTimes.sessionsAmount)
        assertEquals(info.appTimes.firstLaunchTime, prefs.getLong("first_ad_session_launch_time", -1))
        assertEquals(0L, prefs.getLong("session_id", -1))
    }

    @Test
    fun dropSessionStoreEmptiesSavedAndStatedHistory() {
        val saved = JSONArray().put(SessionStorageInteractor.toJson(Session(4, "u", 1, 2, 3, 4, 0, 0, 0)))
        // commit writes synchronously, so the manager's first read sees this one saved session
        // with id 4.
        prefs.edit().putString("sessions_array", saved.toString()).commit()
        assertEquals(listOf(4), manager.getSessionStateFlow().value.sessions.map { it.sessionId })
        manager.dropSessionStore()
        waitUntil { manager.getSessionStateFlow().value.sessions.isEmpty() }
        // The cleared store is saved as an empty string, not removed, so the default null would
        // never match.
        waitUntil { prefs.getString("sessions_array", null) == "" }
    }

    @Test
    fun lifecycleCallbacksHearEachState() {
        // Callbacks may arrive on other threads, so the list is synchronized.
        val heard = Collections.synchronizedList(mutableListOf<String>())
        manager.addLifecycleCallback(object : ActivityProvider.LifecycleCallback {
            override fun onActivityResumed(activity: Activity?) { heard += "resumed" }
            override fun onActivityPaused(activity: Activity?) { heard += "paused" }
            override fun onActivityDestroyed(activity: Activity?) { heard += "destroyed" }
            override fun onAppConfigurationChanged(newConfig: Configuration) { heard += "configuration" }
        })
        startFirstSession(30_000)
        controller.pause()
        waitUntil { "paused" in heard }
        controller.get().application.onConfigurationChanged(Configuration())
        waitUntil { "configuration" in heard }
        controller.stop().destroy()
        // Only the last four events are compared, in order: the resume from startFirstSession,
        // then pause, configuration and destroy.
        waitUntil { heard.takeLast(4) == listOf("resumed", "paused", "configuration", "destroyed") }
    }

    @Test
    fun copyMasksPickTheSourceFieldsAndEqualityCoversAll() {
        val times = AppTimes(3, 10, 20, 30)
        // Mask 3 takes the first two fields, 3 and 10, from the source; the passed 7 lands in the
        // third field and 30 stays.
        assertEquals(AppTimes(3, 10, 7, 30), AppTimes.`copy$default`(times, 1, 2, 7, 3))
        // Mask 15 sets a bit for each of the four fields, so all come from the source and the
        // passed zeros are ignored.
        assertEquals(times, AppTimes.`copy$default`(times, 0, 0, 0, 15))
        assertEquals(times.hashCode(), AppTimes(3, 10, 20, 30).hashCode())
        assertNotEquals(times, AppTimes(3, 10, 20, 31))
        val session = Session(1, "u", 2, 3, 4, 5, 6, 7, 8)
        // Mask 15 keeps the first four Session fields from the source and takes the five given
        // values for the rest.
        assertEquals(Session(1, "u", 2, 3, 40, 50, 60, 70, 80), Session.`copy$default`(session, 40, 50, 60, 70, 80, 15))
        // 511 sets nine bits, one per Session field, so the copy equals the source.
        assertEquals(session, Session.`copy$default`(session, 0, 0, 0, 0, 0, 511))
        assertEquals(session.hashCode(), Session(1, "u", 2, 3, 4, 5, 6, 7, 8).hashCode())
        assertNotEquals(session, Session(1, "v", 2, 3, 4, 5, 6, 7, 8))
    }
}

/*
 * Checks the storage layer against Robolectric preferences: the timed, config and init response
 * caches saving and loading JSON through AdStorage, and the campaign frequency reader and manager
 * reading, trimming and writing back per-campaign timestamp lists. Entries are written straight
 * through AdStorage.write or the frequency preferences to set up ages and bad data, and timestamps
 * are minute counts built back from the current minute.
 */
package com.appodeal.ads

import android.app.Activity
import com.appodeal.ads.context.ContextProvider
import com.appodeal.ads.networking.cache.ConfigResponseCache
import com.appodeal.ads.networking.cache.InitResponseCache
import com.appodeal.ads.networking.cache.TimedResponseCache
import com.appodeal.ads.storage.AdStorage
import com.appodeal.ads.storage.PrefsStorage
import com.appodeal.ads.utils.campaign_frequency.CampaignFrequencyManager
import com.appodeal.ads.utils.campaign_frequency.CampaignFrequencyReader
import com.tallario.alicegpt.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    /**
     * The also block puts an activity on ContextProvider while this field initializes, ahead of
     * the preference lookup below.
     */
    private val storage = AdStorage.INSTANCE.also {
        ContextProvider.setActivity(Robolectric.buildActivity(Activity::class.java).create().get())
    }
    private val frequencyPrefs = storage.prefsStorage.getPrefs(PrefsStorage.PrefsMode.CampaignFrequency)
    /**
     * Whole minutes since the epoch, the unit the frequency stamps are counted in.
     */
    private val nowMinutes = (System.currentTimeMillis() / 60_000).toInt()
    /**
     * 43,200 minutes.
     */
    private val thirtyDays = 60 * 24 * 30

    /**
     * stamps(5, 1) gives [nowMinutes - 5, nowMinutes - 1], each argument counted back from now.
     */
    private fun stamps(vararg minutesAgo: Int) = JSONArray(minutesAgo.map { nowMinutes - it })

    @Test
    fun timedCacheGivesJsonBackUntilItsLifetimeEnds() {
        val cache = TimedResponseCache("timed", storage)
        cache.save(JSONObject().put("a", 1))
        assertEquals(1, cache.load()!!.getInt("a"))
        // read returns a triple whose third part is the lifetime, one day (86,400,000 ms) for a
        // plain save.
        assertEquals(86_400_000, storage.read("timed").third)
        // Saving an object with a wst key is expected to leave an entry that is gone after 5 ms,
        // its stored value read back as null.
        cache.save(JSONObject().put("wst", 1))
        Thread.sleep(5)
        assertNull(cache.load())
        assertNull(storage.read("timed").first)
    }

    @Test
    fun timedCacheExpiresJustPastItsLifetime() {
        val cache = TimedResponseCache("timed", storage)
        val now = System.currentTimeMillis()
        // Saved 60,000 ms ago with a 61,000 ms lifetime it is still live; with 59,999 ms it has
        // just expired.
        storage.write("timed", "{}", now - 60_000, 61_000)
        assertEquals("{}", cache.load().toString())
        storage.write("timed", "{}", now - 60_000, 59_999)
        assertNull(cache.load())
    }

    @Test
    fun unreadableEntryGivesNullAndIsLogged() {
        // {oops does not parse as JSON, so load gives null and logs under the Ads tag instead of
        // throwing.
        storage.write("timed", "{oops", System.currentTimeMillis(), 60_000)
        assertNull(TimedResponseCache("timed", storage).load())
        assertTrue(ShadowLog.getLogsForTag("Ads").isNotEmpty())
    }

    @Test
    fun configAndInitCachesKeepJsonWithNoExpiry() {
        // Both caches start empty and, unlike TimedResponseCache, still load an object holding wst
        // after 5 ms.
        for (cache in listOf(ConfigResponseCache(storage), InitResponseCache(storage))) {
            assertNull(cache.load())
            cache.save(JSONObject().put("wst", 1).put("k", "v"))
            Thread.sleep(5)
            assertEquals("v", cache.load()!!.getString("k"))
        }
    }

    @Test
    fun loadFrequenciesTakesEachCampaignThatParses() {
        // bad does not parse and last_save_time is a long, so only c1 comes back; the parse
        // failure is logged.
        frequencyPrefs.edit().putString("c1", """{"p":[1]}""").putString("bad", "nope")
            .putLong("last_save_time", 5).commit()
        val frequencies = CampaignFrequencyReader.loadFrequencies()
        assertEquals(listOf("c1"), frequencies.keys().asSequence().toList())
        assertEquals(1, frequencies.getJSONObject("c1").getJSONArray("p").getInt(0))
        assertTrue(ShadowLog.getLogsForTag("Ads").isNotEmpty())
    }

    @Test
    fun trimKeepsTheTwentyNewestStampsOfThirtyDays() {
        // many holds 25 stamps from 25 to 1 minute old, edge is one minute inside thirty days, old
        // one minute past; c2 has only an old stamp.
        val frequencies = JSONObject()
            .put("c1", JSONObject().put("many", stamps(*(25 downTo 1).toList().toIntArray()))
                .put("edge", stamps(thirtyDays - 1)).put("old", stamps(thirtyDays + 1)).toString())
            .put("c2", JSONObject().put("old", stamps(thirtyDays + 1)).toString())
        CampaignFrequencyManager.trimFrequencies(frequencies)
        val c1 = frequencies.getJSONObject("c1")
        // Campaigns go in as JSON strings and come back as objects; the newest 20 stamps, 20 down
        // to 1 minute old, survive.
        assertEquals(stamps(*(20 downTo 1).toList().toIntArray()).toString(), c1.getJSONArray("many").toString())
        assertEquals(stamps(thirtyDays - 1).toString(), c1.getJSONArray("edge").toString())
        assertFalse(c1.has("old"))
        // A campaign left with no stamps is removed whole.
        assertFalse(frequencies.has("c2"))
    }

    @Test
    fun saveFrequenciesWritesBackTheTrimmedFrequenciesAndTheTime() {
        frequencyPrefs.edit().putString("c1", JSONObject().put("p", stamps(*(25 downTo 1).toList().toIntArray())).toString())
            .commit()
        CampaignFrequencyManager.saveFrequencies()
        // Polled, as the test does not assume the write has finished when the call returns; 25
        // saved stamps come back as 20.
        waitUntil { frequencyPrefs.getLong("last_save_time", 0) > 0 }
        waitUntil { JSONObject(frequencyPrefs.getString("c1", "")!!).getJSONArray("p").length() == 20 }
    }
}

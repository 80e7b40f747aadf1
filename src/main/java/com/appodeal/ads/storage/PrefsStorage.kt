/*
 * Picks one of two preference files by mode, and offers one IO-dispatched scope that the save jobs
 * launch on.
 */
package com.appodeal.ads.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.appodeal.ads.context.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The app's preferences, on the context that ContextProvider holds, and the scope that writes them.
 */
class PrefsStorage {
    /**
     * Created once per PrefsStorage and never cancelled here, so launched writes run to the end.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun getPrefs(mode: PrefsMode): SharedPreferences {
        // Throws until ContextProvider has been handed an activity.
        val context = ContextProvider.applicationContext
        return when (mode) {
            PrefsMode.Default -> PreferenceManager.getDefaultSharedPreferences(context)
            PrefsMode.CampaignFrequency -> context.getSharedPreferences("campaign_frequency", Context.MODE_PRIVATE)
        }
    }

    fun getScope(): CoroutineScope = scope

    enum class PrefsMode {
        Default,
        CampaignFrequency
    }
}

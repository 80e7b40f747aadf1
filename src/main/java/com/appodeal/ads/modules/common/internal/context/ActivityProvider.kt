/*
 * Two ways to hear of activity changes: a callback with one method per change, and sealed states
 * that ContextProvider emits, each holding the activity weakly.
 */
package com.appodeal.ads.modules.common.internal.context

import android.app.Activity
import android.content.res.Configuration
import java.lang.ref.WeakReference

/**
 * What the ad SDK's parts hear of the app's activities.
 */
interface ActivityProvider {
    interface LifecycleCallback {
        fun onActivityResumed(activity: Activity?)

        fun onActivityPaused(activity: Activity?)

        fun onActivityDestroyed(activity: Activity?)

        fun onAppConfigurationChanged(newConfig: Configuration)
    }

    /**
     * Sealed, so a when over State covers its four cases with no else branch.
     */
    sealed class State {
        class Resumed(val activity: WeakReference<Activity>) : State()

        class Paused(val activity: WeakReference<Activity>) : State()

        class Destroyed(val activity: WeakReference<Activity>) : State()

        class ConfigurationChanged(val newConfig: Configuration) : State()
    }
}

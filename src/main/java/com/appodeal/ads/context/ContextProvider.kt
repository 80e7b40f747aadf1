/*
 * A process-wide object that, after setActivity, hears its application's activity and
 * configuration callbacks, emits each one as an ActivityProvider state on a shared flow, and keeps
 * the last resumed activity weakly. The flow holds 16 states beyond the replayed one and drops the
 * oldest when full. So tryEmit never fails or waits, and a collector that falls that far behind
 * loses the oldest states.
 */
package com.appodeal.ads.context

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.lang.ref.WeakReference

/**
 * Follows the activity lifecycle of the application whose activity it was handed, and holds that
 * application as the context of the ad SDK's parts.
 */
object ContextProvider : Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    // The latest state is replayed to an observer that starts after it was sent.
    private val activityFlow = MutableSharedFlow<ActivityProvider.State>(
        replay = 1,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var application: Application? = null
    private var resumedActivity = WeakReference<Activity>(null)

    /**
     * Throws IllegalStateException with this message until setActivity has run, and so do
     * PrefsStorage's calls that go through it.
     */
    val applicationContext: Context
        get() = checkNotNull(application) { "No activity was handed to ContextProvider" }

    /**
     * Takes the activity's application; a new application (as in a new test) is followed instead.
     */
    fun setActivity(activity: Activity) {
        val application = activity.application
        // Skipping the same application keeps the callbacks from being registered twice, which
        // would emit every state twice.
        if (application === this.application) return
        application.registerActivityLifecycleCallbacks(this)
        application.registerComponentCallbacks(this)
        this.application = application
    }

    fun getActivityFlow(): Flow<ActivityProvider.State> = activityFlow

    fun getResumedActivity(): Activity? = resumedActivity.get()

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = WeakReference(activity)
        activityFlow.tryEmit(ActivityProvider.State.Resumed(WeakReference(activity)))
    }

    override fun onActivityPaused(activity: Activity) {
        // Cleared only when the paused activity is the one held, so a late pause of another
        // activity keeps a newer resume.
        if (resumedActivity.get() === activity) resumedActivity = WeakReference(null)
        activityFlow.tryEmit(ActivityProvider.State.Paused(WeakReference(activity)))
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityFlow.tryEmit(ActivityProvider.State.Destroyed(WeakReference(activity)))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        activityFlow.tryEmit(ActivityProvider.State.ConfigurationChanged(newConfig))
    }

    /**
     * Created, started, stopped and saved-state events, and low memory, are not forwarded.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onLowMemory() {}
}

/*
 * Callbacks sit in a read-only set inside a state flow, so changing them means emitting a new set.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the set of callbacks that hear each activity state.
 */
class LifecycleCallbacks {
    @JvmField
    val callbacksFlow = MutableStateFlow(emptySet<ActivityProvider.LifecycleCallback>())
}

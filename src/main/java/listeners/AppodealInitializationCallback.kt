/*
 * Implements the ad SDK's InitializationCallback by writing one debug line; a null error list logs
 * as an empty one.
 */
package listeners

import android.util.Log

import com.appodeal.ads.InitializationCallback

/**
 * Logs what the ad SDK reports when its initialization ends.
 */
class AppodealInitializationCallback : InitializationCallback {
    override fun onInitializationFinished(errors: List<String>?) {
        Log.d("AdsInit", "Initialization finished, errors: ${errors.orEmpty()}")
    }
}

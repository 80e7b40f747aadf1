/*
 * Runs deferred UI changes that are posted to the main looper, choosing them by action. Action 0
 * replaces the loading panel with the next panel and may show a loaded interstitial. Any other
 * action makes the next button visible again.
 */
package app.listeners

import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.appodeal.ads.Appodeal
import com.tallario.alicegpt.MainActivity
import com.tallario.alicegpt.R

class StepDelayRunnable(val activity: MainActivity, val action: Int): Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.findViewById<LinearLayout>(R.id.loadingPanel).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.nextPanel).visibility = View.VISIBLE
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(activity, Appodeal.INTERSTITIAL)
                }
            }
            else -> {
                activity.findViewById<Button>(R.id.nextBtn).visibility = View.VISIBLE
            }
        }
    }
}

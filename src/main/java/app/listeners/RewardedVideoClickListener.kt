/*
 * Each click asks Appodeal to show a rewarded video, with the Command as the activity it appears
 * over.
 */
package app.listeners

import android.view.View

import com.appodeal.ads.Appodeal
import com.tallario.alicegpt.Command

/**
 * Plays the rewarded video; once it has finished, Command's callbacks unlock the third entry.
 */
class RewardedVideoClickListener(val command: Command) : View.OnClickListener {
    override fun onClick(v: View?) {
        Appodeal.show(command, Appodeal.REWARDED_VIDEO)
    }
}

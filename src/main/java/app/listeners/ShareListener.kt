/*
 * Each click opens one command page through the activity, chosen by index; index 1 has no branch
 * and falls to else.
 */
package app.listeners

import android.view.View

import com.tallario.alicegpt.MainActivity

/**
 * Index 0 and 2 open command pages 12 and 4; index 1, 3 and any other open page 9 (info).
 */
class ShareListener(val activity: MainActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openCommandPage(
            when (index) {
                0 -> 12
                2 -> 4
                else -> 9
            }
        )
    }
}

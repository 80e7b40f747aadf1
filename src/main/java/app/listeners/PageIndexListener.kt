/*
 * On each click the activity opens the command page that the constructor's index picks; negative
 * indexes also go to else, and the view is never read.
 */
package app.listeners

import android.view.View

import com.tallario.alicegpt.MainActivity

/**
 * Index 0, 1 and 2 open command pages 10, 15 and 2; any other index opens page 7.
 */
class PageIndexListener(val activity: MainActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openCommandPage(
            when (index) {
                0 -> 10
                1 -> 15
                2 -> 2
                else -> 7
            }
        )
    }
}

/*
 * Each click asks the activity to open a command page chosen by the constructor's index; the
 * clicked view is not read.
 */
package app.listeners

import android.view.View

import com.tallario.alicegpt.MainActivity

/**
 * Index 0 opens command page 13; any other index opens page 5.
 */
class NavigationListener(val activity: MainActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openCommandPage(
            when (index) {
                0 -> 13
                else -> 5
            }
        )
    }
}

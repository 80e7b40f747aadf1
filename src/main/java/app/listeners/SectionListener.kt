/*
 * Turns a click into one openCommandPage call on the activity, with the page fixed by the index
 * given at construction; the view argument is ignored.
 */
package app.listeners

import android.view.View

import com.tallario.alicegpt.MainActivity

/**
 * Index 0, 1 and 2 open command pages 11, 9 (info) and 3; any other index opens page 8.
 */
class SectionListener(val activity: MainActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openCommandPage(
            when (index) {
                0 -> 11
                1 -> 9
                2 -> 3
                else -> 8
            }
        )
    }
}

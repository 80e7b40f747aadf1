/*
 * Handles clicks for an onboarding sequence and for shortcut buttons, with the constructor's step
 * value choosing the branch. Step 0 advances activity.pageSelected and rewrites the shared icon
 * and two text views for pages 1 to 3. Each of those pages hides the next button and posts a
 * StepDelayRunnable with action 1, which brings the button back after five seconds. Page 4 ends
 * onboarding by showing the action bar, the command scroll list and the banner. Every other step
 * value opens a command page by a fixed number.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.appodeal.ads.Appodeal
import com.tallario.alicegpt.MainActivity
import com.tallario.alicegpt.R

class StepClickListener(val activity: MainActivity, val step: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (step) {
            0 -> {
                val nextIcon = activity.findViewById<ImageView>(R.id.nextIcon)
                val nextText1 = activity.findViewById<TextView>(R.id.nextText1)
                val nextText2 = activity.findViewById<TextView>(R.id.nextText2)
                // pageSelected is incremented before it is compared, so the first click moves from
                // 0 to page 1. Past 4, no branch matches, and a click only raises the counter.
                ++activity.pageSelected
                if (activity.pageSelected == 1) {
                    activity.findViewById<Button>(R.id.nextBtn).visibility = View.GONE
                    nextIcon.setImageResource(R.drawable.baseline_health_and_safety_24)
                    nextText1.text = "Премиум запросы"
                    nextText2.text = "Мы постарались составить премиум запросы таким образом, чтобы нейросеть составила развёрнутый ответ."
                    // The button is hidden here and shown again only after the 5000 ms delay. A
                    // view that is GONE cannot be clicked, so the user cannot skip a page during
                    // the wait.
                    Handler(Looper.getMainLooper()).postDelayed(StepDelayRunnable(activity, 1), 5000)
                } else if (activity.pageSelected == 2) {
                    activity.findViewById<Button>(R.id.nextBtn).visibility = View.GONE
                    nextIcon.setImageResource(R.drawable.baseline_brush_24)
                    nextText1.text = "Творчество"
                    nextText2.text = "С помощью нейросетей, вы сможете упростить творческую рутину, например сгенерировать текст для песни."
                    Handler(Looper.getMainLooper()).postDelayed(StepDelayRunnable(activity, 1), 5000)
                } else if (activity.pageSelected == 3) {
                    activity.findViewById<Button>(R.id.nextBtn).visibility = View.GONE
                    nextIcon.setImageResource(R.drawable.baseline_bubble_chart_24)
                    nextText1.text = "Погнали!"
                    nextText2.text = "Мы поможем начать разбираться в нейросетях ещё лучше а также составлять правильные запросы."
                    Handler(Looper.getMainLooper()).postDelayed(StepDelayRunnable(activity, 1), 5000)
                } else if (activity.pageSelected == 4) {
                    // Onboarding finished: show the action bar and the command list
                    activity.findViewById<LinearLayout>(R.id.nextPanel).visibility = View.GONE
                    activity.supportActionBar?.show()
                    activity.supportActionBar!!.title = "Справочник"
                    activity.findViewById<ScrollView>(R.id.scrollCmd).visibility = View.VISIBLE
                    activity.findViewById<CardView>(R.id.appodeal_banner_view_bg).visibility = View.VISIBLE
                    // The banner is shown unconditionally, while the interstitial is shown only if
                    // it is already loaded.
                    Appodeal.show(activity, Appodeal.BANNER_VIEW)
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                        Appodeal.show(activity, Appodeal.INTERSTITIAL)
                    }
                }
            }
            // Step 1 opens command page 14 and step 2 opens page 1. Any other value, including
            // negative ones, falls through to else and opens page 6.
            1 -> {
                activity.openCommandPage(14)
            }
            2 -> {
                activity.openCommandPage(1)
            }
            else -> {
                activity.openCommandPage(6)
            }
        }
    }
}

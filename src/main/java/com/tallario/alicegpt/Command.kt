/*
 * Shows one page of commands chosen by the integer extra numPage, offering an interstitial on
 * entry and a banner once setup ends. onCreate picks the layout and title, looks up three entry
 * cards and the lock overlay views, and attaches click listeners. A rewarded-video callback object
 * captures those views, so a finished video unlocks the third entry in place. onDestroy removes
 * that callback from the SDK.
 */
package com.tallario.alicegpt

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import app.listeners.CopyTextClickListener
import app.listeners.CopyTextListener
import app.listeners.UnlockCopyClickListener

import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks
import app.listeners.RewardedVideoClickListener

class Command : AppCompatActivity() {
    /**
     * Starts at DEFAULT_STATE (0) and becomes 1 only in onRewardedVideoFinished; nothing here
     * resets it.
     */
    var rewardUnlocked = DEFAULT_STATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the up arrow, whose tap arrives in onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An interstitial is shown only if one is already loaded; otherwise this visit shows none
        // and nothing waits for one.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL)
        }
        // Pages 1 to 8 use the matching commands layout and 9 uses the info layout. From 10 to 15
        // the layout number is numPage minus one, so 12 gives activity_commands_11. The key
        // matches the one MainActivity.openCommandPage writes.
        when (intent.extras?.getInt("numPage")) {
            1 -> {
                setContentView(R.layout.activity_commands_1)
                supportActionBar!!.title = getString(R.string.title_cmd_1)
            }
            2 -> {
                setContentView(R.layout.activity_commands_2)
                supportActionBar!!.title = getString(R.string.title_cmd_2)
            }
            3 -> {
                setContentView(R.layout.activity_commands_3)
                supportActionBar!!.title = getString(R.string.title_cmd_3)
            }
            4 -> {
                setContentView(R.layout.activity_commands_4)
                supportActionBar!!.title = getString(R.string.title_cmd_4)
            }
            5 -> {
                setContentView(R.layout.activity_commands_5)
                supportActionBar!!.title = getString(R.string.title_cmd_5)
            }
            6 -> {
                setContentView(R.layout.activity_commands_6)
                supportActionBar!!.title = getString(R.string.title_cmd_6)
            }
            7 -> {
                setContentView(R.layout.activity_commands_7)
                supportActionBar!!.title = getString(R.string.title_cmd_7)
            }
            8 -> {
                setContentView(R.layout.activity_commands_8)
                supportActionBar!!.title = getString(R.string.title_cmd_8)
            }
            9 -> {
                setContentView(R.layout.activity_info)
                supportActionBar!!.title = getString(R.string.title_info)
            }
            10 -> {
                setContentView(R.layout.activity_commands_9)
                supportActionBar!!.title = getString(R.string.title_cmd_9)
            }
            11 -> {
                setContentView(R.layout.activity_commands_10)
                supportActionBar!!.title = getString(R.string.title_cmd_10)
            }
            12 -> {
                setContentView(R.layout.activity_commands_11)
                supportActionBar!!.title = getString(R.string.title_cmd_11)
            }
            13 -> {
                setContentView(R.layout.activity_commands_12)
                supportActionBar!!.title = getString(R.string.title_cmd_12)
            }
            14 -> {
                setContentView(R.layout.activity_commands_13)
                supportActionBar!!.title = getString(R.string.title_cmd_13)
            }
            15 -> {
                setContentView(R.layout.activity_commands_14)
                supportActionBar!!.title = getString(R.string.title_cmd_14)
            }
        }
        // The same view ids are looked up whatever layout was chosen above.
        val lvl1Info = findViewById<CardView>(R.id.lvl1_1)
        val lvl1InfoText = findViewById<TextView>(R.id.lvl1_1_text)
        val lvl2Info = findViewById<CardView>(R.id.lvl2_1)
        val lvl2InfoText = findViewById<TextView>(R.id.lvl2_1_text)
        val lvl3Info = findViewById<CardView>(R.id.lvl3_1)
        val lvl3InfoText = findViewById<TextView>(R.id.lvl3_1_text)
        val copyIcon = findViewById<ImageView>(R.id.icon_copy)
        val lockIcon = findViewById<ImageView>(R.id.icon_lock)
        val lvl3InfoBlur = findViewById<ImageView>(R.id.lvl3_1_blur)
        val lvl3InfoBlurPanel = findViewById<LinearLayout>(R.id.lvl3_1_blur_panel)
        // Tapping the blurred overlay panel goes to RewardedVideoClickListener with this activity.
        lvl3InfoBlurPanel.setOnClickListener(RewardedVideoClickListener(this))
        // A finished rewarded video reveals the locked third entry
        val rewardedVideoCallbacks: RewardedVideoCallbacks = object : RewardedVideoCallbacks {
            // Only the finish event changes anything, so a failed load, failed show or early close
            // leaves the entry locked.
            override fun onRewardedVideoLoaded(isPrecache: Boolean) {}
            override fun onRewardedVideoFailedToLoad() {}
            override fun onRewardedVideoShown() {}
            override fun onRewardedVideoShowFailed() {}
            override fun onRewardedVideoFinished(amount: Double, name: String?) {
                // Hides the blur, its panel and the lock icon, then shows the copy icon and the
                // text.
                rewardUnlocked = 1
                lvl3InfoBlur.visibility = View.GONE
                lvl3InfoBlurPanel.visibility = View.GONE
                lockIcon.visibility = View.GONE
                copyIcon.visibility = View.VISIBLE
                lvl3InfoText.visibility = View.VISIBLE
            }

            override fun onRewardedVideoClosed(finished: Boolean) {}
            override fun onRewardedVideoExpired() {}
            override fun onRewardedVideoClicked() {}
        }
        // The setter replaces any callbacks registered earlier.
        Appodeal.setRewardedVideoCallbacks(rewardedVideoCallbacks)
        // Each card gets a different listener class, given its text view and this activity.
        lvl1Info.setOnClickListener(CopyTextClickListener(lvl1InfoText, this))
        lvl2Info.setOnClickListener(CopyTextListener(lvl2InfoText, this))
        lvl3Info.setOnClickListener(UnlockCopyClickListener(lvl3InfoText, this))
        Appodeal.show(this, Appodeal.BANNER_VIEW)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like Back; returning true marks the event handled.
        onBackPressed()
        return true
    }

    /**
     * The callbacks hold this page's views, so the SDK lets go of them when the page closes.
     */
    override fun onDestroy() {
        Appodeal.setRewardedVideoCallbacks(null)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

/*
 * Exercises the app's screens under Robolectric with the ad SDK stubs: MainActivity's timed
 * loading and onboarding, its list of entries, and the Command pages each entry opens. Delays run
 * by advancing the main looper's clock with idle, and pages are built either from the intent an
 * entry click recorded or directly by numPage. Copy actions are checked through the clipboard and
 * the latest toast.
 */
package com.tallario.alicegpt

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.appodeal.ads.utils.session.SessionManagerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppScreensTest {
    /**
     * setup runs create, start and resume, so the activity is visible before any test step.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Advances the paused main looper's clock, running every post due within that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Checks only this view's own visibility, not whether its parents are shown.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun page(numPage: Int): Command {
        val intent = Intent(RuntimeEnvironment.getApplication(), Command::class.java).putExtra("numPage", numPage)
        return Robolectric.buildActivity(Command::class.java, intent).setup().get()
    }

    /**
     * The first clip item's text, or null when nothing has been copied.
     */
    private fun Command.clip() =
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text

    private val Command.root: View get() = window.decorView

    @Test
    fun startShowsOnboardingAfterSixSecondsAndStartsTheSession() {
        val root = activity.window.decorView
        // At 5 s the loading panel still shows; one more second swaps it for the onboarding panel,
        // so the switch lies between 5 and 6 s.
        idle(5)
        assertTrue(root.shown(R.id.loadingPanel))
        assertFalse(root.shown(R.id.nextPanel))
        idle(1)
        assertFalse(root.shown(R.id.loadingPanel))
        assertTrue(root.shown(R.id.nextPanel))
        // The session manager singleton should reach session 1; polled for up to five seconds.
        waitUntil { SessionManagerProvider.INSTANCE.currentSession?.session?.sessionId == 1 }
    }

    @Test
    fun onboardingPagesEndInTheListWithTheBanner() {
        val root = activity.window.decorView
        idle(6)
        for (title in listOf("Премиум запросы", "Творчество", "Погнали!")) {
            // Each click shows the next page's title and hides the button, which comes back within
            // five seconds.
            root.findViewById<View>(R.id.nextBtn).performClick()
            assertEquals(title, root.findViewById<TextView>(R.id.nextText1).text)
            assertFalse(root.shown(R.id.nextBtn))
            idle(5)
            assertTrue(root.shown(R.id.nextBtn))
        }
        assertFalse(activity.supportActionBar!!.isShowing)
        // The click after the third page leaves onboarding for the list, showing the action bar
        // and the banner.
        root.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals("Справочник", activity.supportActionBar!!.title)
        assertFalse(root.shown(R.id.nextPanel))
        assertTrue(root.shown(R.id.scrollCmd))
        assertTrue(root.shown(R.id.appodeal_banner_view_bg))
        assertTrue(root.shown(R.id.appodeal_banner_view))
    }

    @Test
    fun eachEntryOpensItsPageTitledAsItsLabel() {
        // button15 and gptplus open page 9 like gptinfo, and from button9 on each numPage is one
        // above the button's number, e.g. button14 opens 15.
        val entries = listOf(
            R.id.button1 to 1, R.id.button2 to 2, R.id.button3 to 3, R.id.button4 to 4, R.id.button5 to 5,
            R.id.button6 to 6, R.id.button7 to 7, R.id.button8 to 8, R.id.gptinfo to 9, R.id.button9 to 10,
            R.id.button10 to 11, R.id.button11 to 12, R.id.button12 to 13, R.id.button13 to 14,
            R.id.button14 to 15, R.id.button15 to 9, R.id.gptplus to 9
        )
        for ((id, numPage) in entries) {
            val entry = activity.findViewById<View>(id)
            entry.performClick()
            // nextStartedActivity takes the recorded intent off Robolectric's queue, so each
            // click's intent is read once.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(numPage, intent.getIntExtra("numPage", 0))
            val command = Robolectric.buildActivity(Command::class.java, intent).setup().get()
            // An entry is either a TextView or a group whose first child is the label.
            val label = (entry as? TextView ?: (entry as ViewGroup).getChildAt(0) as TextView).text
            assertEquals(label, command.supportActionBar!!.title)
            assertTrue(command.root.shown(R.id.appodeal_banner_view))
        }
    }

    @Test
    fun firstAndSecondEntriesCopyTheirText() {
        val command = page(1)
        for ((card, text) in listOf(R.id.lvl1_1 to R.id.lvl1_1_text, R.id.lvl2_1 to R.id.lvl2_1_text)) {
            command.findViewById<View>(card).performClick()
            assertEquals(command.findViewById<TextView>(text).text, command.clip())
            assertEquals("Запрос скопирован", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun lockedEntryCopiesOnlyAfterTheRewardedVideo() {
        val command = page(15)
        val entry = command.findViewById<View>(R.id.lvl3_1)
        // Page 15 starts with lvl3_1 locked: a click gives a toast and leaves the clipboard empty.
        entry.performClick()
        assertEquals("Сначала разблокируйте запрос", ShadowToast.getTextOfLatestToast())
        assertNull(command.clip())
        // With the stub, a rewarded show that has callbacks set runs them all within the call, so
        // the unlock is visible at once.
        command.findViewById<View>(R.id.lvl3_1_blur_panel).performClick()
        for (id in listOf(R.id.lvl3_1_blur, R.id.lvl3_1_blur_panel, R.id.icon_lock)) {
            assertFalse(command.root.shown(id))
        }
        assertTrue(command.root.shown(R.id.icon_copy))
        assertTrue(command.root.shown(R.id.lvl3_1_text))
        entry.performClick()
        assertEquals(command.findViewById<TextView>(R.id.lvl3_1_text).text, command.clip())
    }

    @Test
    fun upArrowReturnsToTheList() {
        val command = page(9)
        // The home item is the up arrow; it finishes Command, returning to the list below it.
        shadowOf(command).clickMenuItem(android.R.id.home)
        assertTrue(command.isFinishing)
    }
}

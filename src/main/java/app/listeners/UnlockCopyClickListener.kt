/*
 * Copies a TextView's text to the clipboard only after the Command's reward state has moved off
 * its default. Otherwise it shows a toast and returns before anything is copied. A successful copy
 * is confirmed with a toast and followed by an interstitial if one is loaded.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.appodeal.ads.Appodeal
import com.tallario.alicegpt.Command

class UnlockCopyClickListener(val textView: TextView, val command: Command) : View.OnClickListener {
    override fun onClick(v: View) {
        // Copying is refused while rewardUnlocked is still DEFAULT_STATE; any other value allows it.
        if (command.rewardUnlocked == Command.DEFAULT_STATE) {
            Toast.makeText(command, "Сначала разблокируйте запрос", Toast.LENGTH_SHORT).show()
            return
        }
        // The text is read at click time, so the view's content at that moment is what gets
        // copied.
        val text = textView.text.toString()
        val clipboard = command.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(command, "Запрос скопирован", Toast.LENGTH_SHORT).show()
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(command, Appodeal.INTERSTITIAL)
        }
    }
}

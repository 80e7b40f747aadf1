/*
 * On click, reads the text the TextView holds at that moment and places it on the clipboard, using
 * the Command as the Context, then shows a confirmation toast and offers a loaded interstitial.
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

class CopyTextListener(val textView: TextView, val command: Command) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = textView.text.toString()
        val clipboard = command.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        // setPrimaryClip replaces whatever clip the clipboard held before.
        clipboard.setPrimaryClip(clip)
        Toast.makeText(command, "Запрос скопирован", Toast.LENGTH_SHORT).show()
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(command, Appodeal.INTERSTITIAL)
        }
    }
}

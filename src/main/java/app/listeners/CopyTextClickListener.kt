/*
 * Copies the TextView's current text to the system clipboard as plain text on each click, confirms
 * with a short toast, and then shows an interstitial ad only if one has already loaded, so a click
 * never waits for an ad.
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

class CopyTextClickListener(val textView: TextView, val command: Command) : View.OnClickListener {
    override fun onClick(v: View) {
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

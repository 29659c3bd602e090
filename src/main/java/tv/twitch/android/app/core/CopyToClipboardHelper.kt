/*
 * Copies text to the system clipboard through the injected context.
 */
package tv.twitch.android.app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import javax.inject.Inject

class CopyToClipboardHelper @Inject constructor(private val context: Context) {
    fun copyTextToClipboard(text: CharSequence?) {
        // Returns without copying when the service is not a ClipboardManager.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The text serves as both the clip's label and its content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}

package tv.twitch.android.shared.chat.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener

/**
 * The sender's name in a chat line; a click reports the sender and the message to the listener.
 */
class ClickableUsernameSpan(
    private val userId: Int?,
    private val userName: String?,
    private val displayName: String?,
    private val messageId: String?,
    private val rawMessage: String?,
    private val listener: IClickableUsernameSpanListener?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener?.onClick(userId, userName, displayName, messageId, rawMessage)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

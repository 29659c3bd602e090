package tv.twitch.android.shared.chat.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents

/**
 * The label shown in place of a deleted message. While revealing is allowed (moderators), a click
 * asks for the original message to be shown again.
 */
class DeletedMessageClickableSpan(
    private val messageId: String?,
    private val originalMessage: CharSequence,
    var isRevealAllowed: Boolean,
    private val eventDispatcher: EventDispatcher<ChatMessageClickedEvents>?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (isRevealAllowed) {
            eventDispatcher?.pushEvent(ChatMessageClickedEvents.DeletedMessageClickedEvent(messageId, originalMessage))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = isRevealAllowed
    }
}

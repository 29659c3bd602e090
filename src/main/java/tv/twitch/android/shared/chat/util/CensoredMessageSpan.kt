package tv.twitch.android.shared.chat.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo

/**
 * Covers the masked characters of a censored part of a message and keeps its original text; a
 * click asks for the part to be revealed.
 */
class CensoredMessageSpan(
    val messageId: String?,
    val originalText: String,
    val trackingInfo: CensoredMessageTrackingInfo
) : ClickableSpan() {
    var clickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>? = null

    override fun onClick(widget: View) {
        clickEventDispatcher?.pushEvent(ChatMessageClickedEvents.CensoredMessagePartClickedEvent(messageId, trackingInfo))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

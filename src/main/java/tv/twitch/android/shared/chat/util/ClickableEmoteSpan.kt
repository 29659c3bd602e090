/*
 * Turns a tap on an emote in a chat line into an EmoteClickEvent on the given dispatcher, carrying
 * the ids the span was built with.
 */
package tv.twitch.android.shared.chat.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * An emote in a chat line; a click asks for the emote's card.
 */
class ClickableEmoteSpan(
    private val emoteId: String,
    private val messageId: String?,
    private val userId: Int?,
    private val eventDispatcher: EventDispatcher<ChatItemClickEvent>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        eventDispatcher.pushEvent(ChatItemClickEvent.EmoteClickEvent(emoteId, messageId, userId))
    }

    /**
     * Keeps the emote free of the link underline that ClickableSpan draws by default.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

package tv.twitch.android.shared.chat.messagefactory

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

/**
 * The parts of a rendered chat line: timestamp (may be absent), badges, username and message
 * text; mergedSpan joins them in that order.
 */
data class ChatMessageSpanGroup(
    val timestampSpan: CharSequence?,
    val badgeSpan: Spanned,
    val usernameSpan: CharSequence,
    val messageSpan: Spanned
) {
    val mergedSpan: Spanned
        get() = SpannedString(
            SpannableStringBuilder().apply {
                listOfNotNull(timestampSpan, badgeSpan, usernameSpan, messageSpan).forEach { append(it) }
            }
        )

    /**
     * The message text without its styling.
     */
    val rawMessage: String
        get() = messageSpan.toString()

    companion object {
        val BLANK = ChatMessageSpanGroup(null, SpannedString(""), "", SpannedString(""))
    }
}

/*
 * Models a channel notice as one of four variants, each handing its id and message to the sealed
 * base so callers can branch over every case.
 */
package tv.twitch.android.shared.chat.pub.model

sealed class ChannelNotice(private val noticeId: String, open val message: String) {
    /**
     * Carries a second text, modMessage, beside the ordinary message.
     */
    data class ModVariableChannelNotice(private val noticeId: String, override val message: String, val modMessage: String) : ChannelNotice(noticeId, message)
    data class RegularChannelNotice(private val noticeId: String, override val message: String) : ChannelNotice(noticeId, message)
    /**
     * Has no text of its own; the base message is always empty.
     */
    data class IgnoredChannelNotice(private val noticeId: String) : ChannelNotice(noticeId, "")
    data class UnlocalizedChannelNotice(private val noticeId: String, override val message: String) : ChannelNotice(noticeId, message)
}

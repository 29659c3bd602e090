/*
 * Declares channel-property chat events; the base keeps channelId private, so each subclass must
 * expose its own.
 */
package tv.twitch.android.shared.chat.events

import tv.twitch.android.shared.chat.parser.ExtensionMessageKt

sealed class ChatChannelPropertyEvents(private val channelId: Int) {
    data class ExtensionMessageReceivedEvent(val channelId: Int, val message: ExtensionMessageKt) : ChatChannelPropertyEvents(channelId)
}

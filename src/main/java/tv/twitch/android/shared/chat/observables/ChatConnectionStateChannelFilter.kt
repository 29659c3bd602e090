/*
 * Predicate that keeps only chat connection events whose channelId equals the channel id given at
 * construction.
 */
package tv.twitch.android.shared.chat.observables

import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents

internal class ChatConnectionStateChannelFilter(private val channelId: Int) :
    (ChatConnectionEvents) -> Boolean {
    override fun invoke(event: ChatConnectionEvents): Boolean {
        return event.channelId == channelId
    }
}

/*
 * Wraps a ChatConnectionController as a function so each received chat channel event is forwarded
 * to onChannelEventReceived.
 */
package tv.twitch.android.shared.chat.observables

import tv.twitch.android.shared.chat.ChatChannelEvent

internal class ChannelEventReceiver(private val receiver: ChatConnectionController) : (ChatChannelEvent) -> Unit {
    override fun invoke(event: ChatChannelEvent) {
        receiver.onChannelEventReceived(event)
    }
}

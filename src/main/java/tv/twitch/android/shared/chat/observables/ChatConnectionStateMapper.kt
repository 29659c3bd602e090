/*
 * Maps each chat connection event to the ChannelState it implies, letting observers track a
 * channel's connection without handling each event type.
 */
package tv.twitch.android.shared.chat.observables

import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents

internal object ChatConnectionStateMapper : (ChatConnectionEvents) -> ChannelState {
    override fun invoke(event: ChatConnectionEvents): ChannelState {
        // No else branch, so a new event subtype will not compile until mapped here;
        // already-connected counts as Connected.
        return when(event) {
            is ChatConnectionEvents.ChatConnectedEvent,
            is ChatConnectionEvents.ChatAlreadyConnectedEvent -> ChannelState.Connected
            is ChatConnectionEvents.ChatConnectingEvent -> ChannelState.Connecting
            is ChatConnectionEvents.ChatDisconnectingEvent -> ChannelState.Disconnecting
            is ChatConnectionEvents.ChatDisconnectedEvent,
            is ChatConnectionEvents.ChatDisconnectedAfterAuthRefreshEvent -> ChannelState.Disconnected
        }
    }
}

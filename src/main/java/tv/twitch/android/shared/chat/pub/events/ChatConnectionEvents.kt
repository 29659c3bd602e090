/*
 * Per-channel chat connection lifecycle events, each carrying channelId through the base class for
 * filtering. Covers connecting, connected, already connected, disconnecting and two disconnected
 * cases.
 */
package tv.twitch.android.shared.chat.pub.events

import tv.twitch.chat.library.model.ErrorCode

sealed class ChatConnectionEvents(open val channelId: Int) {

    data class ChatConnectingEvent(override val channelId: Int) : ChatConnectionEvents(channelId)
    data class ChatConnectedEvent(override val channelId: Int) : ChatConnectionEvents(channelId)
    data class ChatAlreadyConnectedEvent(override val channelId: Int) : ChatConnectionEvents(channelId)
    data class ChatDisconnectingEvent(override val channelId: Int) : ChatConnectionEvents(channelId)
    /**
     * ec is nullable, so a disconnect may carry no error code.
     */
    data class ChatDisconnectedEvent(override val channelId: Int, val ec: ErrorCode?) : ChatConnectionEvents(channelId)
    data class ChatDisconnectedAfterAuthRefreshEvent(override val channelId: Int) : ChatConnectionEvents(channelId)

}

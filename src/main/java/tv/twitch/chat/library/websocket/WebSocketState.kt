/*
 * Closed set of websocket states; Disconnected may carry an ErrorCode, and DisconnectRequested is
 * a separate state.
 */
package tv.twitch.chat.library.websocket

import tv.twitch.chat.library.model.ErrorCode

internal sealed class WebSocketState {
    object Connecting : WebSocketState()

    object Connected : WebSocketState()

    data class Disconnected(val error: ErrorCode? = null) : WebSocketState()

    object DisconnectRequested : WebSocketState()
}

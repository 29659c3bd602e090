/*
 * IRC connection over a WebSocket: state is readable directly or as a Flow, incoming IRC events
 * stream as a Flow, and send returns a Boolean.
 */
package tv.twitch.chat.library.websocket

import kotlinx.coroutines.flow.Flow
import tv.twitch.chat.library.IrcEventComponents
import tv.twitch.chat.library.irc.IrcSendMessage

internal interface IrcWebSocket {
    val webSocketState: WebSocketState

    fun observeIrcEvents(): Flow<IrcEventComponents>
    fun observeStateChanges(): Flow<WebSocketState>
    fun setUserCredentials(nickname: String, oauthToken: String?)

    fun connect()
    fun disconnect()
    fun send(message: IrcSendMessage): Boolean
}

/*
 * Routes IRC events from a flow. Until the socket reports Connected, each event only gets an
 * invalid-auth check. After that, events that name a channel go to the manager's per-connection
 * processing.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.IrcEventComponents
import tv.twitch.chat.library.websocket.WebSocketState

internal class IrcEventCollector(private val scope: CoroutineScope, private val manager: ChatConnectionManagerImpl) :
    FlowCollector<IrcEventComponents> {
    override suspend fun emit(value: IrcEventComponents) {
        scope.coroutineContext.ensureActive()
        if (manager.ircWebSocket.webSocketState != WebSocketState.Connected) {
            manager.tryHandleInvalidAuthNotice(value)
            return
        }
        // Once connected, events without a channel are ignored.
        value.channel?.let { manager.forEachConnection(it, ChatConnectionProcessor(manager, value)) }
    }
}

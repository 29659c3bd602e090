package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.websocket.WebSocketState

/**
 * Forwards each collected [WebSocketState] to the [ChatConnectionManagerImpl].
 * [scope] The scope the collection runs in.
 * [manager] The connection manager instance.
 */
internal class WebSocketStateCollector(
    private val scope: CoroutineScope,
    private val manager: ChatConnectionManagerImpl,
) : FlowCollector<WebSocketState> {

    override suspend fun emit(value: WebSocketState) {
        // Checks for cancellation before forwarding, so a state that arrives after the scope is
        // cancelled is not handled.
        scope.ensureActive()
        manager.handleWebSocketStateChange(value)
    }
}

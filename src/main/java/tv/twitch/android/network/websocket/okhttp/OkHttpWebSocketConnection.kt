/*
 * Adapts an open OkHttp WebSocket to WebSocketConnection. Sends go straight to the socket, while
 * message and error observation is delegated to the shared ConnectionState.
 */
package tv.twitch.android.network.websocket.okhttp

import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.WebSocket
import tv.twitch.android.network.websocket.ConnectionObserver
import tv.twitch.android.network.websocket.ConnectionState
import tv.twitch.android.network.websocket.WebSocketConnection

internal class OkHttpWebSocketConnection(
    private val connectionState: ConnectionState,
    private val webSocket: WebSocket
) : WebSocketConnection, ConnectionObserver by connectionState {

    private val isCloseCalled = AtomicBoolean(false)

    override fun send(string: String): Boolean {
        // OkHttp returns false when it cannot enqueue the message, for example when the socket is
        // closing or its outgoing buffer is full.
        return webSocket.send(string)
    }

    override fun close() {
        // 1000 is the normal closure status code
        webSocket.close(1000, null)
        isCloseCalled.set(true)
    }
}

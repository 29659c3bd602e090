package tv.twitch.android.network.websocket

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.WebSocket

/**
 * Represents a connection state at any given instant.
 */
data class ConnectionState(
    /**
     * [CompletableDeferred] object that allows dependent consumers to attain the web socket object
     * once the connection has been established.
     */
    val openResult: CompletableDeferred<WebSocket> = CompletableDeferred(),

    /**
     * A [MutableSharedFlow] instance that allows for publishing socket messages, and
     * dependent consumers to receive the flow of messages.
     */
    val socketMessagesFlow: MutableSharedFlow<String> = MutableSharedFlow(),

    /**
     * [CompletableDeferred] object that allows dependent consumers to wait for an emission of a
     * socket error.
     */
    val socketErrorCompletable: CompletableDeferred<WebSocketErrorException> = CompletableDeferred(),

    /**
     * Flag that represents the status of the connection.
     */
    val isConnected: AtomicBoolean = AtomicBoolean(false)
) : ConnectionObserver {

    /**
     * Read-only view, so observers cannot emit into the socket message stream.
     */
    override fun observeSocketMessages(): Flow<String> = socketMessagesFlow.asSharedFlow()
    /**
     * Completes at most once, so every caller gets the same first error.
     */
    override suspend fun observeError(): WebSocketErrorException = socketErrorCompletable.await()
}

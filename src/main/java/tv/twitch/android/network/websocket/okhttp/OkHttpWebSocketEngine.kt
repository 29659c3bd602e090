/*
 * Starts an OkHttp web socket and suspends until the listener's ConnectionState completes
 * openResult, waiting at most openTimeoutMillis. On success it wraps that same state and socket in
 * an OkHttpWebSocketConnection, so observers see this connection's messages and error.
 */
package tv.twitch.android.network.websocket.okhttp

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import okhttp3.WebSocket
import tv.twitch.android.network.websocket.HttpHeader
import tv.twitch.android.network.websocket.WebSocketConnection
import tv.twitch.android.network.websocket.WebSocketOpenFailureException

open class OkHttpWebSocketEngine @Inject constructor(
    private val webSocketFactory: WebSocket.Factory,
    @Named("okHttpWebSocketOpenTimeout") private val openTimeoutMillis: Long
) {

    open suspend fun open(
        url: String,
        headers: List<HttpHeader>,
        listener: OkHttpWebSocketListener
    ): WebSocketConnection {

        val webSocketRequest = Request.Builder()
            .url(url)
            .headers(headers.toOkHttpHeaders())
            .build()

        val webSocket =
            webSocketFactory.newWebSocket(webSocketRequest, listener)

        // Any failure cancels the socket so a pending connect does not outlive the call. A timeout
        // is rethrown as WebSocketOpenFailureException. Other throwables, including the caller's
        // cancellation or an exceptionally completed openResult, are rethrown unchanged.
        try {
            withTimeout(openTimeoutMillis) {
                listener.connectionState.openResult.await()
            }
        } catch (e: TimeoutCancellationException) {
            webSocket.cancel()
            throw WebSocketOpenFailureException(e)
        } catch (e: Throwable) {
            webSocket.cancel()
            throw e
        }

        return OkHttpWebSocketConnection(listener.connectionState, webSocket)
    }

    companion object {
        val DEFAULT_OPEN_TIMEOUT = TimeUnit.SECONDS.toMillis(5)
    }
}

/*
 * Bridges OkHttp WebSocket callbacks into a shared ConnectionState. onOpen sets isConnected and
 * completes openResult with the socket. onClosing and onFailure clear the flag and report an error
 * through socketErrorCompletable, though onFailure does so only when openResult no longer accepts
 * the failure, and onClosed just clears the flag. Text and binary frames both reach
 * socketMessagesFlow as strings, each emit launched in messageFlowCoroutineScope so the callback
 * returns without suspending.
 */
package tv.twitch.android.network.websocket.okhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import tv.twitch.android.network.websocket.ConnectionState
import tv.twitch.android.network.websocket.WebSocketErrorException
import tv.twitch.android.network.websocket.WebSocketOpenFailureException
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * connectionState defaults to a fresh instance; callers observe the connection through this public
 * property.
 */
class OkHttpWebSocketListener(
    private val messageFlowCoroutineScope: CoroutineScope,
    private val logTag: LogTag,
    val connectionState: ConnectionState = ConnectionState()
) : WebSocketListener() {

    /**
     * Only clears the flag; the error for a close is reported from onClosing.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Logger.d(logTag, "WebSocket onClosed: $code reason=$reason")
        connectionState.isConnected.set(false)
        super.onClosed(webSocket, code, reason)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        val errorReason = "WebSocket onClosing: $code reason=$reason"
        Logger.d(logTag, errorReason)
        connectionState.isConnected.set(false)
        // The exception carries the peer's close code and reason, e.g. code 1000 with reason "bye"
        // becomes WebSocketErrorException(..., 1000, "bye").
        connectionState.socketErrorCompletable.complete(
            WebSocketErrorException(
                Throwable(errorReason),
                code,
                reason
            )
        )
        super.onClosing(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger.e(logTag, "WebSocket onFailure: ${t.message}", t)
        connectionState.isConnected.set(false)
        // Failure before open fails the open result; otherwise it is reported as an abnormal closure (1006)
        if (!connectionState.openResult.completeExceptionally(WebSocketOpenFailureException(t))) {
            connectionState.socketErrorCompletable.complete(
                WebSocketErrorException(
                    t,
                    1006
                )
            )
        }
        super.onFailure(webSocket, t, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Logger.v(logTag, "WebSocket onMessage: $text")
        messageFlowCoroutineScope.launch {
            connectionState.socketMessagesFlow.emit(text)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Logger.d(logTag, "WebSocket onOpen: code=${response.code}")
        connectionState.isConnected.set(true)
        // isConnected is already true when openResult completes, so code awaiting openResult sees
        // the flag set.
        connectionState.openResult.complete(webSocket)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        Logger.v(logTag, "WebSocket onMessage: $bytes")
        messageFlowCoroutineScope.launch {
            // Binary frames are decoded as UTF-8 so both frame types share one String flow.
            connectionState.socketMessagesFlow.emit(bytes.utf8())
        }
    }
}

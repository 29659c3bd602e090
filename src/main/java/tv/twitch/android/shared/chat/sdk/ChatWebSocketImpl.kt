/*
 * Wraps an OkHttp WebSocket behind the chat library's WebSocket interface. connect opens at most
 * one socket against the given url and attaches a listener. The listener's callbacks log events
 * and push connection state and text frames into two shared flows, using coroutines launched in
 * the supplied scope. The held socket reference is cleared on disconnect, failure or close, which
 * lets the next connect open a fresh socket.
 */
package tv.twitch.android.shared.chat.sdk

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener

import okio.ByteString

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.chat.R
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.chat.library.websocket.ConnectResponseType
import tv.twitch.chat.library.websocket.DisconnectResponseType
import tv.twitch.chat.library.websocket.SendResponseType
import tv.twitch.chat.library.websocket.WebSocket

class ChatWebSocketImpl(private val url: String, private val coroutineScope: CoroutineScope) : WebSocket {
    private var webSocket: okhttp3.WebSocket? = null
    /**
     * This flow has no replay or buffer, so emit suspends until every current collector takes the
     * value, and a collector that subscribes later misses earlier states.
     */
    private val isConnectedFlow = MutableSharedFlow<Boolean>()
    private val socketMessagesFlow = MutableSharedFlow<String>()

    inner class ChatWebSocketListener : WebSocketListener() {

        override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            Logger.d(LogTag.OKHTTP_WEBSOCKET, "onOpen: code=${response.code}")
            // Listener callbacks cannot suspend, so each emit runs in a launched coroutine;
            // ensureActive skips the emit if the scope is already cancelled.
            coroutineScope.launch {
                ensureActive()
                isConnectedFlow.emit(true)
            }
        }

        override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            CrashReporterUtil.logTaggedNonFatalException(LogTag.OKHTTP_WEBSOCKET, t, R.string.error_chat_websocket_failure)
            coroutineScope.launch {
                ensureActive()
                isConnectedFlow.emit(false)
            }
            // Clearing the reference lets a later connect build a new socket instead of returning
            // early in connectInternal.
            this@ChatWebSocketImpl.webSocket = null
        }

        override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Logger.d(LogTag.OKHTTP_WEBSOCKET, "onClosing: $code reason=$reason")
        }

        override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Logger.d(LogTag.OKHTTP_WEBSOCKET, "onClosed: $code reason=$reason")
            coroutineScope.launch {
                ensureActive()
                isConnectedFlow.emit(false)
            }
            this@ChatWebSocketImpl.webSocket = null
        }

        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Logger.v(LogTag.OKHTTP_WEBSOCKET, "onMessage: $text")
            coroutineScope.launch {
                ensureActive()
                socketMessagesFlow.emit(text)
            }
        }

        override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            // Binary frames are only logged; they are not forwarded to socketMessagesFlow.
            Logger.v(LogTag.OKHTTP_WEBSOCKET, "onMessage: $bytes")

        }
    }

    /**
     * A new client is built for every socket; the 20-second ping interval makes OkHttp send
     * periodic pings on the open connection.
     */
    private fun buildOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .build()

    /**
     * connect calls this under its lock and the field is checked again here, so two concurrent
     * connect calls open at most one socket.
     */
    private fun connectInternal() {
        if (webSocket != null) {
            return
        }
        webSocket = connectWebSocket()
    }

    private fun connectWebSocket(): okhttp3.WebSocket =
        buildOkHttpClient().newWebSocket(Request.Builder().url(url).build(), ChatWebSocketListener())

    /**
     * Returns Success whether a new socket was started or one was already held; the result of the
     * handshake arrives later through observeIsConnected.
     */
    override fun connect(): ConnectResponseType {
        if (webSocket == null) {
            synchronized(this) {
                connectInternal()
            }
        }
        return ConnectResponseType.Success
    }

    /**
     * The field is cleared before close so a following connect opens a new socket, and 1000 is the
     * normal-closure status code; with no socket held the result is DisconnectError.
     */
    override fun disconnect(): DisconnectResponseType {
        return webSocket
            ?.also { webSocket = null }
            ?.let { socket ->
                socket.close(1000, "Disconnect requested by client")
                return@let DisconnectResponseType.Success
            } ?: DisconnectResponseType.DisconnectError
    }

    override fun observeIsConnected(): Flow<Boolean> = isConnectedFlow.asSharedFlow()

    override fun observeSocketMessages(): Flow<String> = socketMessagesFlow.asSharedFlow()

    override fun send(message: String): SendResponseType {
        Logger.d(LogTag.OKHTTP_WEBSOCKET, "sending message: $message" )
        // webSocket?.send yields null when no socket is held and false when OkHttp refuses to
        // queue the message, and both cases become SendError.
        return when(webSocket?.send(message)) {
            true -> SendResponseType.Success
            null -> SendResponseType.SendError
            false -> SendResponseType.SendError
        }
    }

    companion object
}

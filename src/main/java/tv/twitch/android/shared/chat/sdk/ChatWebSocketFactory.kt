/*
 * Supplies the chat library with web sockets that connect to the fixed chat host address, each
 * given a fresh coroutine scope on the main dispatcher.
 */
package tv.twitch.android.shared.chat.sdk

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import tv.twitch.chat.library.ChatHost
import tv.twitch.chat.library.websocket.WebSocket
import tv.twitch.chat.library.websocket.WebSocketFactory

class ChatWebSocketFactory @Inject constructor(
) : WebSocketFactory {
    override fun createWebSocket(url: String): WebSocket {
        return ChatWebSocketImpl(
            url = ChatHost.WSS.url,
            coroutineScope = CoroutineScope(Dispatchers.Main)
        )
    }
}

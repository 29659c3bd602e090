/*
 * Creates a WebSocket for the given URL string.
 */
package tv.twitch.chat.library.websocket

interface WebSocketFactory {
  fun createWebSocket(url: String): WebSocket
}

/*
 * A closable connection that can send text and be observed.
 */
package tv.twitch.android.network.websocket

import java.io.Closeable

interface WebSocketConnection : Closeable, ConnectionObserver {
    fun send(message: String): Boolean
}

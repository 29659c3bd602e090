/*
 * Lets callers collect a connection's text messages and await its error.
 */
package tv.twitch.android.network.websocket

import kotlinx.coroutines.flow.Flow

interface ConnectionObserver {
    fun observeSocketMessages(): Flow<String>
    suspend fun observeError(): WebSocketErrorException
}

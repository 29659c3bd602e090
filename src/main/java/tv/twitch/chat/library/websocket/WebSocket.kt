/*
 * Socket contract: calls return results directly, while connection status and text frames arrive
 * as flows.
 */
package tv.twitch.chat.library.websocket

import kotlinx.coroutines.flow.Flow

interface WebSocket {
  fun connect(): ConnectResponseType
  fun observeIsConnected(): Flow<Boolean>
  fun observeSocketMessages(): Flow<String>
  fun send(message: String): SendResponseType
  fun disconnect(): DisconnectResponseType
}

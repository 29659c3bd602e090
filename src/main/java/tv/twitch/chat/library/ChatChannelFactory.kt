/*
 * Builds ChatChannelImpl rooms that share one logger, one IRC WebSocket and one coroutine scope,
 * so every room created here sends over the same socket connection.
 */
package tv.twitch.chat.library

import kotlinx.coroutines.CoroutineScope
import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.websocket.IrcWebSocket

internal class ChatChannelFactory(
    private val logger: Logger,
    private val ircWebSocket: IrcWebSocket,
    private val coroutineScope: CoroutineScope
) {
    fun create(user: LoggedInUser, channelName: String, channelId: Int?): ChatChannel =
        ChatChannelImpl(
            channelId,
            channelName,
            user,
            logger,
            ircWebSocket,
            coroutineScope
        )
}

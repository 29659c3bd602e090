/*
 * The listen call suspends until the channel's update flow ends, handing every event to a
 * ChannelUpdateCollector tied to the caller's scope.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import tv.twitch.chat.library.ChatChannel

internal class ChannelUpdatesListener(
    private val connection: ChatChannel,
    private val manager: ChatConnectionManagerImpl,
) {
    suspend fun listen(scope: CoroutineScope) {
        connection.observeUpdateEvents().collect(ChannelUpdateCollector(scope, manager))
    }
}

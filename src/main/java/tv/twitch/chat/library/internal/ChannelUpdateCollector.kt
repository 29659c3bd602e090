/*
 * Turns channel update events into chat events on the manager's dispatcher while the scope stays
 * active, passing on only channel-info changes.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.ChannelEvent
import tv.twitch.chat.library.ChatChannel
import tv.twitch.chat.library.ChatEvent

internal class ChannelUpdateCollector(
    private val scope: CoroutineScope,
    private val manager: ChatConnectionManagerImpl,
) : FlowCollector<ChatChannel.UpdateEvent> {
    override suspend fun emit(value: ChatChannel.UpdateEvent) {
        scope.coroutineContext.ensureActive()
        // Any other kind of update is dropped without effect.
        if (value is ChatChannel.UpdateEvent.ChannelInfoChanged) {
            // The chat event reuses the update's own user id and channel name, together with the
            // new channel info.
            manager.eventDispatcher.emit(ChatEvent(
                value.userId,
                value.channelName,
                ChannelEvent.ChatChannelInfoChanged(value.channelInfo)
            ))
        }
    }
}

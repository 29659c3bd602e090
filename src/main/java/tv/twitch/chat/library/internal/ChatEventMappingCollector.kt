/*
 * Converts each reporter event with toChatEvent inside the manager's scope, then emits the result
 * to the downstream collector, one for one.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.ChatEvent

internal class ChatEventMappingCollector(
    private val downstream: FlowCollector<ChatEvent>,
    private val manager: ChatConnectionManagerImpl,
) : FlowCollector<ChannelStateReporter.Event> {
    override suspend fun emit(value: ChannelStateReporter.Event) {
        downstream.emit(with(manager) { value.toChatEvent() })
    }
}
